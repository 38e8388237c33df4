// Stand-in for DLTK's ProjectFragmentContainer (PHP IDE host).
package org.eclipse.dltk.internal.ui.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.dltk.core.IScriptProject;

public class ProjectFragmentContainer implements IAdaptable {
	private final IScriptProject project;

	public ProjectFragmentContainer(IScriptProject project) { this.project = project; }
	public IScriptProject getScriptProject() { return project; }

	public <T> T getAdapter(Class<T> adapter) {
		return adapter == IProject.class ? adapter.cast(project.getProject()) : null;
	}
}
