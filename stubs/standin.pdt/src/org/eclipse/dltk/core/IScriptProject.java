// Stand-in for DLTK's IScriptProject (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.resources.IProject;

public interface IScriptProject extends IModelElement {
	IProject getProject();
}
