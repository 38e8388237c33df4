// Stand-in for PDT's DOM ReturnStatement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class ReturnStatement extends Statement {
	Expression expression;

	public Expression getExpression() { return expression; }
}
