// Stand-in for PDT's PHPTypeInferencer (PHP IDE host): asks the goalEvaluatorFactories, highest priority first.
package org.eclipse.php.internal.core.typeinference;

import java.util.*;
import java.util.regex.*;

import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.*;
import org.eclipse.dltk.core.index2.search.ISearchEngine;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.dltk.ti.*;
import org.eclipse.dltk.ti.goals.*;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.php.internal.core.ast.nodes.*;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;
import org.eclipse.php.internal.core.compiler.ast.parser.ASTUtils;
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.eclipse.php.internal.core.typeinference.context.MethodContext;
import org.eclipse.php.internal.core.typeinference.goals.MethodElementReturnTypeGoal;

public class PHPTypeInferencer {
	/** The type of the method call around the offset (receiver types from a typed parameter or an @var comment). */
	public IEvaluatedType evaluateTypeAt(ISourceModule module, int offset) {
		// PDT's PHPTypeInferencer evaluates a goal it is given, while this stub builds one
		// MethodElementReturnTypeGoal from the call at the offset and returns what the first
		// evaluator any factory gives produces.
		try {
			Program program = ASTParser.newParser(module).createAST(null);
			ASTNode n = program.getElementAt(offset);
			while (n != null && !(n instanceof MethodInvocation))
				n = n.getParent();
			if (n == null || !(((MethodInvocation) n).getMethod().getFunctionName().getName() instanceof Identifier name))
				return null;
			MethodInvocation call = (MethodInvocation) n;
			List<String> args = new ArrayList<>();
			for (Expression a : call.getMethod().parameters())
				if (a instanceof Scalar s)
					args.add(ASTUtils.stripQuotes(s.getStringValue()));
			IGoal goal = new MethodElementReturnTypeGoal(new MethodContext(module), receiverTypes(module, program, call),
					name.getName(), args.toArray(new String[args.size()]));
			List<IConfigurationElement> factories = new ArrayList<>(Arrays.asList(Platform.getExtensionRegistry()
					.getConfigurationElementsFor("org.eclipse.php.core.goalEvaluatorFactories")));
			factories.sort((a, b) -> priority(b) - priority(a));
			for (IConfigurationElement e : factories) {
				GoalEvaluator evaluator = ((IGoalEvaluatorFactory) e.createExecutableExtension("class")).createEvaluator(goal);
				if (evaluator != null) {
					for (IGoal sub : evaluator.init())
						evaluator.subGoalDone(sub, null, GoalState.PRUNED); // the stand-in evaluates no sub-goals
					return (IEvaluatedType) evaluator.produceResult();
				}
			}
		} catch (Exception e) {
			ILog.of(getClass()).error(e.getMessage(), e);
		}
		return null;
	}

	private static int priority(IConfigurationElement e) {
		String p = e.getAttribute("priority");
		return p == null ? 0 : Integer.parseInt(p.trim());
	}

	private static IType[] receiverTypes(ISourceModule module, Program program, MethodInvocation call) throws Exception {
		String var = name(call.getDispatcher()), type = null;
		if (var == null)
			return new IType[0];
		// Only an enclosing function's typed parameter or an @var comment before the call gives
		// the receiver type here, unlike PDT, which also infers types from assignments and other
		// expressions.
		for (ASTNode n = call; n != null && type == null; n = n.getParent())
			if (n instanceof FunctionDeclaration f)
				for (FormalParameter p : f.formalParameters())
					if (var.equals(name(p.getParameterName())) && p.getParameterType() instanceof Identifier t)
						type = t.getName();
		Matcher m = Pattern.compile("@var\\s+(?:([\\\\\\w]+)\\s+\\$" + var + "\\b|\\$" + var + "\\s+([\\\\\\w]+))")
				.matcher(module.getSource().substring(0, call.getStart()));
		while (type == null && m.find())
			type = m.group(1) != null ? m.group(1) : m.group(2);
		if (type == null)
			return new IType[0];
		String fqn = resolve(program, call.getStart(), type);
		List<IType> found = new ArrayList<>();
		for (IType t : PhpModelAccess.getDefault().findTypes(fqn, ISearchEngine.MatchRule.PREFIX, 0, 0,
				SearchEngine.createSearchScope(module.getScriptProject()), null))
			if (t.getFullyQualifiedName("\\").equalsIgnoreCase(fqn))
				found.add(t);
		return found.toArray(new IType[found.size()]);
	}

	private static String name(Expression e) {
		return e instanceof Variable v && v.getName() instanceof Identifier i ? i.getName() : null;
	}

	/** The fully qualified name (no leading backslash) of a type name written at the offset. */
	private static String resolve(Program program, int offset, String name) {
		if (name.startsWith("\\"))
			return name.substring(1);
		String[] ns = { null };
		Map<String, String> uses = new HashMap<>();
		program.accept(new AbstractVisitor() {
			public boolean visit(NamespaceDeclaration d) {
				if (d.getStart() <= offset) {
					ns[0] = d.getName() == null ? null : d.getName().getName();
					uses.clear();
				}
				return true;
			}

			public boolean visit(UseStatementPart p) {
				String full = p.getName().getName().replaceFirst("^\\\\", "");
				if (p.getStart() <= offset)
					uses.put((p.getAlias() != null ? p.getAlias().getName() : full.substring(full.lastIndexOf('\\') + 1)).toLowerCase(), full);
				return false;
			}
		});
		String first = name.split("\\\\")[0], used = uses.get(first.toLowerCase());
		return used != null ? used + name.substring(first.length()) : ns[0] != null ? ns[0] + '\\' + name : name;
	}
}
