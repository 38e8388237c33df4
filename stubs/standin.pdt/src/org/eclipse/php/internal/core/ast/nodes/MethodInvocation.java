// Stand-in for PDT's DOM MethodInvocation (PHP IDE host): $dispatcher->method(...).
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class MethodInvocation extends Expression {
	Expression dispatcher;
	FunctionInvocation method;

	public Expression getDispatcher() {
		return dispatcher;
	}

	public FunctionInvocation getMethod() {
		return method;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
