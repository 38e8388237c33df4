// Stand-in for PDT's StatementContext (PHP IDE host): the caret is at a statement.
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class StatementContext extends AbstractCompletionContext {
	public StatementContext(ISourceModule module, IDocument document, int offset, String prefix) {
		super(module, document, offset, prefix);
	}
}
