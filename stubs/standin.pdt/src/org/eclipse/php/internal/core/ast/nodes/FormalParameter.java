// Stand-in for PDT's DOM FormalParameter (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class FormalParameter extends ASTNode {
	Expression name, type;

	public Expression getParameterName() { return name; }
	public Expression getParameterType() { return type; }
}
