// Stand-in for DLTK's CallArgumentsList (PHP IDE host).
package org.eclipse.dltk.ast.expressions;

import org.eclipse.dltk.ast.ASTNode;

public class CallArgumentsList extends ASTNode {
	public CallArgumentsList(int start, int end) { super(start, end); }
}
