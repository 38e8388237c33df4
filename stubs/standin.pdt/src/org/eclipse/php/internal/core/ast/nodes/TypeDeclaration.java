// Stand-in for PDT's DOM TypeDeclaration (PHP IDE host): base of class and interface declarations.
package org.eclipse.php.internal.core.ast.nodes;

public abstract class TypeDeclaration extends Statement {
	Identifier name;
	Block body;

	public Identifier getName() {
		return name;
	}

	public Block getBody() {
		return body;
	}
}
