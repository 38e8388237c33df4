// Stand-in for PDT's DOM StaticMethodInvocation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class StaticMethodInvocation extends Expression {
	FunctionInvocation method;

	public FunctionInvocation getMethod() { return method; }
}
