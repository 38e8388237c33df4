// Stand-in for PDT's PHPCallExpression (PHP IDE host): receiver->name(args) or name(args) in the compiler AST.
package org.eclipse.php.internal.core.compiler.ast.nodes;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.ASTVisitor;
import org.eclipse.dltk.ast.expressions.CallArgumentsList;
import org.eclipse.php.internal.core.compiler.ast.visitor.PHPASTVisitor;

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

	@Override
	protected boolean accept(ASTVisitor visitor) throws Exception {
		return visitor instanceof PHPASTVisitor v ? v.visit(this) : visitor.visit(this);
	}
}
