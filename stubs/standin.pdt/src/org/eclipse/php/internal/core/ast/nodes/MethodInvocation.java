// Stand-in for PDT's DOM MethodInvocation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class MethodInvocation extends Expression {
	Expression dispatcher;
	FunctionInvocation method;

	public Expression getDispatcher() { return dispatcher; }
	public FunctionInvocation getMethod() { return method; }
}
