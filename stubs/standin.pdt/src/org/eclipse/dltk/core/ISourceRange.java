// Stand-in for DLTK's ISourceRange (PHP IDE host).
package org.eclipse.dltk.core;

public interface ISourceRange {
	int getOffset();

	int getLength();
}
