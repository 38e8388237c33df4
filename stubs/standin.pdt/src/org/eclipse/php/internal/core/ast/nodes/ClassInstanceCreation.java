// Stand-in for PDT's DOM ClassInstanceCreation (PHP IDE host): new ClassName(...).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class ClassInstanceCreation extends Expression {
	ClassName className;
	final List<Expression> ctorParams = new ArrayList<>();

	public ClassName getClassName() {
		return className;
	}

	public List<Expression> ctorParams() {
		return ctorParams;
	}

	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
