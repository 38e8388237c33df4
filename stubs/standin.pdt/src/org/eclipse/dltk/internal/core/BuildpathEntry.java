// Stand-in for DLTK's BuildpathEntry (PHP IDE host).
package org.eclipse.dltk.internal.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.dltk.core.*;

public class BuildpathEntry implements IBuildpathEntry {
	public static final IPath[] INCLUDE_ALL = {}, EXCLUDE_NONE = {};
	private final int kind;
	private final IPath path;

	/**
	 * Only kind and path are kept; DLTK's entry also stores every other argument.
	 */
	public BuildpathEntry(int kind, int contentKind, IPath path, boolean isExported, IPath[] inclusionPatterns,
			IPath[] exclusionPatterns, IAccessRule[] accessRules, boolean combineAccessRules,
			IBuildpathAttribute[] extraAttributes, boolean isExternal) {
		this.kind = kind;
		this.path = path;
	}

	public int getEntryKind() { return kind; }
	public IPath getPath() { return path; }
}
