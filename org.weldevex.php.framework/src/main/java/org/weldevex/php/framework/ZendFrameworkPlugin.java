/*
 * Keeps the running plug-in instance between start and stop so the static helpers can reach its
 * log, and registers the wizard banner image. It also decides whether a project is a Zend
 * Framework project: the project must be open and carry the nature NATURE_ID names.
 */
package org.weldevex.php.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the Zend Framework core plug-in.
 */
public class ZendFrameworkPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.weldevex.php.framework"; //$NON-NLS-1$

	public static final String NATURE_ID = PLUGIN_ID + ".ZendFrameworkNature"; //$NON-NLS-1$

	private static final String IMG_ADD_ZF_LIB_WIZ = "icons/wizban/add_ZF_lib_wiz.png"; //$NON-NLS-1$

	private static ZendFrameworkPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start has succeeded; getDefault and log both depend on it.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so log must not be called after stop, since it dereferences
		// plugin.
		plugin = null;
		super.stop(context);
	}

	public static ZendFrameworkPlugin getDefault() {
		return plugin;
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		reg.put(IMG_ADD_ZF_LIB_WIZ, ImageDescriptor.createFromURL(FileLocator.find(getBundle(),
				new Path(IMG_ADD_ZF_LIB_WIZ), null)));
	}

	public static void log(Throwable t) {
		plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, t.getMessage(), t));
	}

	/**
	 * A framework project is an open project with the Zend Framework nature.
	 */
	public static boolean isFrameworkProject(IProject project) {
		try {
			// isOpen is checked first because hasNature throws a CoreException for a closed
			// project; any CoreException is logged and counts as not a framework project.
			return project.isOpen() && project.hasNature(NATURE_ID);
		} catch (CoreException e) {
			log(e);
			return false;
		}
	}
}
