// Stand-in for DLTK's IGoalEvaluatorFactory (PHP IDE host): evaluators for goals (null = not mine).
package org.eclipse.dltk.ti;

import org.eclipse.dltk.ti.goals.*;

public interface IGoalEvaluatorFactory {
	GoalEvaluator createEvaluator(IGoal goal);
}
