// Stand-in for DLTK's Member (PHP IDE host).
package org.eclipse.dltk.internal.core;

import org.eclipse.dltk.core.*;

public abstract class Member extends ModelElement implements IMember {
	protected int flags, nameOffset, nameLength;

	protected Member(ModelElement parent, String name) { super(parent, name, null); }

	public IType getDeclaringType() { return parent instanceof IType t ? t : null; }
	public int getFlags() { return flags; }
	public ISourceRange getNameRange() { return new SourceRange(nameOffset, nameLength); }
}
