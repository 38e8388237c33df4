// Stand-in for PDT's DOM Assignment (PHP IDE host): an assignment (any operator).
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class Assignment extends Expression {
	Expression left, right;

	public Expression getLeftHandSide() {
		return left;
	}

	public Expression getRightHandSide() {
		return right;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
