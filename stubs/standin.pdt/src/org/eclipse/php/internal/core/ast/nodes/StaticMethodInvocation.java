// Stand-in for PDT's DOM StaticMethodInvocation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class StaticMethodInvocation extends Expression {
	Expression className;
	FunctionInvocation method;

	public Expression getClassName() { return className; }
	public FunctionInvocation getMethod() { return method; }
}
