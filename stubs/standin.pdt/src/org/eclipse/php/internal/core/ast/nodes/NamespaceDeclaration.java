// Stand-in for PDT's DOM NamespaceDeclaration (PHP IDE host): namespace Name; or namespace Name { }, holding the statements it covers.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class NamespaceDeclaration extends Statement {
	NamespaceName name;
	Block body;

	public NamespaceName getName() {
		return name;
	}

	public Block getBody() {
		return body;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
