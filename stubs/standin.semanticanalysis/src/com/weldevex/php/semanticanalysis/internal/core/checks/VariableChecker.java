// Stand-in for VariableChecker of the semantic analysis host: a contributor that may know variables
// the undefined-variable check would otherwise report.
package com.weldevex.php.semanticanalysis.internal.core.checks;

import org.eclipse.dltk.core.ISourceModule;

public interface VariableChecker {

	/** Called once before a run. */
	void init();

	/** Called before the variables of the module are checked. */
	void aboutToEnter(ISourceModule module);

	/** True if the variable (name with its $) is known in the module. */
	boolean check(ISourceModule module, String varName);

	/** Modules to analyse again, or null. */
	ISourceModule[] requestNextPass();
}
