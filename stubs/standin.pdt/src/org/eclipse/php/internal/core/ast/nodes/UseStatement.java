// Stand-in for PDT's DOM UseStatement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.ArrayList;
import java.util.List;

public class UseStatement extends Statement {
	final List<UseStatementPart> parts = new ArrayList<>();

	public List<UseStatementPart> parts() { return parts; }
}
