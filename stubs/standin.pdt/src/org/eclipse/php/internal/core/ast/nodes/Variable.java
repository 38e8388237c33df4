// Stand-in for PDT's DOM Variable (PHP IDE host): $name (its name is an Identifier without the $).
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class Variable extends Expression {
	Expression name;

	public Expression getName() {
		return name;
	}

	public boolean isDollared() {
		return true;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
