// Stand-in for PDT's PhpModelAccess (PHP IDE host): finds the types of the scope's project by name.
package org.eclipse.php.internal.core.model;

import java.util.*;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.*;
import org.eclipse.dltk.core.index2.search.ISearchEngine.MatchRule;
import org.eclipse.dltk.core.search.IDLTKSearchScope;
import org.eclipse.php.core.compiler.PHPFlags;

public class PhpModelAccess {
	private static final PhpModelAccess DEFAULT = new PhpModelAccess();

	public static PhpModelAccess getDefault() { return DEFAULT; }

	/** Types (no namespaces) in the project's *.php files whose name or \-qualified name starts with (EXACT: is) name (any case). */
	public IType[] findTypes(String name, MatchRule rule, int trueFlags, int limit, IDLTKSearchScope scope,
			IProgressMonitor monitor) {
		List<IType> found = new ArrayList<>();
		try {
			// trueFlags and the monitor go unused here, unlike PDT, which filters the types by
			// trueFlags.
			scope.getScriptProject().getProject().accept(r -> {
				if (r instanceof IFile f && "php".equals(f.getFileExtension()))
					collect(((ISourceModule) DLTKCore.create(f)).getTypes(), name.toLowerCase(), rule, limit, found);
				return limit == 0 || found.size() < limit;
			});
		} catch (CoreException e) {
			// a closed project or a vanished file: what was found so far
		}
		return found.toArray(new IType[0]);
	}

	private static void collect(IType[] types, String name, MatchRule rule, int limit, List<IType> found) throws ModelException {
		for (IType t : types)
			if (PHPFlags.isNamespace(t.getFlags()))
				collect(t.getTypes(), name, rule, limit, found);
			else if ((limit == 0 || found.size() < limit) && (matches(t.getElementName(), name, rule)
					|| matches(t.getFullyQualifiedName("\\"), name, rule)))
				found.add(t);
	}

	private static boolean matches(String typeName, String name, MatchRule rule) {
		return rule == MatchRule.EXACT ? typeName.equalsIgnoreCase(name) : typeName.toLowerCase().startsWith(name);
	}
}
