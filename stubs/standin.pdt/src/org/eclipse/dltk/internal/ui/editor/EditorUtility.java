// Stand-in for DLTK's EditorUtility (PHP IDE host).
package org.eclipse.dltk.internal.ui.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.dltk.core.*;
import org.eclipse.ui.*;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

public class EditorUtility {
	/**
	 * primaryOnly is ignored, unlike DLTK, which uses it.
	 */
	public static ISourceModule getEditorInputModelElement(IEditorPart editor, boolean primaryOnly) {
		return editor.getEditorInput() instanceof IFileEditorInput i && DLTKCore.create(i.getFile()) instanceof ISourceModule m ? m : null;
	}

	/** Opens the file of the element's source module (the element or its ancestor). */
	public static IEditorPart openInEditor(Object element, boolean activate) throws PartInitException, ModelException {
		IModelElement e = element instanceof IModelElement m ? m : null;
		while (e != null && !(e instanceof ISourceModule))
			e = e.getParent();
		if (e == null || !(e.getResource() instanceof IFile f))
			throw new PartInitException("not in a PHP file: " + element);
		// Uses a fixed editor id, while DLTK chooses the editor for the input.
		return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), f, "org.eclipse.php.editor", activate);
	}

	public static void revealInEditor(IEditorPart editor, int offset, int length) {
		if (editor instanceof ITextEditor t)
			t.selectAndReveal(offset, length);
	}
}
