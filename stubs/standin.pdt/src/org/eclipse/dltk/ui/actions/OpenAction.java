// Stand-in for OpenAction of DLTK (PHP IDE host): opens model elements in the PHP editor and
// reveals their names.
package org.eclipse.dltk.ui.actions;

import org.eclipse.core.runtime.ILog;
import org.eclipse.dltk.core.IMember;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.internal.ui.editor.EditorUtility;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class OpenAction extends Action {
	protected final ITextEditor editor;

	public OpenAction(ITextEditor editor) {
		this.editor = editor;
	}

	public void run(Object[] elements) {
		for (Object element : elements) {
			try {
				IEditorPart part = EditorUtility.openInEditor(element, true);
				if (element instanceof IMember m) {
					ISourceRange r = m.getNameRange();
					EditorUtility.revealInEditor(part, r.getOffset(), r.getLength());
				}
			} catch (Exception e) {
				ILog.of(getClass()).error("cannot open " + element, e); //$NON-NLS-1$
			}
		}
	}
}
