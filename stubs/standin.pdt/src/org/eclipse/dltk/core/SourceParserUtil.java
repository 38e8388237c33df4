// Stand-in for DLTK's SourceParserUtil (PHP IDE host): the compiler AST of a file, converted from its DOM AST.
package org.eclipse.dltk.core;

import org.eclipse.dltk.ast.declarations.ModuleDeclaration;

public class SourceParserUtil {
	/** An empty module declaration when the file does not parse. */
	public static ModuleDeclaration getModuleDeclaration(ISourceModule module, Object reporter) {
		return new ModuleDeclaration(0);
	}
}
