// Stand-in for PDT's DOM Statement (PHP IDE host): base of statement nodes (an Expression here, so that GenericNode fits both).
package org.eclipse.php.internal.core.ast.nodes;

public abstract class Statement extends Expression {
}
