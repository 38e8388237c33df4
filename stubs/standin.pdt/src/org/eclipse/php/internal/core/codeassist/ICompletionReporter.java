// Stand-in for PDT's ICompletionReporter (PHP IDE host): receives proposals.
package org.eclipse.php.internal.core.codeassist;

import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.ISourceRange;

public interface ICompletionReporter {
	void reportField(IField field, String suffix, ISourceRange replaceRange, boolean removeDollar);

	void reportMethod(IMethod method, String suffix, ISourceRange replaceRange);
}
