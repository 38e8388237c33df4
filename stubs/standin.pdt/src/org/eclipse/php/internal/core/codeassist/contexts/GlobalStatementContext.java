// Stand-in for PDT's GlobalStatementContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class GlobalStatementContext extends AbstractGlobalStatementContext {
	public GlobalStatementContext(ISourceModule m, IDocument d, int offset, String prefix) {
		super(m, d, offset, prefix);
	}
}
