// Stand-in for DLTK's ISourceRange (PHP IDE host): an offset and a length.
package org.eclipse.dltk.core;

public interface ISourceRange {
	int getOffset();

	int getLength();
}
