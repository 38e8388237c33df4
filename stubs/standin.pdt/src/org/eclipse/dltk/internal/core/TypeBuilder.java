// Stand-in for DLTK's source element parser (PHP IDE host): the types of a PHP file from its DOM AST.
package org.eclipse.dltk.internal.core;

import java.io.StringReader;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.dltk.core.*;
import org.eclipse.php.core.compiler.PHPFlags;
import org.eclipse.php.internal.core.ast.nodes.*;

final class TypeBuilder {
	private record Cached(long stamp, IType[] types) {}

	private static final Map<IResource, Cached> CACHE = new ConcurrentHashMap<>();

	/** Cached per file until it changes (elements are equal by value, so any equal module may own them). */
	static IType[] types(SourceModule module) throws ModelException {
		long stamp = module.resource.getModificationStamp();
		Cached c = CACHE.get(module.resource);
		if (c == null || c.stamp != stamp) {
			String src = module.getSource();
			SourceType top = new SourceType(module, null, null, 0);
			try {
				add(top, null, ASTParser.newParser(new StringReader(src), null, false, module).createAST(null).statements());
			} catch (Exception e) {
				// a file that does not parse declares no types
			}
			CACHE.put(module.resource, c = new Cached(stamp, top.getTypes()));
		}
		return c.types;
	}

	/** Adds the types of the statements to list; ns is the enclosing namespace type (or null). */
	private static void add(SourceType list, SourceType ns, List<Statement> statements) {
		// Top-level functions and class fields are not built here, though DLTK lists them as model
		// elements.
		for (Statement s : statements)
			if (s instanceof NamespaceDeclaration nd && nd.getName() != null)
				add(list, member(list, new SourceType(list.parent, nd.getName().getName(), null, PHPFlags.AccNameSpace),
						nd.getName()), nd.getBody().statements());
			else if (s instanceof NamespaceDeclaration nd)
				add(list, null, nd.getBody().statements());
			else if (s instanceof TypeDeclaration td) {
				// Traits get flag 0 and so count as classes here, where PDT marks them AccTrait.
				SourceType t = member(ns == null ? list : ns, new SourceType(ns == null ? list.parent : ns,
						td.getName().getName(), ns == null ? null : ns.name, td instanceof InterfaceDeclaration
								? PHPFlags.AccInterface : 0), td.getName());
				for (Statement m : td.getBody().statements())
					if (m instanceof MethodDeclaration md) {
						FunctionDeclaration f = md.getFunction();
						member(t, new SourceMethod(t, f.getFunctionName().getName(), true), f.getFunctionName()).parameters =
								f.formalParameters().stream().map(p -> new SourceMethod.Parameter()).toArray(IParameter[]::new);
					}
			}
	}

	private static <M extends Member> M member(SourceType owner, M m, ASTNode name) {
		m.nameOffset = name.getStart();
		m.nameLength = name.getLength();
		owner.children.add(m);
		return m;
	}
}
