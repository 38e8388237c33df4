// Stand-in for PDT's DOM InLineHtml (PHP IDE host): inline HTML outside the PHP tags.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class InLineHtml extends Statement {
	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
