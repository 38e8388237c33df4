// Stand-in for PDT's PHPTextSequenceUtilities (PHP IDE host).
package org.eclipse.php.internal.core.util.text;

public class PHPTextSequenceUtilities {
	public static boolean isIdentifierPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c >= 0x80;
	}

	/** The start of the identifier ending at the offset (with its $ when includeDollar). */
	public static int readIdentifierStartIndex(CharSequence text, int offset, boolean includeDollar) {
		while (offset > 0 && isIdentifierPart(text.charAt(offset - 1)))
			offset--;
		return includeDollar && offset > 0 && text.charAt(offset - 1) == '$' ? offset - 1 : offset;
	}

	/** The end of the identifier starting at the offset (at its $ when includeDollar). */
	public static int readIdentifierEndIndex(CharSequence text, int offset, boolean includeDollar) {
		if (includeDollar && offset < text.length() && text.charAt(offset) == '$')
			offset++;
		while (offset < text.length() && isIdentifierPart(text.charAt(offset)))
			offset++;
		return offset;
	}

	/** The end (after the ")") of the call arguments following the offset; -1 when no closed "(...)" follows. */
	public static int getMethodEndIndex(CharSequence text, int offset, boolean includeDollar) {
		while (offset < text.length() && Character.isWhitespace(text.charAt(offset)))
			offset++;
		if (offset >= text.length() || text.charAt(offset) != '(')
			return -1;
		for (int depth = 0, quote = 0; offset < text.length(); offset++) {
			char c = text.charAt(offset);
			if (quote != 0) {
				offset += c == '\\' ? 1 : 0;
				quote = c == quote ? 0 : quote;
			} else if (c == '\'' || c == '"')
				quote = c;
			else if (c == '(')
				depth++;
			else if (c == ')' && --depth == 0)
				return offset + 1;
		}
		return -1;
	}
}
