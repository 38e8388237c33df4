// Stand-in for PDT's PHPDocMethodReturnTypeGoal (PHP IDE host).
package org.eclipse.php.internal.core.typeinference.goals.phpdoc;

import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.ti.IContext;
import org.eclipse.php.internal.core.typeinference.goals.AbstractMethodReturnTypeGoal;

public class PHPDocMethodReturnTypeGoal extends AbstractMethodReturnTypeGoal {
	public PHPDocMethodReturnTypeGoal(IContext context, IType[] types, String method, String[] args) {
		super(context, types, method, args);
	}
}
