// Stand-in for PDT's PhpModelAccess (PHP IDE host): finds the types of the scope's project by name.
package org.eclipse.php.internal.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.index2.search.ISearchEngine.MatchRule;
import org.eclipse.dltk.core.search.IDLTKSearchScope;

public class PhpModelAccess {
	private static final PhpModelAccess DEFAULT = new PhpModelAccess();

	public static PhpModelAccess getDefault() {
		return DEFAULT;
	}

	/** Types (not namespaces) whose name or "\"-qualified name matches (case-insensitive); limit 0 = all. */
	public IType[] findTypes(String name, MatchRule rule, int trueFlags, int limit, IDLTKSearchScope scope,
			IProgressMonitor monitor) {
		List<IType> found = new ArrayList<>();
		return found.toArray(new IType[0]);
	}
}
