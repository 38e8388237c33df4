// Stand-in for PDT's DOM ClassName (PHP IDE host): the class part of a class instance creation.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ClassName extends ASTNode {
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
