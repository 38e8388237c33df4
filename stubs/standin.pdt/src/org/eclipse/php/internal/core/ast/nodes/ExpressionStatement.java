// Stand-in for PDT's DOM ExpressionStatement (PHP IDE host): expression;.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ExpressionStatement extends Statement {
	Expression expression;

	public Expression getExpression() {
		return expression;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
