// Stand-in for PDT's DOM Variable (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class Variable extends Expression {
	Expression name;

	public Expression getName() { return name; }
}
