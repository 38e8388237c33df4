// Stand-in for PDT's ICompletionStrategyFactory (PHP IDE host).
package org.eclipse.php.core.codeassist;

public interface ICompletionStrategyFactory {
	ICompletionStrategy[] create(ICompletionContext[] contexts);
}
