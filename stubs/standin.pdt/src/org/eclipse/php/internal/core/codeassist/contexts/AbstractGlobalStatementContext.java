// Stand-in for PDT's AbstractGlobalStatementContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public abstract class AbstractGlobalStatementContext extends StatementContext {
	protected AbstractGlobalStatementContext(ISourceModule m, IDocument d, int offset, String prefix) {
		super(m, d, offset, prefix);
	}
}
