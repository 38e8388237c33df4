// Stand-in for DLTK's GoalState (PHP IDE host).
package org.eclipse.dltk.ti;

public enum GoalState {
	PRUNED
}
