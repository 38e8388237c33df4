// Stand-in for PDT's ProjectOptions (PHP IDE host).
package org.eclipse.php.internal.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.php.internal.core.PHPVersion;

public class ProjectOptions {
	public static PHPVersion getPhpVersion(IProject project) {
		PHPVersion[] all = PHPVersion.values();
		return all[all.length - 1];
	}

	public static PHPVersion getPhpVersion(IScriptProject project) { return getPhpVersion(project.getProject()); }
}
