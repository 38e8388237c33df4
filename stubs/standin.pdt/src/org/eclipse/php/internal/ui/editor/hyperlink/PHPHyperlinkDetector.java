// Stand-in for PHPHyperlinkDetector of the PHP IDE host (PDT): finding the PHP word at an offset.
package org.eclipse.php.internal.ui.editor.hyperlink;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.php.internal.core.util.text.PHPTextSequenceUtilities;

public class PHPHyperlinkDetector {

	/**
	 * The identifier around the offset, with a leading $ and, when namespaces are supported,
	 * backslashes; null when there is none.
	 */
	public static IRegion findWord(IDocument document, int offset, boolean namespaces) {
		String s = document.get();
		offset += offset < s.length() && s.charAt(offset) == '$' ? 1 : 0;
		int start = offset, end = offset;
		while (start > 0 && isWordPart(s.charAt(start - 1), namespaces)) {
			start--;
		}
		while (end < s.length() && isWordPart(s.charAt(end), namespaces)) {
			end++;
		}
		if (start == end) {
			return null;
		}
		start -= start > 0 && s.charAt(start - 1) == '$' ? 1 : 0;
		return new Region(start, end - start);
	}

	private static boolean isWordPart(char c, boolean namespaces) {
		return PHPTextSequenceUtilities.isIdentifierPart(c) || namespaces && c == '\\';
	}
}
