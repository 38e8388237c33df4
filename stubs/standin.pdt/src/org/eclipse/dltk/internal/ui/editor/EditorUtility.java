// Stand-in for DLTK's EditorUtility (PHP IDE host): editors of model elements.
package org.eclipse.dltk.internal.ui.editor;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public class EditorUtility {
	public static ISourceModule getEditorInputModelElement(IEditorPart editor, boolean primaryOnly) {
		return null;
	}

	public static IEditorPart openInEditor(Object element, boolean activate) throws PartInitException, ModelException {
		return null;
	}

	public static void revealInEditor(IEditorPart editor, int offset, int length) {
	}
}
