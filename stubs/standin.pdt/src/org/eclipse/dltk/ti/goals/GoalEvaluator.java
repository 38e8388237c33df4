// Stand-in for DLTK's GoalEvaluator (PHP IDE host): evaluates one goal.
package org.eclipse.dltk.ti.goals;

import org.eclipse.dltk.ti.GoalState;

public abstract class GoalEvaluator {
	private final IGoal goal;

	public GoalEvaluator(IGoal goal) {
		this.goal = goal;
	}

	public IGoal getGoal() {
		return goal;
	}

	public abstract IGoal[] init();

	public abstract IGoal[] subGoalDone(IGoal subgoal, Object result, GoalState state);

	public abstract Object produceResult();
}
