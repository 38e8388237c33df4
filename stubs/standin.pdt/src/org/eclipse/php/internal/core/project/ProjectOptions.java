// Stand-in for PDT's ProjectOptions (PHP IDE host): every project has the latest PHP version.
package org.eclipse.php.internal.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.php.internal.core.PHPVersion;

public class ProjectOptions {
	/**
	 * Fixed here; PDT reads the version from the project's settings.
	 */
	public static PHPVersion getPhpVersion(IProject project) { return PHPVersion.PHP8_3; }
	public static PHPVersion getPhpVersion(IScriptProject project) { return PHPVersion.PHP8_3; }
}
