// Stand-in for DLTK's ModuleDeclaration (PHP IDE host).
package org.eclipse.dltk.ast.declarations;

import org.eclipse.dltk.ast.ASTNode;

public class ModuleDeclaration extends ASTNode {
	public ModuleDeclaration(int length) { super(0, length); }
}
