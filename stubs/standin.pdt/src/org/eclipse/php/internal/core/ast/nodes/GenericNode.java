// Stand-in for PDT's DOM GenericNode (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class GenericNode extends Statement {
	String kind;

	public String getKind() { return kind; }
}
