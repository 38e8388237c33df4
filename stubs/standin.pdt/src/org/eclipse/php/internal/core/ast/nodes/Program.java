// Stand-in for PDT's DOM Program (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

import org.eclipse.dltk.core.ISourceModule;

public class Program extends ASTNode {
	final List<Statement> statements = new ArrayList<>();
	String source;
	ISourceModule module;

	public List<Statement> statements() { return statements; }

	/** The innermost node whose [start, end) holds the offset. */
	public ASTNode getElementAt(int offset) {
		ASTNode n = this, k;
		do {
			k = null;
			for (ASTNode c : n.kids)
				if (c.start <= offset && offset < c.end)
					k = c;
			n = k == null ? n : k;
		} while (k != null);
		return n;
	}
}
