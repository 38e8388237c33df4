/*
 * Builds editor hyperlinks from a helper name under the cursor to the PHP class behind it. find
 * resolves the lowercased word through the view-helper map, then through the controller-plugin
 * map, and searches the project for types by prefix. When the search returns several hits,
 * findExactMatch narrows them to the exact class name. Each remaining type is linked, or its
 * invoke method is linked when one exists.
 */
package org.weldevex.php.framework.ui.zf2.viewhelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.index2.search.ISearchEngine;
import org.eclipse.dltk.core.search.IDLTKSearchScope;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.dltk.internal.ui.editor.ModelElementHyperlink;
import org.eclipse.dltk.ui.actions.OpenAction;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.weldevex.php.framework.ui.zf2.Zf2Constants;
import org.weldevex.php.framework.ui.zf2.controllerplugins.ControllerPluginsIndex;

@SuppressWarnings("restriction")
public class HelperHyperlinksFinder {

	public HelperHyperlinksFinder() {

	}

	public IHyperlink[] find(ISourceModule module, String text, IRegion wordRegion, PHPStructuredEditor editor) {

		Map<String, String> helperNames = HelpersIndex.getHelpers(module);
		// The word is lowercased before lookup. null is returned when neither map knows it, while
		// a known name whose class is not found yields an empty array.
		String fullClassName = helperNames.get(text.toLowerCase());
		if (fullClassName == null) {
			helperNames = ControllerPluginsIndex.getHelpers(module);
			fullClassName = helperNames.get(text.toLowerCase());
			if (fullClassName == null) {
				return null;
			}
		}
		
		IDLTKSearchScope scope = SearchEngine.createSearchScope(module.getScriptProject());
		IType[] helpers = 
				PhpModelAccess.getDefault().findTypes(
						fullClassName, ISearchEngine.MatchRule.PREFIX, 0,
						64, scope, null);
		List<IHyperlink> result = new ArrayList<IHyperlink>();
		if (helpers.length > 0) {
			// A prefix search for ...\Form also returns ...\FormButton and other longer names, so
			// several hits are narrowed to the exact one.
			if (helpers.length > 1) {
				helpers = findExactMatch(fullClassName, helpers);
			}
			for (IType helper : helpers) {
				Object target = helper;
				IMethod method = helper.getMethod(Zf2Constants.INVOKE_METHOD);
				if (method.exists()) {
					target = method;
				}
				result.add(new ModelElementHyperlink(wordRegion, target, new OpenAction(editor)));
			}
		}

		return result.toArray(new IHyperlink[result.size()]);
	}

	private IType[] findExactMatch(String fullClassName, IType[] helpers) {
		IType exactMatch = null;

		// If several types have the exact name, the last one wins; with no exact match, the whole
		// input array is returned unchanged.
		for (IType helper: helpers) {
			String className = helper.getFullyQualifiedName("\\");

			if (fullClassName.equals(className)) {
				exactMatch = helper;
			}
		}

		if (exactMatch != null) {
			helpers = new IType[] { exactMatch };
		}
		return helpers;
	}

}
