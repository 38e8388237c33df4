// Stand-in for DLTK's IMethod (PHP IDE host): a method or function.
package org.eclipse.dltk.core;

public interface IMethod extends IMember {
	IParameter[] getParameters() throws ModelException;
}
