// Stand-in for PHPTypeInferencer of the PHP IDE host (PDT): evaluates the return type of the method
// call at an offset by asking the org.eclipse.php.core.goalEvaluatorFactories extensions.
package org.eclipse.php.internal.core.typeinference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.index2.search.ISearchEngine;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.dltk.ti.GoalState;
import org.eclipse.dltk.ti.IGoalEvaluatorFactory;
import org.eclipse.dltk.ti.goals.GoalEvaluator;
import org.eclipse.dltk.ti.goals.IGoal;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.php.internal.core.ast.nodes.*;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;
import org.eclipse.php.internal.core.compiler.ast.parser.ASTUtils;
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.eclipse.php.internal.core.typeinference.context.MethodContext;
import org.eclipse.php.internal.core.typeinference.goals.MethodElementReturnTypeGoal;

public class PHPTypeInferencer {

	/**
	 * The return type of the method call around the offset: the receiver's types come from a typed
	 * parameter or a "@var Type $name" comment. Null when there is no such call or no evaluator.
	 */
	public IEvaluatedType evaluateTypeAt(ISourceModule module, int offset) {
		try {
			return evaluate(module, offset);
		} catch (Exception e) {
			ILog.of(getClass()).error(e.getMessage(), e);
			return null;
		}
	}

	private static IEvaluatedType evaluate(ISourceModule module, int offset) throws Exception {
		Program program = ASTParser.newParser(module).createAST(null);
		ASTNode n = program.getElementAt(offset);
		while (n != null && !(n instanceof MethodInvocation)) {
			n = n.getParent();
		}
		if (n == null || !(((MethodInvocation) n).getMethod().getFunctionName().getName() instanceof Identifier)) {
			return null;
		}
		MethodInvocation call = (MethodInvocation) n;
		List<String> args = new ArrayList<>();
		for (Expression a : call.getMethod().parameters()) {
			if (a instanceof Scalar) {
				args.add(ASTUtils.stripQuotes(((Scalar) a).getStringValue()));
			}
		}
		IGoal goal = new MethodElementReturnTypeGoal(new MethodContext(module), receiverTypes(module, program, call),
				((Identifier) call.getMethod().getFunctionName().getName()).getName(), args.toArray(new String[args.size()]));
		List<IConfigurationElement> factories = new ArrayList<>(Arrays.asList(Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.php.core.goalEvaluatorFactories"))); //$NON-NLS-1$
		factories.sort((a, b) -> priority(b) - priority(a));
		for (IConfigurationElement e : factories) {
			GoalEvaluator evaluator = ((IGoalEvaluatorFactory) e.createExecutableExtension("class")).createEvaluator(goal); //$NON-NLS-1$
			if (evaluator != null) {
				for (IGoal sub : evaluator.init()) {
					evaluator.subGoalDone(sub, null, GoalState.PRUNED); // the stand-in evaluates no sub-goals
				}
				return (IEvaluatedType) evaluator.produceResult();
			}
		}
		return null;
	}

	private static int priority(IConfigurationElement e) {
		String p = e.getAttribute("priority"); //$NON-NLS-1$
		return p == null ? 0 : Integer.parseInt(p.trim());
	}

	private static IType[] receiverTypes(ISourceModule module, Program program, MethodInvocation call) throws Exception {
		if (!(call.getDispatcher() instanceof Variable) || !(((Variable) call.getDispatcher()).getName() instanceof Identifier)) {
			return new IType[0];
		}
		String var = ((Identifier) ((Variable) call.getDispatcher()).getName()).getName(), type = null;
		for (ASTNode n = call; n != null && type == null; n = n.getParent()) {
			if (n instanceof FunctionDeclaration) {
				for (FormalParameter p : ((FunctionDeclaration) n).formalParameters()) {
					if (p.getParameterType() instanceof Identifier && p.getParameterName() instanceof Variable
							&& ((Variable) p.getParameterName()).getName() instanceof Identifier
							&& var.equals(((Identifier) ((Variable) p.getParameterName()).getName()).getName())) {
						type = ((Identifier) p.getParameterType()).getName();
					}
				}
			}
		}
		if (type == null) {
			Matcher m = Pattern.compile("@var\\s+(?:([\\\\\\w]+)\\s+\\$" + var + "\\b|\\$" + var + "\\s+([\\\\\\w]+))") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.matcher(module.getSource().substring(0, call.getStart()));
			while (m.find()) {
				type = m.group(1) != null ? m.group(1) : m.group(2);
			}
		}
		if (type == null) {
			return new IType[0];
		}
		String fqn = resolve(program, call.getStart(), type);
		List<IType> found = new ArrayList<>();
		for (IType t : PhpModelAccess.getDefault().findTypes(fqn, ISearchEngine.MatchRule.PREFIX, 0, 0,
				SearchEngine.createSearchScope(module.getScriptProject()), null)) {
			if (t.getFullyQualifiedName("\\").equalsIgnoreCase(fqn)) { //$NON-NLS-1$
				found.add(t);
			}
		}
		return found.toArray(new IType[found.size()]);
	}

	/** The fully qualified name (without leading backslash) of a type name written at the offset. */
	private static String resolve(Program program, int offset, String name) {
		if (name.startsWith("\\")) { //$NON-NLS-1$
			return name.substring(1);
		}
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
				if (p.getStart() <= offset) {
					String full = p.getName().getName().replaceFirst("^\\\\", ""); //$NON-NLS-1$ //$NON-NLS-2$
					uses.put((p.getAlias() != null ? p.getAlias().getName() : full.substring(full.lastIndexOf('\\') + 1)).toLowerCase(), full);
				}
				return false;
			}
		});
		int sep = name.indexOf('\\');
		String first = sep < 0 ? name : name.substring(0, sep);
		String used = uses.get(first.toLowerCase());
		return used != null ? used + name.substring(first.length()) : ns[0] != null ? ns[0] + '\\' + name : name;
	}
}
