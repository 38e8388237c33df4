// Stand-in for PDT's DOM AbstractVisitor (PHP IDE host).
package org.eclipse.php.internal.core.ast.visitor;

public abstract class AbstractVisitor implements Visitor {
}
