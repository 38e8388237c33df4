// Stand-in for PDT's QuotesContext (PHP IDE host): the caret is inside a string literal.
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class QuotesContext extends AbstractCompletionContext {
	public QuotesContext(ISourceModule module, IDocument document, int offset, String prefix) {
		super(module, document, offset, prefix);
	}
}
