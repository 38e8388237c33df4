// Stand-in for PDT's DOM ClassName (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class ClassName extends ASTNode {
	Expression name;

	public Expression getName() { return name; }
}
