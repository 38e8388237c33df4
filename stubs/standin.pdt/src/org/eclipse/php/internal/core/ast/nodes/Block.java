// Stand-in for PDT's DOM Block (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

public class Block extends Statement {
	final List<Statement> statements = new ArrayList<>();

	public List<Statement> statements() { return statements; }
}
