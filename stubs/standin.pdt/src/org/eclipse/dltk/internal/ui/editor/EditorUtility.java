// Stand-in for EditorUtility (org.eclipse.dltk.internal.ui.editor) of DLTK (PHP IDE host): the
// source module of an editor, opening a model element's file in the PHP editor and revealing a range.
package org.eclipse.dltk.internal.ui.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

public class EditorUtility {

	/** The source module of the editor's file, or null. */
	public static ISourceModule getEditorInputModelElement(IEditorPart editor, boolean primaryOnly) {
		return editor.getEditorInput() instanceof IFileEditorInput i && DLTKCore.create(i.getFile()) instanceof ISourceModule m ? m : null;
	}

	/** Opens the file of the element's source module (the element or a parent) in the PHP editor. */
	public static IEditorPart openInEditor(Object element, boolean activate) throws PartInitException, ModelException {
		IModelElement e = element instanceof IModelElement m ? m : null;
		while (e != null && !(e instanceof ISourceModule)) {
			e = e.getParent();
		}
		if (e == null || !(e.getResource() instanceof IFile)) {
			throw new PartInitException("not in a PHP file: " + element); //$NON-NLS-1$
		}
		return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (IFile) e.getResource(),
				"org.eclipse.php.editor", activate); //$NON-NLS-1$
	}

	public static void revealInEditor(IEditorPart part, int offset, int length) {
		if (part instanceof ITextEditor t) {
			t.selectAndReveal(offset, length);
		}
	}
}
