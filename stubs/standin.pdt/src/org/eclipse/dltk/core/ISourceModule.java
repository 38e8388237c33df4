// Stand-in for DLTK's ISourceModule (PHP IDE host).
package org.eclipse.dltk.core;

public interface ISourceModule extends IModelElement {
	String getSource() throws ModelException;

	IType[] getTypes() throws ModelException;
}
