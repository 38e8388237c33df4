// Stand-in for DLTK's IBuildpathEntry (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.runtime.IPath;

public interface IBuildpathEntry {
	int getEntryKind();

	IPath getPath();
}
