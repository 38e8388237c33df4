// Stand-in for PDT's PHPHyperlinkDetector (PHP IDE host): word finding for hyperlinks.
package org.eclipse.php.internal.ui.editor.hyperlink;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

public class PHPHyperlinkDetector {
	public static IRegion findWord(IDocument document, int offset, boolean namespacesSupported) {
		return null;
	}
}
