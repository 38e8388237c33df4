/*
 * Classifies source modules of a ZF2-style project by their project-relative path segments. It
 * recognises views, controllers and module configurations, and maps a controller action to its
 * view path. It also finds, by walking the resource tree, every view and controller under module/
 * and every vendor folder that holds a Module.php. Each test depends only on the file's location,
 * not on its contents.
 */
package org.weldevex.php.framework.ui.zf2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.IScriptFolder;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;

/**
 * The ZF2 skeleton layout: module/&lt;M&gt;/config/*.config.php, module/&lt;M&gt;/src/&lt;M&gt;/Controller/*Controller.php,
 * module/&lt;M&gt;/view/&lt;m&gt;/&lt;controller&gt;/&lt;action&gt;.phtml and vendor modules holding a Module.php.
 */
public class ProjectMvcModel {

	/**
	 * A module with no resource gives no segments, so it fails every test below.
	 */
	private static String[] segments(ISourceModule module) {
		IResource r = module.getResource();
		return r == null ? new String[0] : r.getProjectRelativePath().segments();
	}

	/**
	 * s[1] is the module name and s[2] the folder checked; count is the minimum number of segments
	 * the caller needs.
	 */
	private static boolean inModule(String[] s, int count, String folder) {
		return s.length >= count && "module".equals(s[0]) && folder.equals(s[2]); //$NON-NLS-1$
	}

	public static boolean isView(ISourceModule module) {
		String[] s = segments(module);
		// Any .phtml at any depth from module/<M>/view/<x> is a view, for example
		// module/Album/view/album/album/index.phtml.
		return inModule(s, 4, "view") && s[s.length - 1].endsWith(".phtml"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isController(ISourceModule module) {
		String[] s = segments(module);
		// Exactly six segments: module/Album/src/Album/Controller/AlbumController.php qualifies,
		// while a file one folder deeper does not.
		return inModule(s, 6, "src") && s.length == 6 && "Controller".equals(s[4]) //$NON-NLS-1$ //$NON-NLS-2$
				&& s[5].endsWith("Controller.php"); //$NON-NLS-1$
	}

	public static boolean isConfig(ISourceModule module) {
		String[] s = segments(module);
		// Only files directly in config count, for example module/Album/config/module.config.php.
		return inModule(s, 4, "config") && s.length == 4 && s[3].endsWith(".config.php"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The view an action of a controller renders, relative to the project: AlbumController's listItemsAction of
	 * module Album renders module/Album/view/album/album/list-items.phtml.
	 */
	public static String getViewPath(ISourceModule controller, String action) {
		// The controller must pass isController, and action must end in "Action"; otherwise the
		// index or substring steps fail.
		String[] s = segments(controller);
		String name = s[5].substring(0, s[5].length() - "Controller.php".length()); //$NON-NLS-1$
		// For module/Album/src/Album/Controller/AlbumController.php with listItemsAction, s[1] is
		// Album, s[3] is Album and becomes album, the name Album becomes album, and listItems
		// becomes list-items.
		return "module/" + s[1] + "/view/" + toDashed(s[3]) + '/' + toDashed(name) + '/' //$NON-NLS-1$ //$NON-NLS-2$
				+ toDashed(action.substring(0, action.length() - "Action".length())) + ".phtml"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** camelCase words joined by '-', lower case: "listItems" gives "list-items". */
	private static String toDashed(String camel) {
		// A dash goes before each capital that follows a lower-case letter or digit, so
		// "AlbumTable" gives "album-table", while "ABC" stays "abc" because no lower-case letter
		// precedes its capitals.
		return camel.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "-").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Folders under vendor/, one or two levels deep, that hold a Module.php. */
	public static IScriptFolder[] getVendorModules(IScriptProject project) throws ModelException {
		List<IScriptFolder> modules = new ArrayList<IScriptFolder>();
		try {
			// A missing vendor folder gives an empty array.
			addVendorModules(project.getProject().getFolder("vendor"), 2, modules); //$NON-NLS-1$
		} catch (CoreException e) {
			throw new ModelException(e);
		}
		return modules.toArray(new IScriptFolder[modules.size()]);
	}

	/**
	 * With depth 2, vendor/X is checked and searched with depth 1, so vendor/X/Y is checked too;
	 * its subfolders are searched with depth 0 and so are never considered.
	 */
	private static void addVendorModules(IFolder folder, int depth, List<IScriptFolder> modules) throws CoreException {
		if (!folder.exists()) {
			return;
		}
		for (IResource member : folder.members()) {
			if (depth > 0 && member instanceof IFolder) {
				IFolder sub = (IFolder) member;
				if (sub.getFile("Module.php").exists()) { //$NON-NLS-1$
					// A folder is added whenever it has Module.php, and the search still descends
					// into it, so a module and a module nested inside it are both returned.
					modules.add((IScriptFolder) DLTKCore.create(sub));
				}
				addVendorModules(sub, depth - 1, modules);
			}
		}
	}

	public static ISourceModule[] findViews(IScriptProject project) throws CoreException {
		List<ISourceModule> views = find(project, ProjectMvcModel::isView);
		return views.toArray(new ISourceModule[views.size()]);
	}

	public static List<ISourceModule> findControllers(IScriptProject project) throws CoreException {
		return find(project, ProjectMvcModel::isController);
	}

	/**
	 * Visits every resource under module/, with no depth limit, and keeps those source modules
	 * that kind accepts.
	 */
	private static List<ISourceModule> find(IScriptProject project, Predicate<ISourceModule> kind) throws CoreException {
		List<ISourceModule> found = new ArrayList<ISourceModule>();
		IContainer modules = project.getProject().getFolder("module"); //$NON-NLS-1$
		if (modules.exists()) {
			modules.accept(r -> {
				// Folders and files that DLTK does not model as source modules give no element and
				// are skipped.
				IModelElement e = r.getType() == IResource.FILE ? DLTKCore.create(r) : null;
				if (e instanceof ISourceModule && kind.test((ISourceModule) e)) {
					found.add((ISourceModule) e);
				}
				// Returning true lets the visitor descend into each folder.
				return true;
			});
		}
		return found;
	}
}
