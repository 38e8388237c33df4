// Stand-in for PDT's PHPCallExpression (PHP IDE host).
package org.eclipse.php.internal.core.compiler.ast.nodes;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.expressions.CallArgumentsList;

/**
 * Extends ASTNode directly here, whereas PDT's PHPCallExpression extends DLTK's CallExpression.
 */
public class PHPCallExpression extends ASTNode {
	private final ASTNode receiver;
	private final String name;
	private final CallArgumentsList args;

	public PHPCallExpression(int start, int end, ASTNode receiver, String name, CallArgumentsList args) {
		super(start, end);
		this.receiver = receiver;
		this.name = name;
		this.args = args;
		if (receiver != null)
			getChilds().add(receiver);
		getChilds().add(args);
	}

	public ASTNode getReceiver() { return receiver; }
	public String getName() { return name; }
	public CallArgumentsList getArgs() { return args; }
}
