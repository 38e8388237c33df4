// Stand-in for PDT's ICompletionStrategy (PHP IDE host): computes proposals for a context.
package org.eclipse.php.core.codeassist;

import org.eclipse.php.internal.core.codeassist.CompletionCompanion;
import org.eclipse.php.internal.core.codeassist.ICompletionReporter;

public interface ICompletionStrategy {
	void init(CompletionCompanion companion);

	void apply(ICompletionReporter reporter) throws Exception;
}
