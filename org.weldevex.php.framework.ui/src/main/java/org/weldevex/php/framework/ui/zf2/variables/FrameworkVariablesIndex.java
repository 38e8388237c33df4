/*
 * Builds, per project, a map from view file path to the variables that controller actions hand
 * that view, and answers lookups for one view module. getViews fills the cache on the first
 * request for a project by parsing every controller ProjectMvcModel finds. The visitor in read
 * tracks the current action method and appends each string key of an array literal that the action
 * returns or passes as the first argument to a ViewModel constructor. The result stays cached
 * until invalidateCache drops the project, and both cache methods synchronize on the one shared
 * instance.
 */
package org.weldevex.php.framework.ui.zf2.variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.internal.core.ast.nodes.ASTParser;
import org.eclipse.php.internal.core.ast.nodes.ArrayCreation;
import org.eclipse.php.internal.core.ast.nodes.ArrayElement;
import org.eclipse.php.internal.core.ast.nodes.ClassInstanceCreation;
import org.eclipse.php.internal.core.ast.nodes.Expression;
import org.eclipse.php.internal.core.ast.nodes.Identifier;
import org.eclipse.php.internal.core.ast.nodes.MethodDeclaration;
import org.eclipse.php.internal.core.ast.nodes.ReturnStatement;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;
import org.eclipse.php.internal.core.typeinference.FakeMethod;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.zf2.ConfigReader;
import org.weldevex.php.framework.ui.zf2.ProjectMvcModel;

/**
 * The variables controller actions hand to their views: the keys of the arrays an action returns or passes to
 * new ViewModel(...). Read from all the project's controllers once, until the project's cache is invalidated.
 */
public class FrameworkVariablesIndex {

	/**
	 * The one index every caller reaches through getInstance, so all callers share its per-project
	 * cache.
	 */
	private static final FrameworkVariablesIndex instance = new FrameworkVariablesIndex();

	/** Per project: view path (relative to the project) to the variables its actions hand it. */
	private final Map<IScriptProject, Map<String, List<FrameworkVariable>>> cache = new HashMap<IScriptProject, Map<String, List<FrameworkVariable>>>();

	public static FrameworkVariablesIndex getInstance() {
		return instance;
	}

	/** The variables handed to the view, null when none. */
	public FrameworkVariable[] getVariables(ISourceModule module) {
		// Looks up by the module's project-relative path, so a view is found only when
		// ProjectMvcModel.getViewPath produced a key in exactly this form.
		List<FrameworkVariable> vars = getViews(module.getScriptProject())
				.get(module.getResource().getProjectRelativePath().toString());
		// A new array on each call, so callers cannot change the cached list through it; null, not
		// an empty array, when no action names this view.
		return vars == null ? null : vars.toArray(new FrameworkVariable[vars.size()]);
	}

	/** Those of the view's variables named varName ("$albums"). */
	public FrameworkVariable[] getVariable(ISourceModule module, String varName) throws CoreException {
		List<FrameworkVariable> named = new ArrayList<FrameworkVariable>();
		FrameworkVariable[] vars = getVariables(module);
		// A view without variables gives an empty array here, never null, unlike getVariables.
		for (FrameworkVariable var : vars == null ? new FrameworkVariable[0] : vars) {
			// Names carry the leading dollar that read adds, so varName must include it, e.g.
			// "$albums" and not "albums".
			if (var.getElementName().equals(varName)) {
				named.add(var);
			}
		}
		return named.toArray(new FrameworkVariable[named.size()]);
	}

	public synchronized void invalidateCache(IScriptProject project) {
		cache.remove(project);
	}

	private synchronized Map<String, List<FrameworkVariable>> getViews(IScriptProject project) {
		Map<String, List<FrameworkVariable>> views = cache.get(project);
		if (views == null) {
			views = new HashMap<String, List<FrameworkVariable>>();
			// The empty map is cached before any controller is read, so a controller that throws
			// stops the loop and leaves only what was read so far; the failure is logged and not
			// retried until invalidateCache removes the project.
			cache.put(project, views);
			try {
				for (ISourceModule controller : ProjectMvcModel.findControllers(project)) {
					read(controller, views);
				}
			} catch (Exception e) {
				FrameworkUiPlugin.log(e);
			}
		}
		return views;
	}

	private static void read(final ISourceModule controller, final Map<String, List<FrameworkVariable>> views)
			throws Exception {
		ASTParser.newParser(controller).createAST(new NullProgressMonitor()).accept(new AbstractVisitor() {
			private ModelElement action;
			private List<FrameworkVariable> vars;

			@Override
			public boolean visit(MethodDeclaration method) {
				String name = method.getFunction().getFunctionName().getName();
				// Only methods ending in Action count. Actions that map to the same view path
				// append to one shared list.
				if (name.endsWith("Action")) { //$NON-NLS-1$
					action = new FakeMethod((ModelElement) controller, name);
					String view = ProjectMvcModel.getViewPath(controller, name);
					vars = views.get(view);
					if (vars == null) {
						views.put(view, vars = new ArrayList<FrameworkVariable>());
					}
				}
				return true;
			}

			@Override
			public void endVisit(MethodDeclaration method) {
				// Clearing action makes add ignore returns and ViewModel constructions outside an
				// action method; vars keeps its old list but is not touched while action is null.
				action = null;
			}

			@Override
			public boolean visit(ReturnStatement statement) {
				// Each return inside an action goes to add, which keeps only array literals, e.g.
				// return array('albums' => $a) yields $albums.
				add(statement.getExpression());
				return true;
			}

			@Override
			public boolean visit(ClassInstanceCreation creation) {
				Expression type = creation.getClassName().getName();
				// Only a class name given as an Identifier ending in ViewModel counts, and only
				// its first constructor argument is read.
				if (type instanceof Identifier && ((Identifier) type).getName().endsWith("ViewModel") //$NON-NLS-1$
						&& !creation.ctorParams().isEmpty()) {
					add(creation.ctorParams().get(0));
				}
				return true;
			}

			private void add(Expression array) {
				if (action == null || !(array instanceof ArrayCreation)) {
					return;
				}
				for (ArrayElement element : ((ArrayCreation) array).elements()) {
					String key = ConfigReader.stringOf(element.getKey());
					if (key != null) {
						// The range is that of the key literal, not the value, so the variable
						// points at the key in the controller.
						vars.add(new FrameworkVariable(action, '$' + key, element.getKey().getStart(),
								element.getKey().getLength()));
					}
				}
			}
		});
	}
}
