package org.weldevex.php.framework.internal.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.IScriptProject;

public class ZendFramework {

	public static int getZendFrameworkVersion(IProject project) throws CoreException {
		return 0;
	}

	public static boolean isZF2Project(IScriptProject project) throws CoreException {
		return getZendFrameworkVersion(project.getProject()) == 2;
	}
}
