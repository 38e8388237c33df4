// Stand-in for PDT's CompletionCompanion (PHP IDE host).
package org.eclipse.php.internal.core.codeassist;

public class CompletionCompanion {
}
