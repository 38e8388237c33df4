// Stand-in for PDT's DOM MethodDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class MethodDeclaration extends Statement {
	FunctionDeclaration function;
	int modifier;

	public FunctionDeclaration getFunction() { return function; }
	public int getModifier() { return modifier; }
}
