// Stand-in for PDT's PHPASTVisitor (PHP IDE host).
package org.eclipse.php.internal.core.compiler.ast.visitor;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.ASTVisitor;
import org.eclipse.php.internal.core.compiler.ast.nodes.PHPCallExpression;

public class PHPASTVisitor extends ASTVisitor {
	public boolean visit(PHPCallExpression s) throws Exception  { return visit((ASTNode) s); }
}
