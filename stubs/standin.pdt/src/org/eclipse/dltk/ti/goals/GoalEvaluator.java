// Stand-in for DLTK's GoalEvaluator (PHP IDE host).
package org.eclipse.dltk.ti.goals;

import org.eclipse.dltk.ti.GoalState;

public abstract class GoalEvaluator {
	public GoalEvaluator(IGoal goal) {
	}

	public abstract IGoal[] init();

	public abstract IGoal[] subGoalDone(IGoal subgoal, Object result, GoalState state);

	public abstract Object produceResult();
}
