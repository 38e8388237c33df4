/*
 * Lets the variable checker accept variables in Zend Framework 2 view scripts that are looked up
 * in the framework variables index. Each project's index cache is invalidated once per run,
 * tracked in projectsToRebuild, which init resets, so init must run before check. Entering a
 * controller queues the project's views, which requestNextPass hands out once so they are checked
 * again.
 */
package org.weldevex.php.framework.ui.zf2.variables;

import com.weldevex.php.semanticanalysis.internal.core.checks.VariableChecker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.internal.core.project.ZendFramework;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.zf2.ProjectMvcModel;

public class FrameworkVariableChecker implements VariableChecker {
	
	/**
	 * Debug output requires both plug-in debugging and this debug option set to true, ignoring
	 * case.
	 */
	static final boolean DEBUG_FVINDEX =
			FrameworkUiPlugin.getDefault().isDebugging() &&
			"true".equalsIgnoreCase(Platform.getDebugOption("org.weldevex.php.framework.ui/debug/FrameworkVariablesIndex")); //$NON-NLS-1$ //$NON-NLS-2$

	private ISourceModule[] nextPass;
	private List<IScriptProject> projectsToRebuild;

	public void init() {
		projectsToRebuild = new ArrayList<IScriptProject>();
	}

	public boolean check(ISourceModule module, String varName) {
		if(!isEnabledFor(module)){
			return false;
		}
		// Invalidation happens before the view test, so checking any variable in a ZF2 project
		// refreshes that project's index once per run.
		updateVarsIndex(module.getScriptProject());
		// Only view modules are looked up in the index; in any other module this checker reports
		// the variable as unknown.
		if(!ProjectMvcModel.isView(module)){
			return false;
		}
		boolean known;
		try {
			FrameworkVariable[] matchedVars = FrameworkVariablesIndex
					.getInstance().getVariable(module, varName);
			known = matchedVars != null && matchedVars.length > 0;
			if (DEBUG_FVINDEX) {
				if (known) {
					System.out.println(this.getClass().getName() + ": Found " + varName
							+ " in " + module.getPath());
				} else {
					System.out.println(this.getClass().getName() + ": NOT Found " + varName
							+ " in " + module.getPath());
				}
			}
			return known;
		} catch (CoreException e) {
			ZendFrameworkPlugin.log(e);
			return false;
		}

	}

	private void updateVarsIndex(IScriptProject scriptProject) {
		if(projectsToRebuild.contains(scriptProject)){
			return;
		}
		FrameworkVariablesIndex.getInstance().invalidateCache(scriptProject);
		projectsToRebuild.add(scriptProject);
	}

	/**
	 * Returns the queued views once and clears them, so a second call with no newly entered
	 * controller returns null.
	 */
	public ISourceModule[] requestNextPass() {
		ISourceModule[] np = nextPass;
		nextPass = null;
		return np;
	}
	
	public void aboutToEnter(ISourceModule module) {
		if(!isEnabledFor(module)){
			return;
		}
		if (ProjectMvcModel.isController(module)) {
			try {
				nextPass = ProjectMvcModel.findViews(module.getScriptProject());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isEnabledFor(ISourceModule module) {
		try {
			return ZendFramework.isZF2Project(module.getScriptProject());
		} catch (CoreException e) {
			return false;
		}
	}

}
