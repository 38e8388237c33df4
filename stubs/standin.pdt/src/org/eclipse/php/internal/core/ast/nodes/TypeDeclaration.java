// Stand-in for PDT's DOM TypeDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public abstract class TypeDeclaration extends Statement {
	Identifier name;
	Block body;

	public Identifier getName() { return name; }
	public Block getBody() { return body; }
}
