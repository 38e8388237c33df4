// Stand-in for PDT's ICompletionStrategy (PHP IDE host).
package org.eclipse.php.core.codeassist;

import org.eclipse.php.internal.core.codeassist.*;

public interface ICompletionStrategy {
	void init(CompletionCompanion companion);

	void apply(ICompletionReporter reporter) throws Exception;
}
