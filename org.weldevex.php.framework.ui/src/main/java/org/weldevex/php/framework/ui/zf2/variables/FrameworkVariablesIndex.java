package org.weldevex.php.framework.ui.zf2.variables;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;

public class FrameworkVariablesIndex {

	private static final FrameworkVariablesIndex instance = new FrameworkVariablesIndex();

	public static FrameworkVariablesIndex getInstance() {
		return instance;
	}

	public FrameworkVariable[] getVariables(ISourceModule module) {
		return null;
	}

	public FrameworkVariable[] getVariable(ISourceModule module, String varName) throws CoreException {
		return null;
	}

	public void invalidateCache(IScriptProject project) {
	}
}
