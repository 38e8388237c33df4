// Stand-in for PDT's DOM ArrayCreation (PHP IDE host): array(...) or [...].
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ArrayCreation extends Expression {
	final List<ArrayElement> elements = new ArrayList<>();

	public List<ArrayElement> elements() {
		return elements;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
