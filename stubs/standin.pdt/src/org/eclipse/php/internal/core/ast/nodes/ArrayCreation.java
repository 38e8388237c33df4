// Stand-in for PDT's DOM ArrayCreation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

public class ArrayCreation extends Expression {
	final List<ArrayElement> elements = new ArrayList<>();

	public List<ArrayElement> elements() { return elements; }
}
