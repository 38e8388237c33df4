/*
 * Configures a project for Zend Framework 2 by calling ZendFramework.configure with version 2; the
 * options argument is ignored.
 */
package org.weldevex.php.framework.internal.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ZendFramework2 {

	/**
	 * Configures the project as a Zend Framework 2 project.
	 */
	public static void configureProject(IProject project, Object options, IProgressMonitor monitor) throws CoreException {
		ZendFramework.configure(project, 2, monitor);
	}
}
