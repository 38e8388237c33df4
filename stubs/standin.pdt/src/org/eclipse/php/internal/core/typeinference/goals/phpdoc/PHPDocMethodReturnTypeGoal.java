// Stand-in for PDT's PHPDocMethodReturnTypeGoal (PHP IDE host): the PHPDoc return type of a method call.
package org.eclipse.php.internal.core.typeinference.goals.phpdoc;

import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.ti.IContext;
import org.eclipse.php.internal.core.typeinference.goals.AbstractMethodReturnTypeGoal;

public class PHPDocMethodReturnTypeGoal extends AbstractMethodReturnTypeGoal {
	public PHPDocMethodReturnTypeGoal(IContext context, IType[] types, String methodName, String[] argNames) {
		super(context, types, methodName, argNames);
	}
}
