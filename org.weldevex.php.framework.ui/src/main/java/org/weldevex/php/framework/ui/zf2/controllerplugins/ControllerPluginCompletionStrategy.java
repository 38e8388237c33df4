/*
 * Proposes controller plugin names after $this->, parent->, self:: or parent:: in controller
 * classes. apply gathers pairs of plugin name and class name from ControllerPluginsIndex and looks
 * up each class in the project. It reports a method named after the plugin for each candidate
 * whose class is found and whose name starts with the typed prefix. When that class has an
 * __invoke method, its parameters are copied onto the proposal so the completion shows the
 * plugin's call signature.
 */
package org.weldevex.php.framework.ui.zf2.controllerplugins;

import java.util.Map;

import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.IParameter;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.dltk.core.SourceRange;
import org.eclipse.dltk.core.index2.search.ISearchEngine;
import org.eclipse.dltk.core.search.IDLTKSearchScope;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.internal.core.codeassist.CompletionCompanion;
import org.eclipse.php.internal.core.codeassist.ICompletionReporter;
import org.eclipse.php.internal.core.codeassist.contexts.ClassMemberContext;
import org.eclipse.php.internal.core.codeassist.contexts.ClassObjMemberContext;
import org.eclipse.php.internal.core.codeassist.contexts.ClassStaticMemberContext;
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.eclipse.php.internal.core.typeinference.FakeMethod;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.zf2.Zf2Constants;

/**
 * Completes controller plugin names on $this/parent/self member access
 * inside controllers.
 */
public class ControllerPluginCompletionStrategy implements ICompletionStrategy {

	private ClassMemberContext context;

	private ISourceModule sourceModule;

	public ControllerPluginCompletionStrategy(ClassMemberContext cmc) {
		this.context = cmc;
		this.sourceModule = cmc.getSourceModule();
	}

	public void init(CompletionCompanion companion) {
	}

	public void apply(ICompletionReporter reporter) throws Exception {
		// Object access must be on $this or parent, and static access on self or parent; other
		// member contexts skip these checks and continue.
		if (context instanceof ClassObjMemberContext) {
			ClassObjMemberContext classObjMemberContext = (ClassObjMemberContext) context;
			if (!classObjMemberContext.isThis() && !classObjMemberContext.isParent()) {
				return;
			}
		} else if (context instanceof ClassStaticMemberContext) {
			ClassStaticMemberContext classStaticMemberContext = (ClassStaticMemberContext) context;
			if (!classStaticMemberContext.isSelf() && !classStaticMemberContext.isParent()) {
				return;
			}
		}

		String prefix = context.getPrefix();

		// Keys are plugin names as used in code and values are fully qualified class names; an
		// empty map ends completion.
		Map<String, String> candidates = ControllerPluginsIndex.getHelpers(sourceModule);
		if (candidates == null || candidates.size() == 0) {
			return;
		}

        IDLTKSearchScope scope = SearchEngine.createSearchScope(sourceModule.getScriptProject());
        for (Map.Entry<String, String> candidate : candidates.entrySet()) {
            String key = candidate.getKey();
            String val = candidate.getValue();

            // Exact match on the class name, so the __invoke signature is the plugin's own.
            IType[] helpers = PhpModelAccess.getDefault().findTypes(val, ISearchEngine.MatchRule.EXACT, 0, 0x40, scope, null);
            // A candidate whose class is not found in the project's scope is not proposed at all,
            // and only the first matching type is used.
            if (helpers.length > 0) {
                IParameter[] params = null;
                IMethod method = helpers[0].getMethod(Zf2Constants.INVOKE_METHOD);
                // Without an __invoke method, or when reading its parameters fails, params stays
                // null and the proposal carries no parameters.
                if (method.exists()) {
                    try {
                        params = method.getParameters();
                    } catch (ModelException e) {
                        ZendFrameworkPlugin.log(e);
                    }
                }
                // The prefix match is case-sensitive; an empty prefix accepts every candidate.
                if (prefix.length() == 0 || key.startsWith(prefix)) {
                    // The range covers the typed prefix so the proposal replaces it; for offset 50
                    // and prefix 'fl' it is offset 48, length 2.
                    ISourceRange sr = new SourceRange(context.getOffset() - prefix.length(), prefix.length());
                    FakeMethod fm = new FakeMethod((ModelElement) sourceModule, key);
                    if (params != null) {
                        fm.setParameters(params);
                    }
                    reporter.reportMethod(fm, "", sr);
                }
            }
        }
	}
}
