// Stand-in for DLTK's EnvironmentPathUtils (PHP IDE host): local paths are full paths.
package org.eclipse.dltk.core.environment;

import org.eclipse.core.runtime.IPath;

public class EnvironmentPathUtils {
	public static IPath getFullPath(IEnvironment env, IPath path) {
		return path;
	}
}
