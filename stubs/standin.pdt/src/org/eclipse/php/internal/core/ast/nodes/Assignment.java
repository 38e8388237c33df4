// Stand-in for PDT's DOM Assignment (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class Assignment extends Expression {
	Expression left;

	public Expression getLeftHandSide() { return left; }
}
