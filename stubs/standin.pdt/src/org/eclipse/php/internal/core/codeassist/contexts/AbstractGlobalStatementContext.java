// Stand-in for PDT's AbstractGlobalStatementContext (PHP IDE host): a statement outside classes and functions.
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public abstract class AbstractGlobalStatementContext extends StatementContext {
	protected AbstractGlobalStatementContext(ISourceModule module, IDocument document, int offset, String prefix) {
		super(module, document, offset, prefix);
	}
}
