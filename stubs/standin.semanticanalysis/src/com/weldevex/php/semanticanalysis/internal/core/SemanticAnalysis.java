// Stand-in for the semantic analysis host's undefined-variable check: finds the variables read in a
// file's global scope that are never assigned there and asks the registered variable checkers
// (extension point com.weldevex.php.semanticanalysis.variableCheckers) whether they know them.
package com.weldevex.php.semanticanalysis.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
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

	/** Runs the check on the module; a file that does not parse gives no undefined variables. */
	public static Result analyse(ISourceModule module) {
		List<VariableChecker> checkers = new ArrayList<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.weldevex.php.semanticanalysis.variableCheckers")) { //$NON-NLS-1$
			try {
				checkers.add((VariableChecker) e.createExecutableExtension("class")); //$NON-NLS-1$
			} catch (Exception x) {
				ILog.of(SemanticAnalysis.class).error("variable checker " + e.getAttribute("class"), x); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		checkers.forEach(VariableChecker::init);
		checkers.forEach(c -> c.aboutToEnter(module));
		Set<String> used = new LinkedHashSet<>(), assigned = new LinkedHashSet<>();
		Program program = null;
		try {
			program = ASTParser.newParser(module).createAST(null);
		} catch (Exception e) {
			ILog.of(SemanticAnalysis.class).error("cannot parse " + module.getPath(), e); //$NON-NLS-1$
		}
		if (program != null) program.accept(new AbstractVisitor() {
			public boolean visit(Variable v) {
				String n = name(v);
				if (n != null && !n.equals("$this") && !n.equals("$GLOBALS") && !n.matches("\\$_[A-Z]+")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					used.add(n);
				}
				return true;
			}

			public boolean visit(Assignment a) {
				// $a = .., $a[..] = .., $a->b = .. assign the leftmost variable; list()/[..] each one
				targets(a.getLeftHandSide(), !isList(a.getLeftHandSide()));
				return true;
			}

			public boolean visit(GenericNode n) {
				String k = n.getKind();
				if (k.matches("(ARROW_)?FUNCTION_EXPRESSION|ANONYMOUS_CLASS|TRAIT_DECLARATION|ENUM_DECLARATION")) { //$NON-NLS-1$
					return false;
				}
				if (k.equals("GLOBAL_STATEMENT") || k.equals("STATIC_STATEMENT")) { //$NON-NLS-1$ //$NON-NLS-2$
					targets(n, false);
				} else if (k.contains("FOREACH") || k.equals("CATCH_BLOCK")) { //$NON-NLS-1$ //$NON-NLS-2$
					// foreach (expr as [$key =>] $value) and catch (Type $e): the variables after the first child
					List<ASTNode> c = children(n);
					for (int i = 1; i < c.size() && i < 3; i++) {
						if (c.get(i) instanceof Variable || isList(c.get(i))
								|| c.get(i) instanceof GenericNode && ((GenericNode) c.get(i)).getKind().contains("REFERENCE")) { //$NON-NLS-1$
							targets(c.get(i), false);
						}
					}
				}
				return true;
			}

			public boolean visit(FunctionDeclaration f) {
				return false;
			}

			public boolean visit(MethodDeclaration m) {
				return false;
			}

			public boolean visit(ClassDeclaration c) {
				return false;
			}

			public boolean visit(InterfaceDeclaration i) {
				return false;
			}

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
		Result r = new Result();
		for (String n : used) {
			if (!assigned.contains(n) && checkers.stream().noneMatch(c -> c.check(module, n))) {
				r.undefined.add(n);
			}
		}
		for (VariableChecker c : checkers) {
			ISourceModule[] next = c.requestNextPass();
			if (next != null) {
				r.nextPass.addAll(Arrays.asList(next));
			}
		}
		return r;
	}

	static boolean isList(ASTNode n) {
		return n instanceof ArrayCreation || n instanceof GenericNode && ((GenericNode) n).getKind().contains("LIST"); //$NON-NLS-1$
	}

	static String name(Variable v) {
		return v.getName() instanceof Identifier ? '$' + ((Identifier) v.getName()).getName() : null;
	}

	static List<ASTNode> children(ASTNode n) {
		List<ASTNode> c = new ArrayList<>();
		n.accept(new AbstractVisitor() {
			public void preVisit(ASTNode x) {
				if (x.getParent() == n) {
					c.add(x);
				}
			}
		});
		return c;
	}
}
