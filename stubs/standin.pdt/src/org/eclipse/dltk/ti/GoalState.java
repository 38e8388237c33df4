// Stand-in for DLTK's GoalState (PHP IDE host): how a sub-goal ended.
package org.eclipse.dltk.ti;

public enum GoalState {
	DONE, PRUNED, RECURSIVE
}
