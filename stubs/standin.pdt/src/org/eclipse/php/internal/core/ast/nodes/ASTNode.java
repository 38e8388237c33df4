// Stand-in for PDT's DOM ASTNode (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.*;

import org.eclipse.php.internal.core.ast.visitor.Visitor;

public abstract class ASTNode {
	int start, end;
	ASTNode parent;
	final List<ASTNode> kids = new ArrayList<>();

	public int getStart() { return start; }
	public int getLength() { return end - start; }
	public int getEnd() { return end; }
	public ASTNode getParent() { return parent; }

	/** preVisit, visit(X) (true: the children in source order), endVisit(X), postVisit; X = this node's class. */
	public final void accept(Visitor v) {
		v.preVisit(this);
		if ((Boolean) call("visit", v))
			for (ASTNode k : kids)
				k.accept(v);
		call("endVisit", v);
		v.postVisit(this);
	}

	private Object call(String method, Visitor v) {
		try {
			return Visitor.class.getMethod(method, getClass()).invoke(v, this);
		} catch (NoSuchMethodException e) {
			return true; // Visitor has no such method for X: visit the children
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r)
				throw r;
			throw (Error) e.getCause();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
