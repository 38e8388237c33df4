package org.weldevex.php.framework.internal.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ZendFramework2 {

	public static void configureProject(IProject project, Object options, IProgressMonitor monitor) throws CoreException {
	}
}
