// Stand-in for DLTK's IType (PHP IDE host).
package org.eclipse.dltk.core;

public interface IType extends IMember {
	String getFullyQualifiedName();

	String getFullyQualifiedName(String separator);

	IMethod getMethod(String name);

	IType[] getTypes() throws ModelException;
}
