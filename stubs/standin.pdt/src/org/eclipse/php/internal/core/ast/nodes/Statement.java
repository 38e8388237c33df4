// Stand-in for PDT's DOM Statement (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public abstract class Statement extends Expression {
}
