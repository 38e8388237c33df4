// Stand-in for PDT's DOM UseStatementPart (PHP IDE host): one imported name of a use statement.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class UseStatementPart extends ASTNode {
	NamespaceName name;
	Identifier alias;

	public NamespaceName getName() {
		return name;
	}

	public Identifier getAlias() {
		return alias;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
