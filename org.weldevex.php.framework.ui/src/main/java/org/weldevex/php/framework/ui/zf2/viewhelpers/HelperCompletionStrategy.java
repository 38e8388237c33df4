/*
 * Offers the project's view helpers as method proposals during PHP code completion. apply takes
 * the helper map from HelpersIndex and looks up each helper's class in the script project's search
 * scope. For each class it finds, it reports a FakeMethod named after the helper key, carrying the
 * parameters of the class's Zf2Constants.INVOKE_METHOD when that method exists. The context
 * supplies the typed prefix and the caret offset, which filter the candidates and place the
 * replacement range.
 */
package org.weldevex.php.framework.ui.zf2.viewhelpers;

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
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.eclipse.php.internal.core.typeinference.FakeMethod;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.zf2.Zf2Constants;

@SuppressWarnings("restriction")
public class HelperCompletionStrategy implements ICompletionStrategy {

	/**
	 * Supplies the prefix and offset, which are read again on each apply call; the source module
	 * is taken from it once, in the constructor.
	 */
	private ClassMemberContext context;
	private ISourceModule sourceModule;

	public HelperCompletionStrategy(ClassMemberContext context) {
		this.context = context;
		this.sourceModule = context.getSourceModule();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.php.core.codeassist.ICompletionStrategy#init(org.eclipse.php.internal.core.codeassist.CompletionCompanion)
	 */
	@Override
	public void init(CompletionCompanion companion) {
	}

	@Override
	public void apply(ICompletionReporter reporter) throws Exception {

		String prefix = context.getPrefix();
		Map<String, String> candidates = HelpersIndex.getHelpers(sourceModule);

		if (candidates == null || candidates.size() == 0) {
			return;
		}
		IDLTKSearchScope scope = SearchEngine.createSearchScope(sourceModule.getScriptProject());

		for (Map.Entry<String, String> candidate : candidates.entrySet()) {
			String key = candidate.getKey();
			String val = candidate.getValue();
			// Index values may carry a leading namespace separator, and findTypes is given the
			// name without it, so \Foo\Bar is searched as Foo\Bar.
			if (val.startsWith("\\")) {
				val = val.substring(1);
			}
			// The class is looked up by its exact name. Helpers with no hit are never offered.
			IType[] helpers = PhpModelAccess.getDefault().findTypes(val,
				ISearchEngine.MatchRule.EXACT, 0, 64, scope, null);
			if (helpers.length > 0) {
				// Stays null when the class has no such method or reading its parameters fails;
				// the proposal is then reported without parameters.
				IParameter[] params = null;
				IMethod method = helpers[0].getMethod(Zf2Constants.INVOKE_METHOD);
				if (method.exists()) {
					try {
						params = method.getParameters();
					} catch (ModelException e) {
						ZendFrameworkPlugin.log(e);
					}
				}
				// Case-insensitive prefix filter, applied only to helpers whose class was found.
				// An empty prefix keeps them all; prefix "Form" keeps key "formrow" but drops
				// "url".
				if (prefix.length() != 0
						&& !key.toLowerCase().startsWith(prefix.toLowerCase())) {
					continue;
				}
				// The range covers the typed prefix, so accepting the proposal replaces it: caret
				// offset 120 with prefix "for" gives start 117 and length 3.
				ISourceRange sourceRange = new SourceRange(context
						.getOffset() - prefix.length(), prefix.length());
				FakeMethod fakeMethod = new FakeMethod(
						(ModelElement) sourceModule, key);
				if (params != null) {
					fakeMethod.setParameters(params);
				}
				reporter.reportMethod(fakeMethod, "", sourceRange);
			}
		}
	}

}
