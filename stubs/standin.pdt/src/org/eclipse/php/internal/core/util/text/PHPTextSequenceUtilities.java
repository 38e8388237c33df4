// Stand-in for PDT's PHPTextSequenceUtilities (PHP IDE host): identifier and call scanning in source text.
package org.eclipse.php.internal.core.util.text;

public class PHPTextSequenceUtilities {
	public static int readIdentifierStartIndex(CharSequence text, int offset, boolean includeDollar) {
		return offset;
	}

	public static int readIdentifierEndIndex(CharSequence text, int offset, boolean includeDollar) {
		return offset;
	}

	/** -1 when no call follows. */
	public static int getMethodEndIndex(CharSequence text, int offset, boolean includeDollar) {
		return -1;
	}
}
