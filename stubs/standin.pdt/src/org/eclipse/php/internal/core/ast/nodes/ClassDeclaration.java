// Stand-in for PDT's DOM ClassDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class ClassDeclaration extends TypeDeclaration {
}
