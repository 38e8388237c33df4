/*
 * Turns a fixed list of class names into an inferred type without asking the inference engine for
 * any sub-goals.
 */
package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.dltk.ti.GoalState;
import org.eclipse.dltk.ti.goals.GoalEvaluator;
import org.eclipse.dltk.ti.goals.IGoal;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.php.internal.core.typeinference.PHPClassType;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferenceUtils;

@SuppressWarnings({ "restriction" })
public class ZFLocatorEvaluator extends GoalEvaluator {

	private final List<IEvaluatedType> evaluated = new LinkedList<IEvaluatedType>();
	private List<String> names;

	public ZFLocatorEvaluator(IGoal goal, List<String> clazzez) {
		super(goal);
		names = clazzez;
	}

	// Rebuilds the result list on every init, skipping null names and creating one class type per
	// remaining name. Returning no goals means the result is ready at once.
	public IGoal[] init() {
		evaluated.clear();
		for (String name : names) {
			if (name == null) {
				continue;
			}
			PHPClassType type = new PHPClassType(name);
			evaluated.add(type);
		}
		return IGoal.NO_GOALS;
	}

	public IGoal[] subGoalDone(IGoal subgoal, Object result, GoalState state) {
		return IGoal.NO_GOALS;
	}

	// Several names are merged into one combined type.
	public Object produceResult() {
		return PHPTypeInferenceUtils.combineTypes(evaluated);
	}

}
