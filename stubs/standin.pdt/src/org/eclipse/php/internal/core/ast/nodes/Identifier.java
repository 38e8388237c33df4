// Stand-in for PDT's DOM Identifier (PHP IDE host): a name.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class Identifier extends Expression {
	String name;

	public String getName() {
		return name;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
