// Stand-in for PDT's DOM FormalParameter (PHP IDE host): a parameter of a function.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class FormalParameter extends ASTNode {
	Expression name, type, defaultValue;

	public Expression getParameterName() {
		return name;
	}

	public Expression getParameterType() {
		return type;
	}

	public Expression getDefaultValue() {
		return defaultValue;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
