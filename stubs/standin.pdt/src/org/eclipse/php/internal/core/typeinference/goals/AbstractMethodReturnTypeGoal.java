// Stand-in for PDT's AbstractMethodReturnTypeGoal (PHP IDE host).
package org.eclipse.php.internal.core.typeinference.goals;

import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.ti.IContext;
import org.eclipse.dltk.ti.goals.IGoal;
import org.eclipse.dltk.ti.types.IEvaluatedType;

public abstract class AbstractMethodReturnTypeGoal implements IGoal {
	private final IContext context;
	private final IType[] types;
	private final String methodName;
	private final String[] argNames;

	protected AbstractMethodReturnTypeGoal(IContext context, IType[] types, String methodName, String[] argNames) {
		this.context = context;
		this.types = types;
		this.methodName = methodName;
		this.argNames = argNames;
	}

	public IContext getContext() { return context; }
	public IType[] getTypes() { return types; }
	public IEvaluatedType getEvaluatedType() { return null; }
	public String getMethodName() { return methodName; }
	public String[] getArgNames() { return argNames; }
}
