// Stand-in for PDT's PHP parser (PHP IDE host): maps a php-frontend tree onto the DOM nodes with source offsets.
package org.eclipse.php.internal.core.ast.nodes;

import static org.sonar.plugins.php.api.tree.Tree.Kind.*;

import java.util.*;

import org.eclipse.dltk.core.ISourceModule;
import org.sonar.php.parser.PHPParserBuilder;
import org.sonar.php.tree.impl.PHPTree;
import org.sonar.plugins.php.api.tree.*;
import org.sonar.plugins.php.api.tree.declaration.*;
import org.sonar.plugins.php.api.tree.expression.*;
import org.sonar.plugins.php.api.tree.lexical.SyntaxToken;
import org.sonar.plugins.php.api.tree.statement.*;

import com.sonar.sslr.api.typed.ActionParser;

final class DomBuilder {
	private static final ThreadLocal<ActionParser<Tree>> PARSER = ThreadLocal.withInitial(PHPParserBuilder::createParser);
	private final String src;
	private final List<Integer> lines = new ArrayList<>(List.of(0));

	private DomBuilder(String src) {
		this.src = src;
		for (int i = 0; i < src.length(); i++)
			if (src.charAt(i) == '\n' || src.charAt(i) == '\r' && (i + 1 == src.length() || src.charAt(i + 1) != '\n'))
				lines.add(i + 1);
	}

	/** Throws (a runtime exception of php-frontend) when the source does not parse. */
	static Program parse(String src, ISourceModule module) {
		DomBuilder b = new DomBuilder(src);
		Program p = new Program();
		p.source = src;
		p.module = module;
		p.end = src.length();
		// A syntax error throws here and yields no tree, whereas PDT's parser recovers and marks
		// the bad spots with ASTError nodes.
		CompilationUnitTree cu = (CompilationUnitTree) PARSER.get().parse(src);
		int tag = src.indexOf("<?");
		if (tag != 0 && !src.isEmpty()) { // the HTML before the first PHP tag
			// Leading HTML becomes a GenericNode of kind INLINE_HTML, where PDT builds an
			// InLineHtml node.
			GenericNode html = add(p, new GenericNode());
			html.kind = "INLINE_HTML";
			html.end = tag < 0 ? src.length() : tag;
			p.statements.add(html);
		}
		if (cu.script() != null)
			b.statements(cu.script().statements(), p, p.statements);
		return p;
	}

	private int offset(int line, int column) { return lines.get(line - 1) + column; }

	private int start(Tree t) {
		SyntaxToken f = ((PHPTree) t).getFirstToken();
		return offset(f.line(), f.column());
	}

	private int end(Tree t) {
		SyntaxToken l = ((PHPTree) t).getLastToken();
		return offset(l.endLine(), l.endColumn());
	}

	private <N extends ASTNode> N span(N n, Tree from, Tree to) {
		n.start = start(from);
		n.end = end(to);
		return n;
	}

	private <N extends ASTNode> N span(N n, Tree t) { return span(n, t, t); }
	private String text(ASTNode n) { return src.substring(n.start, n.end); }

	private static <N extends ASTNode> N add(ASTNode parent, N kid) {
		if (kid != null) {
			kid.parent = parent;
			parent.kids.add(kid);
		}
		return kid;
	}

	private Expression expr(ASTNode parent, Tree t) { return t == null ? null : (Expression) add(parent, node(t)); }

	/** Converts statements into owner; statements after "namespace X;" go into that namespace's body. */
	private void statements(List<? extends Tree> trees, ASTNode owner, List<Statement> list) {
		NamespaceDeclaration ns = null;
		for (Tree t : trees) {
			if (!(node(t) instanceof Statement s))
				continue;
			if (ns != null) {
				ns.body.statements.add(add(ns.body, s));
				ns.end = ns.body.end = s.end;
			} else
				list.add(add(owner, s));
			if (s instanceof NamespaceDeclaration d && d.body == null) {
				ns = d;
				d.body = add(d, new Block());
				d.body.start = d.body.end = d.end;
			}
		}
	}

