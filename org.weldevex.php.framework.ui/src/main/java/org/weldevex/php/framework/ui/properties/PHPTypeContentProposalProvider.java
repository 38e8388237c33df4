/*
 * Supplies content-assist proposals that name PHP classes and interfaces found in one script
 * project. getProposals splits the typed text at its last backslash into a namespace and a name
 * prefix. It then runs a prefix search over the project scope and drops types whose fully
 * qualified name does not start with that namespace. Each remaining class or interface is wrapped
 * in a TypeContentProposal.
 */
package org.weldevex.php.framework.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.dltk.core.index2.search.ISearchEngine;
import org.eclipse.dltk.core.search.IDLTKSearchScope;
import org.eclipse.dltk.core.search.SearchEngine;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.php.core.compiler.PHPFlags;
import org.eclipse.php.internal.core.model.PhpModelAccess;
import org.weldevex.php.framework.ZendFrameworkPlugin;

/**
 * Content Proposal Provider for PHP Classes.
 *
 */
public class PHPTypeContentProposalProvider implements IContentProposalProvider {

	private IScriptProject project;

	public PHPTypeContentProposalProvider(IScriptProject project) {
		this.project = project;
	}

	@Override
	public IContentProposal[] getProposals(String contents, int position) {
		IDLTKSearchScope scope = SearchEngine.createSearchScope(project);
		String namespace = null;
		// For "Foo\Bar" this gives namespace "Foo" and className "Bar". Text without a backslash
		// is used whole as the prefix, with no namespace filter.
		int lastSeparator = contents.lastIndexOf("\\");
		String className = contents;
		if (lastSeparator >= 0) {
			className = contents.substring(lastSeparator + 1);
			namespace = contents.substring(0, lastSeparator);
		}
		IType[] results = PhpModelAccess.getDefault().findTypes(className, ISearchEngine.MatchRule.PREFIX,
				0, 64, scope, null);
		if (results.length == 0)
			return new IContentProposal[0];
		List<IContentProposal> out = new ArrayList<IContentProposal>(results.length); 
		for (int i = 0; i < results.length; i++) {
			IType type = results[i];
			if (namespace != null && !type.getFullyQualifiedName().startsWith(namespace))
				continue;
			try {
				// Types flagged as neither class nor interface are skipped. A ModelException is
				// logged and skips only that one type.
				if (PHPFlags.isClass(type.getFlags())) {
					out.add(new TypeContentProposal(type));
				} else if (PHPFlags.isInterface(type.getFlags())) {
					out.add(new TypeContentProposal(type));
				}
			} catch (ModelException e) {
				ZendFrameworkPlugin.log(e);
			}
		}
		return out.toArray(new IContentProposal[out.size()]);
	}

}
