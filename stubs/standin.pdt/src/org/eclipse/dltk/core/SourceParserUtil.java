// Stand-in for DLTK's SourceParserUtil (PHP IDE host): the compiler AST of a file, converted from its DOM AST.
package org.eclipse.dltk.core;

import java.util.*;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.declarations.ModuleDeclaration;
import org.eclipse.dltk.ast.expressions.CallArgumentsList;
import org.eclipse.dltk.ast.references.VariableReference;
import org.eclipse.php.internal.core.ast.nodes.*;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;
import org.eclipse.php.internal.core.compiler.ast.nodes.PHPCallExpression;
import org.eclipse.php.internal.core.compiler.ast.nodes.Scalar;

public class SourceParserUtil {
	/** Calls become PHPCallExpressions, $x VariableReferences, literals Scalars; empty if it does not parse. */
	public static ModuleDeclaration getModuleDeclaration(ISourceModule module, Object reporter) {
		// This stub ignores the reporter, and only variables, scalars and calls get typed nodes,
		// while everything else becomes a plain ASTNode; DLTK's getModuleDeclaration runs the
		// language's own source parser and builds its full compiler AST.
		Program program;
		try {
			program = ASTParser.newParser(module).createAST(null);
		} catch (Exception e) {
			return new ModuleDeclaration(0);
		}
		Deque<List<ASTNode>> stack = new ArrayDeque<>(List.of(new ArrayList<>()));
		program.accept(new AbstractVisitor() {
			@Override
			public void preVisit(org.eclipse.php.internal.core.ast.nodes.ASTNode n) { stack.push(new ArrayList<>()); }

			@Override
			public void postVisit(org.eclipse.php.internal.core.ast.nodes.ASTNode n) {
				List<ASTNode> kids = stack.pop();
				ASTNode c = convert(n, kids);
				if (c != null)
					stack.peek().add(c);
			}
		});
		return (ModuleDeclaration) stack.pop().get(0);
	}

	private static ASTNode convert(org.eclipse.php.internal.core.ast.nodes.ASTNode n, List<ASTNode> kids) {
		int s = n.getStart(), e = n.getEnd();
		ASTNode c;
		if (n instanceof Variable v && v.getName() instanceof Identifier i)
			return new VariableReference(s, e, "$" + i.getName());
		if (n instanceof org.eclipse.php.internal.core.ast.nodes.Scalar sc)
			return new Scalar(s, e, sc.getStringValue());
		if (n instanceof FunctionName)
			return null;
		if (n instanceof FunctionInvocation f) { // the arguments list follows the name
			c = new CallArgumentsList(f.getFunctionName().getEnd(), e);
			c.getChilds().addAll(kids);
			return f.getParent() instanceof MethodInvocation || f.getParent() instanceof StaticMethodInvocation ? c
					: new PHPCallExpression(s, e, null, name(f), (CallArgumentsList) c);
		}
		FunctionInvocation f = n instanceof MethodInvocation m ? m.getMethod()
				: n instanceof StaticMethodInvocation sm ? sm.getMethod() : null;
		if (f != null)
			return new PHPCallExpression(s, e, kids.get(0), name(f), (CallArgumentsList) kids.get(kids.size() - 1));
		c = n instanceof Program ? new ModuleDeclaration(e) : new ASTNode(s, e);
		c.getChilds().addAll(kids);
		return c;
	}

	private static String name(FunctionInvocation f) {
		return f.getFunctionName().getName() instanceof Identifier i ? i.getName() : null;
	}
}
