// Stand-in for PDT's DOM UseStatement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

public class UseStatement extends Statement {
	final List<UseStatementPart> parts = new ArrayList<>();
}
