// Stand-in for DLTK's EnvironmentPathUtils (PHP IDE host).
package org.eclipse.dltk.core.environment;

import org.eclipse.core.runtime.IPath;

public class EnvironmentPathUtils {
	public static IPath getFullPath(IEnvironment env, IPath path) { return path; }
}
