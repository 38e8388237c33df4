// Stand-in for PDT's DOM GenericNode (PHP IDE host): any other php-frontend tree, holding its children.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class GenericNode extends Statement {
	String kind;

	public String getKind() {
		return kind;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
