/*
 * Builds hyperlinks from a $-prefixed word in the editor to each framework variable of that name
 * found for the module. Each link opens the editor at the variable's own offset and length.
 */
package org.weldevex.php.framework.ui.zf2.variables;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.internal.ui.editor.ModelElementHyperlink;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.weldevex.php.framework.ui.zf2.OpenOffsetAction;

public class ControllerVarsHyperlinksFinder {

	@SuppressWarnings("restriction")
	public IHyperlink[] find(ISourceModule module, final String text,
			IRegion wordRegion, PHPStructuredEditor editor) {
		// Non-variable words, index failures and unmatched names all return null rather than an
		// empty array.
		if (!text.startsWith("$")) {
			return null;
		}
		final FrameworkVariable[] vars;
		try {
			vars = FrameworkVariablesIndex.getInstance().getVariable(module,
					text);
		} catch (CoreException e) {
			return null;
		}
		if (vars == null || vars.length == 0) {
			return null;
		}
		IHyperlink[] result = new IHyperlink[vars.length];

		for (int i = 0; i < vars.length; i++) {
			TextSelection sel = new TextSelection(vars[i].getOffset(), vars[i]
					.getLength());
			final FrameworkVariable f = vars[i];
			// All links share the hovered word region. The label joins the variable name and its
			// parent's name, for example '$title - X' for a parent named X.
			result[i] = new ModelElementHyperlink(wordRegion, vars[i],
					new OpenOffsetAction(editor, vars[i], sel)) {
				public String getHyperlinkText() {
					return f.getElementName() + " - " + f.getParent().getElementName();
				}
			};
		}

		return result;
	}
}
