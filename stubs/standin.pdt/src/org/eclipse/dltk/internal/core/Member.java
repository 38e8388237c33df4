// Stand-in for DLTK's Member (PHP IDE host): base of types, methods and fields, with their ranges.
package org.eclipse.dltk.internal.core;

import org.eclipse.dltk.core.*;

public abstract class Member extends ModelElement implements IMember {
	protected int flags, offset, length, nameOffset, nameLength;

	protected Member(ModelElement parent, String name) { super(parent, name, null); }

	public ISourceModule getSourceModule() {
		IModelElement e = parent;
		while (e != null && !(e instanceof ISourceModule))
			e = e.getParent();
		return (ISourceModule) e;
	}

	public IType getDeclaringType() { return parent instanceof IType t ? t : null; }
	public int getFlags() { return flags; }
	public ISourceRange getSourceRange() { return new SourceRange(offset, length); }
	public ISourceRange getNameRange() { return new SourceRange(nameOffset, nameLength); }

	@Override
	public boolean exists() { return true; }
}
