// Stand-in for DLTK's IScriptFolder (PHP IDE host).
package org.eclipse.dltk.core;

public interface IScriptFolder extends IModelElement {
	ISourceModule getSourceModule(String name);
}