	private ASTNode node(Tree t) {
		if (t instanceof SyntaxToken || t == null || ((PHPTree) t).getFirstToken() == null)
			return null;
		switch (t.getKind()) {
		case NAME_IDENTIFIER, NAMESPACE_NAME:
			Identifier id = span(t.is(NAMESPACE_NAME) ? new NamespaceName() : new Identifier(), t);
			id.name = text(id);
			return id;
		case VARIABLE_IDENTIFIER:
			Variable v = span(new Variable(), t);
			Identifier vn = add(v, new Identifier());
			vn.start = v.start + 1;
			vn.end = v.end;
			vn.name = text(vn);
			v.name = vn;
			return v;
		case NUMERIC_LITERAL, REGULAR_STRING_LITERAL, EXPANDABLE_STRING_LITERAL, HEREDOC_LITERAL, NOWDOC_LITERAL,
				BOOLEAN_LITERAL, NULL_LITERAL, MAGIC_CONSTANT:
			Scalar sc = span(new Scalar(), t);
			sc.value = text(sc);
			// Numbers, booleans, null and magic constants all get type 0, while PDT tells integer,
			// real and system scalars apart.
			sc.type = t.is(NUMERIC_LITERAL, BOOLEAN_LITERAL, NULL_LITERAL, MAGIC_CONSTANT) ? 0 : Scalar.TYPE_STRING;
			return sc;
		case ARRAY_INITIALIZER_FUNCTION, ARRAY_INITIALIZER_BRACKET:
			ArrayCreation ac = span(new ArrayCreation(), t);
			for (ArrayPairTree pt : ((ArrayInitializerTree) t).arrayPairs()) {
				ArrayElement e = add(ac, span(new ArrayElement(), pt));
				e.key = expr(e, pt.key());
				e.value = expr(e, pt.value());
				ac.elements.add(e);
			}
			return ac;
		case FUNCTION_CALL:
			return call((FunctionCallTree) t);
		case NEW_EXPRESSION:
			ClassInstanceCreation ci = span(new ClassInstanceCreation(), t);
			Tree ne = ((NewExpressionTree) t).expression();
			FunctionCallTree fc = ne instanceof FunctionCallTree c ? c : null;
			ci.className = add(ci, span(new ClassName(), fc == null ? ne : fc.callee()));
			ci.className.name = expr(ci.className, fc == null ? ne : fc.callee());
			if (fc != null)
				for (CallArgumentTree a : fc.callArguments())
					ci.ctorParams.add(expr(ci, a.value()));
			return ci;
		case RETURN_STATEMENT:
			ReturnStatement rs = span(new ReturnStatement(), t);
			rs.expression = expr(rs, ((ReturnStatementTree) t).expression());
			return rs;
		case BLOCK:
			Block b = span(new Block(), t);
			statements(((BlockTree) t).statements(), b, b.statements);
			return b;
		case NAMESPACE_STATEMENT:
			NamespaceStatementTree nst = (NamespaceStatementTree) t;
			NamespaceDeclaration nd = span(new NamespaceDeclaration(), t);
			nd.name = (NamespaceName) add(nd, node(nst.namespaceName()));
			if (nst.openCurlyBrace() != null) {
				nd.body = add(nd, span(new Block(), nst.openCurlyBrace(), nst.closeCurlyBrace()));
				statements(nst.statements(), nd.body, nd.body.statements);
			}
			return nd;
		case USE_STATEMENT, GROUP_USE_STATEMENT:
			UseStatementTree ust = (UseStatementTree) t;
			UseStatement us = span(new UseStatement(), t);
			String prefix = ust.prefix() == null ? "" : src.substring(start(ust.prefix()), end(ust.prefix())) + "\\";
			for (UseClauseTree uc : ust.clauses()) {
				UseStatementPart part = add(us, span(new UseStatementPart(), uc));
				part.name = (NamespaceName) add(part, node(uc.namespaceName()));
				part.name.name = prefix + part.name.name;
				part.alias = (Identifier) add(part, node(uc.alias()));
				us.parts.add(part);
			}
			return us;
		case CLASS_DECLARATION, TRAIT_DECLARATION, INTERFACE_DECLARATION:
			ClassDeclarationTree ct = (ClassDeclarationTree) t;
			// Traits become plain ClassDeclarations, where PDT builds a TraitDeclaration.
			TypeDeclaration td = span(t.is(INTERFACE_DECLARATION) ? new InterfaceDeclaration()
					: new ClassDeclaration(), t);
			td.name = (Identifier) add(td, node(ct.name()));
			// Superclass and interface names are only children here, not returned by getters as on
			// PDT's ClassDeclaration.
			add(td, node(ct.superClass()));
			for (NamespaceNameTree i : ct.superInterfaces())
				add(td, node(i));
			td.body = add(td, span(new Block(), ct.openCurlyBraceToken(), ct.closeCurlyBraceToken()));
			statements(ct.members(), td.body, td.body.statements);
			return td;
		case METHOD_DECLARATION:
			MethodDeclarationTree mt = (MethodDeclarationTree) t;
			MethodDeclaration md = span(new MethodDeclaration(), t);
			md.function = add(md, function(span(new FunctionDeclaration(), mt.functionToken(), t), mt));
			return md;
		case FUNCTION_DECLARATION:
			return function(span(new FunctionDeclaration(), t), (FunctionTree) t);
		case PARAMETER:
			ParameterTree pt = (ParameterTree) t;
			FormalParameter fp = span(new FormalParameter(), t);
			if (pt.declaredType() != null) {
				String type = src.substring(start(pt.declaredType()), end(pt.declaredType()));
				Identifier ti = add(fp, span(type.contains("\\") ? new NamespaceName() : new Identifier(), pt.declaredType()));
				ti.name = type.replaceFirst("^\\?\\s*", "");
				fp.type = ti;
			}
			fp.name = expr(fp, pt.variableIdentifier());
			// The default value is only a child node; PDT's FormalParameter also returns it from
			// getDefaultValue.
			expr(fp, pt.initValue());
			return fp;
		default:
			if (t instanceof AssignmentExpressionTree at) {
				Assignment as = span(new Assignment(), t);
				as.left = expr(as, at.variable());
				// The right side is only a child node; PDT's Assignment also returns it from
				// getRightHandSide and keeps the operator.
				expr(as, at.value());
				return as;
			}
			// Every other construct becomes a GenericNode named by its php-frontend kind, where
			// PDT builds a dedicated class such as IfStatement or EchoStatement.
			GenericNode g = span(new GenericNode(), t);
			g.kind = t.getKind().name();
			for (Iterator<Tree> i = ((PHPTree) t).childrenIterator(); i.hasNext();)
				add(g, node(i.next()));
			return g;
		}
	}

