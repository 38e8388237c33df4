// Stand-in for DLTK's ScriptProject (PHP IDE host).
package org.eclipse.dltk.internal.core;

import java.io.*;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.IScriptProject;

public class ScriptProject extends ModelElement implements IScriptProject {
	public ScriptProject(IProject project) { super(null, project.getName(), project); }
	public IProject getProject() { return (IProject) resource; }

	@Override
	public IScriptProject getScriptProject() { return this; }

	public static IPath canonicalizedPath(IPath path) {
		try {
			return path == null ? null : Path.fromOSString(new File(path.toOSString()).getCanonicalPath());
		} catch (IOException e) {
			return path;
		}
	}
}
