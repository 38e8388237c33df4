// Stand-in for PDT's DOM Visitor (PHP IDE host): visit(X) (true = visit the children) and endVisit(X) per node class.
package org.eclipse.php.internal.core.ast.visitor;

import org.eclipse.php.internal.core.ast.nodes.*;

public interface Visitor {
	default void preVisit(ASTNode node) {}
	default void postVisit(ASTNode node) {}
	default boolean visit(ArrayCreation node) { return true; }
	default void endVisit(ArrayCreation node) {}
	default boolean visit(ArrayElement node) { return true; }
	default void endVisit(ArrayElement node) {}
	default boolean visit(Assignment node) { return true; }
	default void endVisit(Assignment node) {}
	default boolean visit(Block node) { return true; }
	default void endVisit(Block node) {}
	default boolean visit(ClassDeclaration node) { return true; }
	default void endVisit(ClassDeclaration node) {}
	default boolean visit(ClassInstanceCreation node) { return true; }
	default void endVisit(ClassInstanceCreation node) {}
	default boolean visit(ClassName node) { return true; }
	default void endVisit(ClassName node) {}
	default boolean visit(ExpressionStatement node) { return true; }
	default void endVisit(ExpressionStatement node) {}
	default boolean visit(FormalParameter node) { return true; }
	default void endVisit(FormalParameter node) {}
	default boolean visit(FunctionDeclaration node) { return true; }
	default void endVisit(FunctionDeclaration node) {}
	default boolean visit(FunctionInvocation node) { return true; }
	default void endVisit(FunctionInvocation node) {}
	default boolean visit(FunctionName node) { return true; }
	default void endVisit(FunctionName node) {}
	default boolean visit(GenericNode node) { return true; }
	default void endVisit(GenericNode node) {}
	default boolean visit(Identifier node) { return true; }
	default void endVisit(Identifier node) {}
	default boolean visit(InLineHtml node) { return true; }
	default void endVisit(InLineHtml node) {}
	default boolean visit(InterfaceDeclaration node) { return true; }
	default void endVisit(InterfaceDeclaration node) {}
	default boolean visit(MethodDeclaration node) { return true; }
	default void endVisit(MethodDeclaration node) {}
	default boolean visit(MethodInvocation node) { return true; }
	default void endVisit(MethodInvocation node) {}
	default boolean visit(NamespaceDeclaration node) { return true; }
	default void endVisit(NamespaceDeclaration node) {}
	default boolean visit(NamespaceName node) { return true; }
	default void endVisit(NamespaceName node) {}
	default boolean visit(Program node) { return true; }
	default void endVisit(Program node) {}
	default boolean visit(ReturnStatement node) { return true; }
	default void endVisit(ReturnStatement node) {}
	default boolean visit(Scalar node) { return true; }
	default void endVisit(Scalar node) {}
	default boolean visit(StaticMethodInvocation node) { return true; }
	default void endVisit(StaticMethodInvocation node) {}
	default boolean visit(UseStatement node) { return true; }
	default void endVisit(UseStatement node) {}
	default boolean visit(UseStatementPart node) { return true; }
	default void endVisit(UseStatementPart node) {}
	default boolean visit(Variable node) { return true; }
	default void endVisit(Variable node) {}
}
