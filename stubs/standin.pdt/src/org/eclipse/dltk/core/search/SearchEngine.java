// Stand-in for DLTK's SearchEngine (PHP IDE host).
package org.eclipse.dltk.core.search;

import org.eclipse.dltk.core.IModelElement;

public class SearchEngine {
	public static IDLTKSearchScope createSearchScope(IModelElement element) { return element::getScriptProject; }
}
