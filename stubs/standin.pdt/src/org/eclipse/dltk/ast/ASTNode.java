// Stand-in for DLTK's compiler ASTNode (PHP IDE host).
package org.eclipse.dltk.ast;

import java.util.*;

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
}
