// Stand-in for PDT's DOM Scalar (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class Scalar extends Expression {
	public static final int TYPE_STRING = 2;
	String value;
	int type;

	public String getStringValue() { return value; }
	public int getScalarType() { return type; }
}
