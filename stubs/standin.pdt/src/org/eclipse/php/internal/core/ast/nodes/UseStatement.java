// Stand-in for PDT's DOM UseStatement (PHP IDE host): use A\\B [as C], ...;.
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class UseStatement extends Statement {
	final List<UseStatementPart> parts = new ArrayList<>();

	public List<UseStatementPart> parts() {
		return parts;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
