// Stand-in for PDT's ASTParser (PHP IDE host): builds the DOM AST of a PHP source with php-frontend.
package org.eclipse.php.internal.core.ast.nodes;

import java.io.*;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.php.internal.core.PHPVersion;

public class ASTParser {
	private final Reader reader;
	private final ISourceModule module;

	private ASTParser(Reader reader, ISourceModule module) {
		this.reader = reader;
		this.module = module;
	}

	public static ASTParser newParser(ISourceModule module) { return new ASTParser(null, module); }

	public static ASTParser newParser(Reader reader, PHPVersion version, boolean useASPTags, ISourceModule module) {
		// Version and ASP-tags flag are ignored here, while PDT picks its parser by them.
		return new ASTParser(reader, module);
	}

	/** Throws on a parse error. */
	public Program createAST(IProgressMonitor monitor) throws Exception {
		if (reader == null)
			return DomBuilder.parse(module.getSource(), module);
		StringWriter w = new StringWriter();
		reader.transferTo(w);
		return DomBuilder.parse(w.toString(), module);
	}
}
