// Stand-in for DLTK's IMember (PHP IDE host).
package org.eclipse.dltk.core;

public interface IMember extends IModelElement {
	IType getDeclaringType();

	int getFlags() throws ModelException;

	ISourceRange getNameRange() throws ModelException;
}
