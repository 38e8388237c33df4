/*
 * Finds and parses module configuration files. findServiceManagerInvokables climbs from a file to
 * the nearest folder that holds config/module.config.php, and returns the string pairs under
 * section/invokables from that file. readConfigs gathers that file from each folder directly under
 * module/ and from each vendor module that ProjectMvcModel reports, and parses the ones that
 * exist. Both methods parse through readConfig, which uses ConfigReader and, when parsing fails,
 * logs the error and returns an empty tree.
 */
package org.weldevex.php.framework.ui.zf2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IScriptFolder;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.php.internal.core.ast.nodes.ASTParser;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;

/**
 * Reads module configurations (config/module.config.php of a module folder).
 */
public class ZF2ServiceManager {

	/**
	 * Relative to a module folder.
	 */
	private static final String CONFIG = "config/module.config.php"; //$NON-NLS-1$

	/**
	 * The invokables (name to class) under section of the configuration of the module holding the given file: the
	 * nearest enclosing folder with a config/module.config.php, e.g. module/Album for its files, or vendor/Acme
	 * for vendor/Acme/Module.php.
	 */
	public static Map<String, String> findServiceManagerInvokables(String section, ISourceModule module) {
		Map<String, String> invokables = new HashMap<String, String>();
		IResource file = module.getResource();
		IContainer folder = file == null ? null : file.getParent();
		// Climbs only through folders, so the search stops at the project: a file whose chain has
		// no config gives an empty map.
		while (folder instanceof IFolder && !folder.getFile(new Path(CONFIG)).exists()) {
			folder = folder.getParent();
		}
		// A section that is missing, or a failed parse that leaves an empty root, gives null here.
		TreeNode node = folder instanceof IFolder ? readConfig(folder.getFile(new Path(CONFIG))).getChild(section) : null;
		node = node == null ? null : node.getChild("invokables"); //$NON-NLS-1$
		if (node != null) {
			for (TreeNode invokable : node.getChildren()) {
				// Entries whose value is not a string literal are skipped; a repeated key keeps
				// the value that comes later in the file.
				if (invokable.getValue() != null) {
					invokables.put(invokable.getKey(), invokable.getValue());
				}
			}
		}
		return invokables;
	}

	/** The configurations of the project's modules: module/&lt;M&gt; and the vendor modules. */
	public static List<TreeNode> readConfigs(IScriptProject project) {
		List<IFile> files = new ArrayList<IFile>();
		try {
			IFolder modules = project.getProject().getFolder("module"); //$NON-NLS-1$
			// Only direct subfolders of module/ count as modules.
			for (IResource member : modules.exists() ? modules.members() : new IResource[0]) {
				if (member instanceof IFolder) {
					files.add(((IFolder) member).getFile(CONFIG));
				}
			}
			for (IScriptFolder vendor : ProjectMvcModel.getVendorModules(project)) {
				files.add(((IFolder) vendor.getResource()).getFile(CONFIG));
			}
		} catch (CoreException e) {
			// Files gathered before the failure are still read below.
			FrameworkUiPlugin.log(e);
		}
		List<TreeNode> configs = new ArrayList<TreeNode>();
		for (IFile file : files) {
			// A module folder without a configuration file is skipped, so the list may be shorter
			// than the number of module folders.
			if (file.exists()) {
				configs.add(readConfig(file));
			}
		}
		return configs;
	}

	/**
	 * Always returns a tree, at worst an empty root with no children.
	 */
	private static TreeNode readConfig(IFile file) {
		ConfigReader reader = new ConfigReader();
		try {
			ASTParser.newParser((ISourceModule) DLTKCore.create(file)).createAST(new NullProgressMonitor())
					.accept(reader);
		} catch (Exception e) {
			// A parse failure is logged rather than thrown, so one bad file does not stop the
			// reading of the others.
			FrameworkUiPlugin.log(e);
		}
		return reader.getConfiguration();
	}
}
