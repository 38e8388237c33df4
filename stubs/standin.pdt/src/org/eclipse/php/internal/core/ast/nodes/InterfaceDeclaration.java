// Stand-in for PDT's DOM InterfaceDeclaration (PHP IDE host): an interface declaration.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class InterfaceDeclaration extends TypeDeclaration {
	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
