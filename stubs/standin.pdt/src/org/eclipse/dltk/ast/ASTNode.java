// Stand-in for DLTK's compiler ASTNode (PHP IDE host): a node with source offsets and children.
package org.eclipse.dltk.ast;

import java.util.ArrayList;
import java.util.List;

public class ASTNode {
	private final int start, end;
	private final List<ASTNode> childs = new ArrayList<>();

	public ASTNode(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int sourceStart() { return start; }
	public int sourceEnd() { return end; }
	public List<ASTNode> getChilds() { return childs; }

	public void traverse(ASTVisitor visitor) throws Exception {
		if (accept(visitor))
			for (ASTNode c : childs)
				c.traverse(visitor);
		visitor.endvisit(this);
	}

	protected boolean accept(ASTVisitor visitor) throws Exception  { return visitor.visit(this); }
}
