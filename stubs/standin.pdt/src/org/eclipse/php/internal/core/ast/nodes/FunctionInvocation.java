// Stand-in for PDT's DOM FunctionInvocation (PHP IDE host): name(parameters), also the call part of method invocations.
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class FunctionInvocation extends Expression {
	FunctionName functionName;
	final List<Expression> parameters = new ArrayList<>();

	public FunctionName getFunctionName() {
		return functionName;
	}

	public List<Expression> parameters() {
		return parameters;
	}

	/** For $x->m(...) with $x of a declared type (typed parameter or @var comment): that type's method m. */
	public IFunctionBinding resolveFunctionBinding() {
		return null;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
