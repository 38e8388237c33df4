// Stand-in for DLTK's SourceRange (PHP IDE host).
package org.eclipse.dltk.core;

public class SourceRange implements ISourceRange {
	private final int offset, length;

	public SourceRange(int offset, int length) {
		this.offset = offset;
		this.length = length;
	}

	public int getOffset() { return offset; }
	public int getLength() { return length; }
}
