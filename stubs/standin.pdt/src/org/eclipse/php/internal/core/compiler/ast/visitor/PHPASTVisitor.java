// Stand-in for PDT's PHPASTVisitor (PHP IDE host).
package org.eclipse.php.internal.core.compiler.ast.visitor;

import org.eclipse.php.internal.core.compiler.ast.nodes.PHPCallExpression;

public class PHPASTVisitor {
	public boolean visit(PHPCallExpression s) throws Exception { return true; }
}
