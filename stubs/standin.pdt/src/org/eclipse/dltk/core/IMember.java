// Stand-in for DLTK's IMember (PHP IDE host).
package org.eclipse.dltk.core;

public interface IMember extends IModelElement {
	ISourceModule getSourceModule();

	IType getDeclaringType();

	int getFlags() throws ModelException;

	ISourceRange getSourceRange() throws ModelException;

	ISourceRange getNameRange() throws ModelException;
}
