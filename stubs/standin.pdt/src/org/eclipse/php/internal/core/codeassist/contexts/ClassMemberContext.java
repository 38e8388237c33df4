// Stand-in for PDT's ClassMemberContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class ClassMemberContext extends AbstractCompletionContext {
	public ClassMemberContext(ISourceModule m, IDocument d, int offset, String prefix) {
		super(m, d, offset, prefix);
	}
}
