// Stand-in for PDT's DOM NamespaceName (PHP IDE host): a (qualified) name as written.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public class NamespaceName extends Identifier {
	boolean visit(Visitor v) {
		return v.visit(this);
	}

	void endVisit(Visitor v) {
		v.endVisit(this);
	}
}
