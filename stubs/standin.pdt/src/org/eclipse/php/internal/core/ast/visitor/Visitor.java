// Stand-in for PDT's DOM Visitor (PHP IDE host): just the visit(X)/endVisit(X) that some visitor overrides.
package org.eclipse.php.internal.core.ast.visitor;

import org.eclipse.php.internal.core.ast.nodes.*;

/**
 * Only these node types have visit methods here, whereas PDT's Visitor declares visit and endVisit
 * for every DOM node type.
 */
public interface Visitor {
	default void preVisit(ASTNode node) {}
	default void postVisit(ASTNode node) {}
	default boolean visit(Assignment node) { return true; }
	default boolean visit(ClassDeclaration node) { return true; }
	default boolean visit(ClassInstanceCreation node) { return true; }
	default boolean visit(FunctionDeclaration node) { return true; }
	default boolean visit(GenericNode node) { return true; }
	default boolean visit(InterfaceDeclaration node) { return true; }
	default boolean visit(MethodDeclaration node) { return true; }
	default void endVisit(MethodDeclaration node) {}
	default boolean visit(NamespaceDeclaration node) { return true; }
	default boolean visit(ReturnStatement node) { return true; }
	default boolean visit(UseStatementPart node) { return true; }
	default boolean visit(Variable node) { return true; }
}
