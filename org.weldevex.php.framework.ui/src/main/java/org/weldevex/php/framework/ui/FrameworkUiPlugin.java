/*
 * Plug-in activator that owns the plug-in's shared UI resources. start stores the instance in a
 * static field that getDefault, the static log method and initImage all read, and stop clears it,
 * so those calls work only while the plug-in is started. When the image registry is first built,
 * four icons are registered under keys taken from IFrameworkConstants. The output console is
 * created lazily on first request, and a failure is logged rather than thrown. Small helpers
 * supply a display, an error status, the plug-in id and the bundle version.
 */
package org.weldevex.php.framework.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.weldevex.php.framework.ui.console.ZendToolOutputConsole;

/**
 * The activator class controls the plug-in life cycle
 */
public class FrameworkUiPlugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "org.weldevex.php.framework.ui"; //$NON-NLS-1$

	// The shared instance (singleton)
	private static FrameworkUiPlugin plugin;
	
	/**
	 * Created by the first getConsole call and reused afterwards; it stays null if construction
	 * threw.
	 */
	private ZendToolOutputConsole console;

	/**
	 * The constructor
	 */
	public FrameworkUiPlugin() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start. The static log(Throwable) and initImage dereference this field,
		// so they fail with a NullPointerException before start or after stop.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#initializeImageRegistry(org.eclipse.jface
	 * .resource.ImageRegistry)
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
		// Each entry pairs a registry key with a path relative to ICON_PATH, so a key and its path
		// must be changed together.
		reg.put(IFrameworkConstants.IMG_ZF_OBJ,
				initImage(IFrameworkConstants.IMG_ZF_OBJ_PATH));

		reg.put(IFrameworkConstants.IMG_CLOSE_OBJ,
				initImage(IFrameworkConstants.IMG_CLOSE_OBJ_PATH));

		reg.put(IFrameworkConstants.IMG_ACTION_OBJ,
				initImage(IFrameworkConstants.IMG_ACTION_PATH));
		
		reg.put(IFrameworkConstants.IMG_RESOURCE_OBJ,
				initImage(IFrameworkConstants.IMG_RESOURCE_OBJ_PATH));
	}

	/**
	 * Returns an image descriptor for the image file at the given path
	 * relative to the plug-in icon folder
	 * 
	 * @param id
	 *            the path
	 * @return the image descriptor
	 */
	private ImageDescriptor initImage(String id) {
		// Joins the folder and the relative path, for example "icons/full/" + "obj16/zf_obj.gif",
		// and looks it up inside this bundle. FileLocator.find returns null when no such entry
		// exists.
		URL url = FileLocator.find(plugin.getBundle(), new Path(
				IFrameworkConstants.ICON_PATH + id), null);
		return ImageDescriptor.createFromURL(url);
	}

	public void log(int severity, String message, RuntimeException exception) {
		plugin.getLog().log(
				new Status(severity, PLUGIN_ID, message, exception));
	}

	public static void log(Throwable t) {
		plugin.getLog().log(
				new Status(IStatus.ERROR, PLUGIN_ID, t.getMessage(), t));
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from here on.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static FrameworkUiPlugin getDefault() {
		return plugin;
	}

	public ZendToolOutputConsole getConsole() {
		// If construction fails, the field stays null: this call returns null and the next call
		// tries again.
		if (console == null) {
			try {
				console = new ZendToolOutputConsole();
			} catch (RuntimeException e) {

				log(IStatus.ERROR, "Errors occurred starting the Zend Tool console", e);
			}
		}
		return console;
	}

	public static Display getStandardDisplay()
	{
	    // getCurrent is non-null only on a thread that owns a display, such as the UI thread;
	    // other threads fall back to the default display.
	    Display display = Display.getCurrent();
	 
	    if (display == null)
	    {
	        display = Display.getDefault();
	    }
	 
	    return display;
	}
	
	public static final IStatus createError(String message)
	{
	    return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}
	
	public String getID()
	{
	    return PLUGIN_ID;
	}

	public String getVersion()
	{
	    // Reads the Bundle-Version manifest header; the lookup yields null if the header is
	    // absent.
	    return getBundle().getHeaders().get("Bundle-Version");
	}
}
