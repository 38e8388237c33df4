// Stand-in for DLTK's OpenAction (PHP IDE host).
package org.eclipse.dltk.ui.actions;

import org.eclipse.core.runtime.ILog;
import org.eclipse.dltk.core.*;
import org.eclipse.dltk.internal.ui.editor.EditorUtility;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class OpenAction {
	/**
	 * The editor is ignored, while DLTK's action keeps it for its selection.
	 */
	public OpenAction(ITextEditor editor) {
	}

	public void run(Object[] elements) {
		for (Object element : elements)
			try {
				IEditorPart part = EditorUtility.openInEditor(element, true);
				if (element instanceof IMember m) {
					ISourceRange r = m.getNameRange();
					EditorUtility.revealInEditor(part, r.getOffset(), r.getLength());
				}
			} catch (Exception e) {
				ILog.of(getClass()).error("cannot open " + element, e);
			}
	}
}
