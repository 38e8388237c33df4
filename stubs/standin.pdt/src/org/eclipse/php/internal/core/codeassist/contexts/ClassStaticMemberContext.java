// Stand-in for PDT's ClassStaticMemberContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class ClassStaticMemberContext extends ClassMemberContext {
	private final boolean isSelf, isParent;

	public ClassStaticMemberContext(ISourceModule m, IDocument d, int offset, String prefix, boolean isSelf, boolean isParent) {
		super(m, d, offset, prefix);
		this.isSelf = isSelf;
		this.isParent = isParent;
	}

	public boolean isSelf() { return isSelf; }
	public boolean isParent() { return isParent; }
}
