// Stand-in for DLTK's IDLTKSearchScope (PHP IDE host).
package org.eclipse.dltk.core.search;

import org.eclipse.dltk.core.IScriptProject;

public interface IDLTKSearchScope {
	IScriptProject getScriptProject();
}
