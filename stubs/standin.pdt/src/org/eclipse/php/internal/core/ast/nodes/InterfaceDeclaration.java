// Stand-in for PDT's DOM InterfaceDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class InterfaceDeclaration extends TypeDeclaration {
}
