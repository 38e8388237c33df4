// Stand-in for DLTK's DLTKCore (PHP IDE host): model elements of resources, user libraries.
package org.eclipse.dltk.core;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.dltk.internal.core.*;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class DLTKCore {
	private static final Map<IProject, ScriptProject> PROJECTS = new ConcurrentHashMap<>();

	public static IScriptProject create(IProject project) {
		return project == null ? null : PROJECTS.computeIfAbsent(project, ScriptProject::new);
	}

	public static IModelElement create(IResource r) {
		if (r instanceof IProject p)
			return create(p);
		if (r instanceof IFolder f)
			return new ScriptFolder(parentOf(f), f);
		String ext = r == null ? null : r.getFileExtension();
		return "php".equals(ext) || "phtml".equals(ext) ? new SourceModule(parentOf(r), (IFile) r) : null;
	}

	private static ModelElement parentOf(IResource r) {
		IContainer c = r.getParent();
		return (ModelElement) (c instanceof IFolder f ? create(f) : create(c.getProject()));
	}

	/**
	 * This stub ignores the toolkit argument and lists every library in one shared preference
	 * node, whereas DLTK keeps user libraries per language toolkit.
	 */
	public static String[] getUserLibraryNames(IDLTKLanguageToolkit toolkit) {
		try {
			String[] names = libraries().keys();
			Arrays.sort(names);
			return names;
		} catch (BackingStoreException e) {
			return new String[0];
		}
	}

	/** Null or no entries removes the library. */
	public static void setUserLibrary(String name, IBuildpathEntry[] entries) throws CoreException {
		Preferences node = libraries();
		if (entries == null || entries.length == 0)
			node.remove(name);
		else {
			StringBuilder b = new StringBuilder();
			for (IBuildpathEntry e : entries)
				b.append(e.getEntryKind()).append('|').append(e.getPath().toPortableString()).append('\n');
			node.put(name, b.toString());
		}
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(Status.error(e.getMessage(), e));
		}
	}

	/** Null when there is no such library. */
	public static IBuildpathEntry[] getUserLibraryEntries(String name) {
		String value = libraries().get(name, null);
		if (value == null)
			return null;
		List<IBuildpathEntry> list = new ArrayList<>();
		for (String line : value.split("\n")) {
			int bar = line.indexOf('|');
			list.add(new BuildpathEntry(Integer.parseInt(line.substring(0, bar)), 1,
					Path.fromPortableString(line.substring(bar + 1)), false, BuildpathEntry.INCLUDE_ALL,
					BuildpathEntry.EXCLUDE_NONE, new IAccessRule[0], false, new IBuildpathAttribute[0], true));
		}
		return list.toArray(new IBuildpathEntry[0]);
	}

	private static Preferences libraries() {
		return InstanceScope.INSTANCE.getNode("standin.pdt").node("userLibraries");
	}
}
