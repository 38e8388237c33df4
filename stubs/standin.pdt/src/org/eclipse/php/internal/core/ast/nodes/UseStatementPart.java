// Stand-in for PDT's DOM UseStatementPart (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class UseStatementPart extends ASTNode {
	NamespaceName name;
	Identifier alias;

	public NamespaceName getName() { return name; }
	public Identifier getAlias() { return alias; }
}
