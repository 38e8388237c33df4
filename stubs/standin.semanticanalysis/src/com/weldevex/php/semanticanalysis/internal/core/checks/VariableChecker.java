// Stand-in for the semantic analysis host's VariableChecker.
package com.weldevex.php.semanticanalysis.internal.core.checks;

import org.eclipse.dltk.core.ISourceModule;

public interface VariableChecker {
	/** Called once before a run. */
	void init();

	void aboutToEnter(ISourceModule module);

	/** True if the variable (name with its $) is known in the module. */
	boolean check(ISourceModule module, String varName);

	/** Modules to analyse again, or null. */
	ISourceModule[] requestNextPass();
}
