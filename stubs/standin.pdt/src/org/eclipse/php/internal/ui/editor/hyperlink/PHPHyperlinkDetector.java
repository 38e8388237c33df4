// Stand-in for PDT's PHPHyperlinkDetector (PHP IDE host).
package org.eclipse.php.internal.ui.editor.hyperlink;

import org.eclipse.jface.text.*;
import org.eclipse.php.internal.core.util.text.PHPTextSequenceUtilities;

public class PHPHyperlinkDetector {
	/** The identifier at the offset with its leading $ (and backslashes when namespaces), or null. */
	public static IRegion findWord(IDocument document, int offset, boolean namespaces) {
		String s = document.get();
		offset += offset < s.length() && s.charAt(offset) == '$' ? 1 : 0;
		int start = offset, end = offset;
		while (start > 0 && part(s.charAt(start - 1), namespaces))
			start--;
		while (end < s.length() && part(s.charAt(end), namespaces))
			end++;
		start -= start > 0 && start < end && s.charAt(start - 1) == '$' ? 1 : 0;
		return start == end ? null : new Region(start, end - start);
	}

	private static boolean part(char c, boolean namespaces) {
		return PHPTextSequenceUtilities.isIdentifierPart(c) || namespaces && c == '\\';
	}
}