	private FunctionDeclaration function(FunctionDeclaration f, FunctionTree t) {
		f.name = (Identifier) add(f, node(t instanceof MethodDeclarationTree m ? m.name()
				: ((FunctionDeclarationTree) t).name()));
		for (ParameterTree p : t.parameters().parameters())
			f.parameters.add((FormalParameter) add(f, node(p)));
		if (t.body() instanceof BlockTree)
			add(f, node(t.body()));
		return f;
	}

	/** name(args), $x->name(args) (MethodInvocation) or X::name(args) (StaticMethodInvocation). */
	private Expression call(FunctionCallTree t) {
		Tree callee = t.callee();
		Expression result = null;
		FunctionInvocation fi;
		if (callee.is(OBJECT_MEMBER_ACCESS, CLASS_MEMBER_ACCESS)) {
			MemberAccessTree ma = (MemberAccessTree) callee;
			fi = span(new FunctionInvocation(), callee = ma.member(), t);
			if (ma.isStatic()) {
				StaticMethodInvocation s = span(new StaticMethodInvocation(), t);
				expr(s, ma.object());
				s.method = add(s, fi);
				result = s;
			} else {
				MethodInvocation m = span(new MethodInvocation(), t);
				m.dispatcher = expr(m, ma.object());
				m.method = add(m, fi);
				result = m;
			}
		} else
			fi = span(new FunctionInvocation(), t);
		fi.functionName = add(fi, span(new FunctionName(), callee));
		fi.functionName.name = expr(fi.functionName, callee);
		for (CallArgumentTree a : t.callArguments())
			fi.parameters.add(expr(fi, a.value()));
		return result == null ? fi : result;
	}
}
