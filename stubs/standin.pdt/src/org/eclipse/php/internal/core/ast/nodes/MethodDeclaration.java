// Stand-in for PDT's DOM MethodDeclaration (PHP IDE host): a method of a class.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class MethodDeclaration extends Statement {
	FunctionDeclaration function;
	int modifier;

	public FunctionDeclaration getFunction() {
		return function;
	}

	public int getModifier() {
		return modifier;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
