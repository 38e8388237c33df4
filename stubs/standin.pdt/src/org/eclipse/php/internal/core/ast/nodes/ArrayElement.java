// Stand-in for PDT's DOM ArrayElement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class ArrayElement extends ASTNode {
	Expression key, value;

	public Expression getKey() { return key; }
	public Expression getValue() { return value; }
}
