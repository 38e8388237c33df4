// Stand-in for the semantic analysis host's undefined-variable check of a file's global scope.
package com.weldevex.php.semanticanalysis.internal.core;

import java.util.*;

import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.php.internal.core.ast.nodes.*;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;

import com.weldevex.php.semanticanalysis.internal.core.checks.VariableChecker;

public class SemanticAnalysis {
	public static class Result {
		/** Names (with $) reported undefined, in order of first use. */
		public final List<String> undefined = new ArrayList<>();
		/** Modules the checkers asked to analyse again. */
		public final List<ISourceModule> nextPass = new ArrayList<>();
	}

	/** A file that does not parse has no undefined variables. */
	public static Result analyse(ISourceModule module) {
		List<VariableChecker> checkers = new ArrayList<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.weldevex.php.semanticanalysis.variableCheckers"))
			try {
				checkers.add((VariableChecker) e.createExecutableExtension("class"));
			} catch (Exception x) {
				ILog.of(SemanticAnalysis.class).error(e.getAttribute("class"), x);
			}
		checkers.forEach(VariableChecker::init);
		checkers.forEach(c -> c.aboutToEnter(module));
		Set<String> used = new LinkedHashSet<>(), assigned = new LinkedHashSet<>();
		try {
			ASTParser.newParser(module).createAST(null).accept(new AbstractVisitor() {
				public boolean visit(Variable v) {
					String n = name(v);
					if (n != null && !n.matches("\\$(this|GLOBALS|_[A-Z]+)"))
						used.add(n);
					return true;
				}

				public boolean visit(Assignment a) {
					// $a = .., $a[..] = .., $a->b = .. assign the leftmost variable, list()/[..] = .. each
					targets(a.getLeftHandSide(), !isList(a.getLeftHandSide()));
					return true;
				}

				public boolean visit(GenericNode n) {
					String k = n.getKind();
					if (k.matches("(ARROW_)?FUNCTION_EXPRESSION|ANONYMOUS_CLASS|ENUM_DECLARATION"))
						return false;
					if (k.equals("GLOBAL_STATEMENT") || k.equals("STATIC_STATEMENT"))
						targets(n, false);
					else if (k.contains("FOREACH") || k.equals("CATCH_BLOCK")) {
						// foreach (expr as [$key =>] $value) and catch (Type $e): children 1 and 2
						List<ASTNode> c = new ArrayList<>();
						n.accept(new AbstractVisitor() {
							public void preVisit(ASTNode x) {
								if (x.getParent() == n)
									c.add(x);
							}
						});
						for (ASTNode x : c.subList(Math.min(1, c.size()), Math.min(3, c.size())))
							if (x instanceof Variable || isList(x) || x instanceof GenericNode g && g.getKind().contains("REFERENCE"))
								targets(x, false);
					}
					return true;
				}

				public boolean visit(FunctionDeclaration f) { return false; }
				public boolean visit(MethodDeclaration m) { return false; }
				public boolean visit(ClassDeclaration c) { return false; }
				public boolean visit(InterfaceDeclaration i) { return false; }

				private void targets(ASTNode node, boolean leftmostOnly) {
					node.accept(new AbstractVisitor() {
						boolean done;

						public boolean visit(Variable v) {
							if (!done && name(v) != null) {
								assigned.add(name(v));
								done = leftmostOnly;
							}
							return false;
						}
					});
				}
			});
		} catch (Exception e) {
			ILog.of(SemanticAnalysis.class).error("cannot parse " + module.getPath(), e);
		}
		Result r = new Result();
		for (String n : used)
			if (!assigned.contains(n) && checkers.stream().noneMatch(c -> c.check(module, n)))
				r.undefined.add(n);
		for (VariableChecker c : checkers)
			if (c.requestNextPass() instanceof ISourceModule[] next)
				r.nextPass.addAll(Arrays.asList(next));
		return r;
	}

	static boolean isList(ASTNode n) {
		return n instanceof ArrayCreation || n instanceof GenericNode g && g.getKind().contains("LIST");
	}

	static String name(Variable v) {
		return v.getName() instanceof Identifier i ? '$' + i.getName() : null;
	}
}
