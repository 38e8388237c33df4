// Stand-in for PDT's DOM FunctionName (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class FunctionName extends ASTNode {
	Expression name;

	public Expression getName() { return name; }
}
