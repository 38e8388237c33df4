// Stand-in for PDT's DOM FunctionDeclaration (PHP IDE host): a function (also the function part of a method).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class FunctionDeclaration extends Statement {
	Identifier name;
	final List<FormalParameter> parameters = new ArrayList<>();
	Block body;

	public Identifier getFunctionName() {
		return name;
	}

	public List<FormalParameter> formalParameters() {
		return parameters;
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
