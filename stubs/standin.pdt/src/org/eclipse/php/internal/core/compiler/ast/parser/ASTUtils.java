// Stand-in for PDT's ASTUtils (PHP IDE host).
package org.eclipse.php.internal.core.compiler.ast.parser;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.declarations.ModuleDeclaration;

public class ASTUtils {
	/** The innermost node with sourceStart() <= start and end <= sourceEnd(), or null. */
	public static ASTNode findMinimalNode(ModuleDeclaration unit, int start, int end) {
		ASTNode n = unit == null || start < unit.sourceStart() || end > unit.sourceEnd() ? null : unit, k = n;
		while (k != null) {
			k = null;
			for (ASTNode c : n.getChilds())
				if (c.sourceStart() <= start && end <= c.sourceEnd())
					k = c;
			n = k == null ? n : k;
		}
		return n;
	}

	public static String stripQuotes(String s) {
		int l = s.length();
		return l > 1 && (s.charAt(0) == '\'' || s.charAt(0) == '"') && s.charAt(l - 1) == s.charAt(0)
				? s.substring(1, l - 1) : s;
	}
}
