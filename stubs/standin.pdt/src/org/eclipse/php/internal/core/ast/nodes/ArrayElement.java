// Stand-in for PDT's DOM ArrayElement (PHP IDE host): an element of an array creation.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ArrayElement extends ASTNode {
	Expression key, value;

	public Expression getKey() {
		return key;
	}

	public Expression getValue() {
		return value;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
