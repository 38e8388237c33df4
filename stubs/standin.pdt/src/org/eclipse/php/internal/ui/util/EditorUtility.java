// Stand-in for EditorUtility (org.eclipse.php.internal.ui.util) of the PHP IDE host (PDT): finding
// the PHP editor of a text viewer.
package org.eclipse.php.internal.ui.util;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class EditorUtility {

	/** The open PHP editor showing the viewer, or null. */
	public static PHPStructuredEditor getPHPEditor(ITextViewer viewer) {
		for (IWorkbenchWindow w : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (IWorkbenchPage p : w.getPages()) {
				for (IEditorReference r : p.getEditorReferences()) {
					if (r.getEditor(false) instanceof PHPStructuredEditor e && e.getViewer() == viewer) {
						return e;
					}
				}
			}
		}
		return null;
	}
}
