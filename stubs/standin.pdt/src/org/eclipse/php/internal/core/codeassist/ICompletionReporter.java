// Stand-in for PDT's ICompletionReporter (PHP IDE host).
package org.eclipse.php.internal.core.codeassist;

import org.eclipse.dltk.core.*;

public interface ICompletionReporter {
	void reportField(IField field, String suffix, ISourceRange replaceRange, boolean removeDollar);

	void reportMethod(IMethod method, String suffix, ISourceRange replaceRange);
}
