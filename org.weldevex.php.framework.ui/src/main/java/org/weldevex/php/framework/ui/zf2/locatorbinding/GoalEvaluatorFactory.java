/*
 * Supplies a type-inference evaluator for return-type goals of calls on the service locator type,
 * so that its lookup method yields the class registered for its first argument. createEvaluator
 * filters the goal, resolves the service name through project settings and then the services
 * index, and passes the resulting class names to ZFLocatorEvaluator. Goals it does not handle get
 * null.
 */
package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.ti.IGoalEvaluatorFactory;
import org.eclipse.dltk.ti.goals.GoalEvaluator;
import org.eclipse.dltk.ti.goals.IGoal;
import org.eclipse.php.internal.core.typeinference.context.MethodContext;
import org.eclipse.php.internal.core.typeinference.goals.AbstractMethodReturnTypeGoal;
import org.eclipse.php.internal.core.typeinference.goals.MethodElementReturnTypeGoal;
import org.eclipse.php.internal.core.typeinference.goals.phpdoc.PHPDocMethodReturnTypeGoal;
import org.weldevex.php.framework.ui.properties.ServiceLocatorSettingsManager;
import org.weldevex.php.framework.ui.zf2.Zf2Constants;

@SuppressWarnings("restriction")
public class GoalEvaluatorFactory implements IGoalEvaluatorFactory {

	/*
	 * @see org.eclipse.dltk.ti.IGoalEvaluatorFactory#createEvaluator(org.eclipse.dltk.ti.goals.IGoal)
	 */
	public GoalEvaluator createEvaluator(IGoal goal) {
		if (goal instanceof MethodElementReturnTypeGoal
				|| goal instanceof PHPDocMethodReturnTypeGoal) {
			AbstractMethodReturnTypeGoal g = (AbstractMethodReturnTypeGoal) goal;

			boolean isServiceLocator = false;
			IType[] types = g.getTypes();
			// Without receiver types there is nothing to match, and types[0] is needed below to
			// find the project.
			if (types == null || types.length == 0) {
				return null;
			}
			for (IType type : types) {
				if (Zf2Constants.SERVICE_LOCATOR_INTERFACE.equals(type.getElementName())) {
					isServiceLocator = true;
				}
			}
			// Either a receiver type or the evaluated type name matching the locator interface is
			// enough.
			if (g.getEvaluatedType() != null
					&& Zf2Constants.SERVICE_LOCATOR_INTERFACE.equals(g.getEvaluatedType()
							.getTypeName())) {
				isServiceLocator = true;
			}

			if (!isServiceLocator) {
				return null;
			}
			MethodContext ctx = (MethodContext) g.getContext();

			if (Zf2Constants.SERVICE_LOCATOR_METHOD_NAME.equals(g.getMethodName())) {
				String[] args = g.getArgNames();
				
				// The service name is the first argument, so a call with no arguments is left
				// unresolved.
				if (args == null || args.length <= 0) {
					return null;
				}
				String name = args[0];

				List<String> clazzez = new ArrayList<String>();
				IProject proj = types[0].getScriptProject().getProject();

				// Project settings take precedence over the services index. If neither maps the
				// name, the name itself becomes the class: a lookup of 'Foo' with no mapping
				// infers type Foo.
				String clazz = ServiceLocatorSettingsManager.INSTANCE.get(proj).get(name);
				if (clazz != null) {
					clazzez.add(clazz);
				} else {
					Map<String, String> services = ServicesIndex
							.getServices(ctx.getSourceModule());
					clazz = services.get(name);
					if (clazz != null) {
						clazzez.add(clazz);
					} else {
						clazzez.add(name);
					}
				}

				return new ZFLocatorEvaluator(goal, clazzez);
			}
		}
		return null;
	}

}
