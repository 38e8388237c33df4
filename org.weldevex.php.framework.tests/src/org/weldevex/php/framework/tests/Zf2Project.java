/*
 * Provides helpers for tests that run against a Zend Framework 2 sample project. When the named
 * workspace project is missing, get copies the data/zf2 folder of the tests bundle into a new
 * temporary folder and creates and opens a project there; when zf2 is true it also configures the
 * project through ZendFramework2. The constants are project-relative paths of files inside that
 * sample. module and after turn one of those paths and a search text into a source module and an
 * editor offset.
 */
package org.weldevex.php.framework.tests;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.ISourceModule;
import org.weldevex.php.framework.internal.core.project.ZendFramework2;
import org.weldevex.php.framework.ui.zf2.variables.FrameworkVariablesIndex;

/** The ZF2 skeleton of data/zf2 imported as a workspace project, made a ZF2 project as the program does. */
public class Zf2Project {
	/**
	 * Project-relative paths into the copied data/zf2 tree; they are meant to be passed to module
	 * with the project that get returns.
	 */
	static final String VIEW = "module/Album/view/album/album/index.phtml", LIST_VIEW = "module/Album/view/album/album/list-items.phtml",
			CONTROLLER = "module/Album/src/Album/Controller/AlbumController.php", CONFIG = "module/Album/config/module.config.php",
			TABLE = "module/Album/src/Album/Model/AlbumTable.php";

	static IProject get(String name, boolean zf2) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// An existing project is reused as it stands, so a later call with a different zf2 flag
		// does not configure or unconfigure it.
		if (!project.exists()) {
			Path data = Path.of(FileLocator.toFileURL(Platform.getBundle("org.weldevex.php.framework.tests").getEntry("data/zf2")).getPath());
			Path copy = Files.createTempDirectory(name);
			try (Stream<Path> files = Files.walk(data)) {
				// Files.walk lists each folder before its contents, so each target folder exists
				// before anything is copied into it; the first path is data itself, which resolves
				// to the existing temporary folder.
				for (Path p : (Iterable<Path>) files::iterator) {
					Files.copy(p, copy.resolve(data.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
			description.setLocation(org.eclipse.core.runtime.Path.fromOSString(copy.toString()));
			project.create(description, null);
			project.open(null);
			if (zf2) {
				ZendFramework2.configureProject(project, null, null);
			}
		}
		// Runs on every call, for new and reused projects alike, so each test starts with a fresh
		// variables index for the project.
		FrameworkVariablesIndex.getInstance().invalidateCache(DLTKCore.create(project));
		return project;
	}

	/**
	 * The cast requires the path to name a file that DLTK models as a source module.
	 */
	static ISourceModule module(IProject project, String path) {
		return (ISourceModule) DLTKCore.create(project.getFile(path));
	}

	/** The offset just after the first occurrence of text in the module. */
	static int after(ISourceModule module, String text) throws Exception {
		// If text is absent, indexOf gives -1 and the result is text.length() - 1, not an error.
		return module.getSource().indexOf(text) + text.length();
	}
}
