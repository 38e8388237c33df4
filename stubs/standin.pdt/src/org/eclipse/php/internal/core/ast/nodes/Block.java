// Stand-in for PDT's DOM Block (PHP IDE host): { statements }.
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class Block extends Statement {
	final List<Statement> statements = new ArrayList<>();

	public List<Statement> statements() {
		return statements;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
