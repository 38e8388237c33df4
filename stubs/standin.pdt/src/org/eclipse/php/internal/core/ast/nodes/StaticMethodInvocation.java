// Stand-in for PDT's DOM StaticMethodInvocation (PHP IDE host): ClassName::method(...).
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class StaticMethodInvocation extends Expression {
	Expression className;
	FunctionInvocation method;

	public Expression getClassName() {
		return className;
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
