package org.weldevex.php.framework.internal.core.project;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.dltk.core.IScriptProject;
import org.osgi.service.prefs.BackingStoreException;
import org.weldevex.php.framework.ZendFrameworkPlugin;

/**
 * The Zend Framework version of a project: the nature marks it, the project preferences hold the
 * version.
 */
public class ZendFramework {

	/**
	 * The key in the plug-in's project-scope preference node; an unset key reads as 0.
	 */
	private static final String VERSION = "zf_version"; //$NON-NLS-1$

	/**
	 * @return 0 for a project without the Zend Framework nature, else the configured version
	 */
	public static int getZendFrameworkVersion(IProject project) throws CoreException {
		// hasNature throws CoreException when the project is closed or does not exist.
		if (!project.hasNature(ZendFrameworkPlugin.NATURE_ID)) {
			return 0;
		}
		// A project that has the nature but no stored version also gives 0.
		return new ProjectScope(project).getNode(ZendFrameworkPlugin.PLUGIN_ID).getInt(VERSION, 0);
	}

	public static boolean isZF2Project(IScriptProject project) throws CoreException {
		// Only version 2 counts; 0 and 1 give false.
		return getZendFrameworkVersion(project.getProject()) == 2;
	}

	/**
	 * Configures the project as a Zend Framework 1 project.
	 */
	public static void configureProject(IProject project, Object options, IProgressMonitor monitor) throws CoreException {
		configure(project, 1, monitor);
	}

	/**
	 * Stores the version, then adds the nature, so a project with the nature always has its version.
	 */
	static void configure(IProject project, int version, IProgressMonitor monitor) throws CoreException {
		IEclipsePreferences node = new ProjectScope(project).getNode(ZendFrameworkPlugin.PLUGIN_ID);
		node.putInt(VERSION, version);
		try {
			// A store failure becomes a CoreException before the nature is touched, so no nature
			// is added without a stored version.
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, ZendFrameworkPlugin.PLUGIN_ID, e.getMessage(), e));
		}
		// The nature is added only once, while the version is rewritten on every call.
		if (!project.hasNature(ZendFrameworkPlugin.NATURE_ID)) {
			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();
			// For example, natures {a, b} become {a, b, NATURE_ID}.
			String[] added = Arrays.copyOf(natures, natures.length + 1);
			added[natures.length] = ZendFrameworkPlugin.NATURE_ID;
			description.setNatureIds(added);
			project.setDescription(description, monitor);
		}
	}
}
