// Stand-in for PDT's PHPStructuredEditor (PHP IDE host): the PHP source editor.
package org.eclipse.php.internal.ui.editor;

import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.ui.editors.text.TextEditor;

public class PHPStructuredEditor extends TextEditor {
	/** Stand-in-only helper: the hyperlinks of all detectors at the offset. */
	public IHyperlink[] detectHyperlinks(int offset) {
		return new IHyperlink[0];
	}
}
