// Stand-in for PDT's DOM ExpressionStatement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class ExpressionStatement extends Statement {
	Expression expression;

	public Expression getExpression() { return expression; }
}
