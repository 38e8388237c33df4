// Stand-in for DLTK's VariableReference (PHP IDE host).
package org.eclipse.dltk.ast.references;

import org.eclipse.dltk.ast.ASTNode;

public class VariableReference extends ASTNode {
	private final String name;

	public VariableReference(int start, int end, String name) {
		super(start, end);
		this.name = name;
	}

	public String getName() { return name; }
}
