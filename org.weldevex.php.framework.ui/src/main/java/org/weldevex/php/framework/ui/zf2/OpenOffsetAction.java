/*
 * An open action that ignores the objects it is handed and instead opens the framework variable
 * captured at construction. It then reveals the stored selection's offset and length in the editor
 * that opens. A failure to open the editor or to read the model is logged and swallowed, so
 * running the action never throws these exceptions.
 */
package org.weldevex.php.framework.ui.zf2;

import org.eclipse.dltk.core.ModelException;
import org.eclipse.dltk.internal.ui.editor.EditorUtility;
import org.eclipse.dltk.ui.actions.OpenAction;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.zf2.variables.FrameworkVariable;

public class OpenOffsetAction extends OpenAction {
	
	private FrameworkVariable variable;
	private TextSelection selection;

	public OpenOffsetAction(PHPStructuredEditor editor, FrameworkVariable var, TextSelection sel) {
		super(editor);
		this.variable = var;
		this.selection = sel;
	}
    
	public void run(Object[] objects) {
		try {
			IEditorPart part = EditorUtility.openInEditor(variable, true);
			EditorUtility.revealInEditor(part, selection.getOffset(), selection.getLength());
		} catch (PartInitException e) {
			ZendFrameworkPlugin.log(e);
		} catch (ModelException e) {
			ZendFrameworkPlugin.log(e);
		}
	}
}
