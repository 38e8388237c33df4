// Stand-in for DLTK's IGoal (PHP IDE host).
package org.eclipse.dltk.ti.goals;

public interface IGoal {
	IGoal[] NO_GOALS = {};
}
