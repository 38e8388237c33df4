// Stand-in for PDT's CompletionCompanion (PHP IDE host): shared state of one completion run.
package org.eclipse.php.internal.core.codeassist;

public class CompletionCompanion {
}
