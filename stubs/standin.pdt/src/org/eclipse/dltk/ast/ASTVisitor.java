// Stand-in for DLTK's ASTVisitor (PHP IDE host).
package org.eclipse.dltk.ast;

public class ASTVisitor {
	public boolean visit(ASTNode node) throws Exception  { return true; }

	public void endvisit(ASTNode node) throws Exception {
	}
}
