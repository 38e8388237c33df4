// Stand-in for DLTK's IMethod (PHP IDE host).
package org.eclipse.dltk.core;

public interface IMethod extends IMember {
	boolean exists();

	IParameter[] getParameters() throws ModelException;
}
