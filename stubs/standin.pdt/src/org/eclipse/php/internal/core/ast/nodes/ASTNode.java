// Stand-in for PDT's DOM ASTNode (PHP IDE host): base of the DOM nodes (source offsets, parent, children).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public abstract class ASTNode {
	int start, end;
	ASTNode parent;
	final List<ASTNode> kids = new ArrayList<>();

	public int getStart() {
		return start;
	}

	public int getLength() {
		return end - start;
	}

	public int getEnd() {
		return end;
	}

	public ASTNode getParent() {
		return parent;
	}

	public Program getProgramRoot() {
		ASTNode n = this;
		while (n.parent != null)
			n = n.parent;
		return n instanceof Program p ? p : null;
	}

	public final void accept(Visitor v) {
		v.preVisit(this);
		if (visit(v))
			for (ASTNode k : kids)
				k.accept(v);
		endVisit(v);
		v.postVisit(this);
	}

	abstract boolean visit(Visitor v);

	abstract void endVisit(Visitor v);
}
