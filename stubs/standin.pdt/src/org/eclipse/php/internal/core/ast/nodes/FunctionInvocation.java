// Stand-in for PDT's DOM FunctionInvocation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;
import java.util.regex.*;

import org.eclipse.dltk.core.*;
import org.eclipse.dltk.core.index2.search.ISearchEngine.MatchRule;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.php.internal.core.model.PhpModelAccess;

public class FunctionInvocation extends Expression {
	FunctionName functionName;
	final List<Expression> parameters = new ArrayList<>();

	public FunctionName getFunctionName() { return functionName; }
	public List<Expression> parameters() { return parameters; }

	/** For $x->m(...) with $x of a declared type (typed parameter or @var comment): that type's method m. */
	public IFunctionBinding resolveFunctionBinding() {
		// Binds only $x->m() where $x is a typed parameter or has an @var comment, while PDT's
		// binding resolver also handles plain function and static calls.
		ASTNode r = this, f = null, ns = null;
		for (; r.parent != null; r = r.parent) {
			f = f == null && r instanceof FunctionDeclaration ? r : f;
			ns = ns == null && r instanceof NamespaceDeclaration ? r : ns;
		}
		if (!(r instanceof Program p) || p.module == null || !(parent instanceof MethodInvocation mi) || mi.method != this
				|| !(mi.dispatcher instanceof Variable v) || !(v.name instanceof Identifier var)
				|| !(functionName.name instanceof Identifier name))
			return null;
		String type = null;
		for (FormalParameter fp : f == null ? List.<FormalParameter>of() : ((FunctionDeclaration) f).parameters)
			if (fp.name instanceof Variable pv && ((Identifier) pv.name).name.equals(var.name) && fp.type != null)
				type = ((Identifier) fp.type).name;
		if (type == null) // the last "@var Type $x" before the call
			for (Matcher m = Pattern.compile("@var\\s+([\\w\\\\]+)\\s+\\$" + var.name + "\\b")
					.matcher(p.source.substring(0, start)); m.find();)
				type = m.group(1);
		return type == null ? null : bind(p, resolve(type, p, (NamespaceDeclaration) ns), name.name);
	}

	/** The name qualified through the use statements and namespace of this call's file part. */
	private static String resolve(String type, Program p, NamespaceDeclaration ns) {
		if (type.startsWith("\\"))
			return type.substring(1);
		String first = type.split("\\\\")[0];
		for (Statement s : ns == null ? p.statements : ns.body.statements)
			if (s instanceof UseStatement us)
				for (UseStatementPart part : us.parts) {
					String full = part.name.name.replaceFirst("^\\\\", "");
					if (first.equalsIgnoreCase(part.alias != null ? part.alias.name : full.substring(full.lastIndexOf('\\') + 1)))
						return full + type.substring(first.length());
				}
		return ns == null || ns.name == null ? type : ns.name.name + "\\" + type;
	}

	private static IFunctionBinding bind(Program p, String type, String method) {
		for (IType t : PhpModelAccess.getDefault().findTypes(type, MatchRule.PREFIX, 0, 0,
				SearchEngine.createSearchScope(p.module), null))
			if (t.getFullyQualifiedName("\\").equalsIgnoreCase(type)) {
				// Only methods declared on that very type count here, while PDT also finds ones
				// inherited from supertypes.
				IMethod found = t.getMethod(method);
				return found.exists() ? () -> found : null;
			}
		return null;
	}
}
