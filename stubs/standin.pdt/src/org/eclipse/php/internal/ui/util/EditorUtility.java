// Stand-in for PDT's EditorUtility (PHP IDE host).
package org.eclipse.php.internal.ui.util;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.*;

public class EditorUtility {
	/** The open PHP editor showing the viewer, or null. */
	public static PHPStructuredEditor getPHPEditor(ITextViewer viewer) {
		for (IWorkbenchWindow w : PlatformUI.getWorkbench().getWorkbenchWindows())
			for (IWorkbenchPage p : w.getPages())
				for (IEditorReference r : p.getEditorReferences())
					if (r.getEditor(false) instanceof PHPStructuredEditor e && e.getViewer() == viewer)
						return e;
		return null;
	}
}
