// Stand-in for PDT's DOM FunctionName (PHP IDE host): the name part of a function invocation.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class FunctionName extends ASTNode {
	Expression name;

	public Expression getName() {
		return name;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
