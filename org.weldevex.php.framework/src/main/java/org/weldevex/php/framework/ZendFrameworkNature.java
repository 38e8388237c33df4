package org.weldevex.php.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The Zend Framework project nature; it only marks a project.
 */
public class ZendFrameworkNature implements IProjectNature {

	private IProject project;

	/**
	 * No builders are added here, and none are removed in deconfigure.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
