// Stand-in for PDT's DOM Expression (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public abstract class Expression extends ASTNode {
}
