// Stand-in for PDT's DOM ClassDeclaration (PHP IDE host): a class (or trait) declaration.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ClassDeclaration extends TypeDeclaration {
	Expression superClass;

	public Expression getSuperClass() {
		return superClass;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
