// Stand-in for DLTK's IBuildpathEntry (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.runtime.IPath;

public interface IBuildpathEntry {
	int BPE_LIBRARY = 1, BPE_PROJECT = 2, BPE_SOURCE = 3, BPE_CONTAINER = 5;

	int getEntryKind();

	IPath getPath();
}
