// Stand-in for PDT's DOM NamespaceDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class NamespaceDeclaration extends Statement {
	NamespaceName name;
	Block body;

	public NamespaceName getName() { return name; }
	public Block getBody() { return body; }
}
