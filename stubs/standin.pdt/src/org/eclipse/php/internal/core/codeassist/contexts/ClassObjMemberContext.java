// Stand-in for PDT's ClassObjMemberContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class ClassObjMemberContext extends ClassMemberContext {
	private final boolean isThis, isParent;

	public ClassObjMemberContext(ISourceModule m, IDocument d, int offset, String prefix, boolean isThis, boolean isParent) {
		super(m, d, offset, prefix);
		this.isThis = isThis;
		this.isParent = isParent;
	}

	public boolean isThis() { return isThis; }
	public boolean isParent() { return isParent; }
}
