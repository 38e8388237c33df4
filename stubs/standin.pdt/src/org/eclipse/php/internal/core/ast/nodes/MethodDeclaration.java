// Stand-in for PDT's DOM MethodDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class MethodDeclaration extends Statement {
	FunctionDeclaration function;

	public FunctionDeclaration getFunction() { return function; }
}
