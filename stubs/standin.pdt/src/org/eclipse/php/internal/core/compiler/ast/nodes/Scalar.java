// Stand-in for PDT's compiler Scalar (PHP IDE host).
package org.eclipse.php.internal.core.compiler.ast.nodes;

import org.eclipse.dltk.ast.ASTNode;

public class Scalar extends ASTNode {
	private final String value;

	public Scalar(int start, int end, String value) {
		super(start, end);
		this.value = value;
	}

	public String getValue() { return value; }
}
