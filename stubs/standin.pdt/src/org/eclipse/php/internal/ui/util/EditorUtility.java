// Stand-in for PDT's EditorUtility (PHP IDE host): the PHP editor of a text viewer.
package org.eclipse.php.internal.ui.util;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;

public class EditorUtility {
	public static PHPStructuredEditor getPHPEditor(ITextViewer viewer) {
		return null;
	}
}
