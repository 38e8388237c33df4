// Stand-in for DLTK's EnvironmentManager (PHP IDE host).
package org.eclipse.dltk.core.environment;

public class EnvironmentManager {
	private static final IEnvironment LOCAL = new IEnvironment() {
	};

	public static IEnvironment getLocalEnvironment() { return LOCAL; }
}
