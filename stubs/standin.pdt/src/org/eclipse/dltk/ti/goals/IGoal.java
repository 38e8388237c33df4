// Stand-in for DLTK's IGoal (PHP IDE host): a type-inference goal.
package org.eclipse.dltk.ti.goals;

import org.eclipse.dltk.ti.IContext;

public interface IGoal {
	IGoal[] NO_GOALS = {};

	IContext getContext();
}
