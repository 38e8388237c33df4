package org.weldevex.php.framework.ui.zf2;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.IScriptFolder;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;

public class ProjectMvcModel {

	public static boolean isView(ISourceModule module) {
		return false;
	}

	public static boolean isController(ISourceModule module) {
		return false;
	}

	public static boolean isConfig(ISourceModule module) {
		return false;
	}

	public static IScriptFolder[] getVendorModules(IScriptProject project) throws ModelException {
		return new IScriptFolder[0];
	}

	public static ISourceModule[] findViews(IScriptProject project) throws CoreException {
		return new ISourceModule[0];
	}
}
