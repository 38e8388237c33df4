// Stand-in for PDT's ICompletionContext (PHP IDE host).
package org.eclipse.php.core.codeassist;

public interface ICompletionContext {
}
