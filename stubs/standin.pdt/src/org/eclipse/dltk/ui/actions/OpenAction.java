// Stand-in for DLTK's OpenAction (PHP IDE host): opens model elements in editors.
package org.eclipse.dltk.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.texteditor.ITextEditor;

public class OpenAction extends Action {
	public OpenAction(ITextEditor editor) {
	}

	public void run(Object[] elements) {
	}
}
