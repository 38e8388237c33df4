// Stand-in for PDT's MethodElementReturnTypeGoal (PHP IDE host).
package org.eclipse.php.internal.core.typeinference.goals;

import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.ti.IContext;

public class MethodElementReturnTypeGoal extends AbstractMethodReturnTypeGoal {
	public MethodElementReturnTypeGoal(IContext context, IType[] types, String method, String[] args) {
		super(context, types, method, args);
	}
}
