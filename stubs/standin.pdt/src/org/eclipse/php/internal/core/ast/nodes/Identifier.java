// Stand-in for PDT's DOM Identifier (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class Identifier extends Expression {
	String name;

	public String getName() { return name; }
}
