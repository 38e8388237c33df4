/*
 * Walks a PHP syntax tree and collects the literal arguments, quotes stripped, of calls with one
 * given name. Matches from all visited calls pile up in a single list, which getArgs reads after
 * traversal.
 */
package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.dltk.ast.expressions.CallArgumentsList;
import org.eclipse.php.internal.core.compiler.ast.nodes.PHPCallExpression;
import org.eclipse.php.internal.core.compiler.ast.nodes.Scalar;
import org.eclipse.php.internal.core.compiler.ast.parser.ASTUtils;
import org.eclipse.php.internal.core.compiler.ast.visitor.PHPASTVisitor;

public class ArgsFinder extends PHPASTVisitor {

	private String phpcallName;
	private List<String> args = new ArrayList<String>();

	public ArgsFinder(String callName) {
		this.phpcallName = callName;
	}

	@Override
	public boolean visit(PHPCallExpression s) throws Exception {
		// The name match is exact and case-sensitive. Arguments that are not scalars, such as
		// variables, are skipped.
		if (phpcallName.equals(s.getName())) {
			CallArgumentsList list = s.getArgs();
			for (Object node : list.getChilds()) {
				if (node instanceof Scalar) {
					Scalar scalar = (Scalar) node;
					String unquoted = ASTUtils.stripQuotes(scalar.getValue());
					args.add(unquoted);
				}
			}
		}
		// Defers to the base visitor so its traversal rule also decides whether nested calls
		// inside this one are visited.
		return super.visit(s);
	}

	public List<String> getArgs() {
		return args;
	}
}
