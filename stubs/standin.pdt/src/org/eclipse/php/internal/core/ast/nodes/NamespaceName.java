// Stand-in for PDT's DOM NamespaceName (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class NamespaceName extends Identifier {
}
