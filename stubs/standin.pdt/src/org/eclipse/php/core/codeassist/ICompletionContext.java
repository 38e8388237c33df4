// Stand-in for PDT's ICompletionContext (PHP IDE host): a completion context detected at the caret.
package org.eclipse.php.core.codeassist;

public interface ICompletionContext {
}
