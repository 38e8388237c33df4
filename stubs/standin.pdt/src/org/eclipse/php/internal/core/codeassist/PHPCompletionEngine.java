// Stand-in for PDT's PHPCompletionEngine (PHP IDE host): runs the completionStrategyFactories' strategies.
package org.eclipse.php.internal.core.codeassist;

import java.util.*;

import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.*;
import org.eclipse.jface.text.*;
import org.eclipse.php.core.codeassist.*;
import org.eclipse.php.internal.core.codeassist.contexts.*;
import org.eclipse.php.internal.core.util.text.PHPTextSequenceUtilities;

public class PHPCompletionEngine implements ICompletionReporter {
	private final List<Report> reports = new ArrayList<>();

	/** Stand-in only: a reported element and the range its proposal replaces. */
	public record Report(IModelElement element, ISourceRange range) {
	}

	/** Stand-in only: what the last complete reported, in report order. */
	public List<Report> reports() { return reports; }

	/** Stand-in only: the names the strategies for the contexts at the offset report, in report order. */
	public List<String> complete(ISourceModule module, int offset) {
		reports.clear();
		ICompletionContext[] contexts;
		try {
			contexts = contexts(module, new Document(module.getSource()), offset);
		} catch (ModelException e) {
			ILog.of(getClass()).error(e.getMessage(), e);
			return new ArrayList<>();
		}
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.php.core.completionStrategyFactories"))
			try {
				for (ICompletionStrategy s : ((ICompletionStrategyFactory) e.createExecutableExtension("class")).create(contexts))
					try {
						s.init(new CompletionCompanion());
						s.apply(this);
					} catch (Exception x) {
						ILog.of(getClass()).error(s.getClass().getName(), x);
					}
			} catch (Exception x) {
				ILog.of(getClass()).error(e.getAttribute("class"), x);
			}
		return new ArrayList<>(reports.stream().map(r -> r.element().getElementName()).toList());
	}

	public void reportField(IField field, String suffix, ISourceRange range, boolean removeDollar) { report(field, range); }
	public void reportField(IField field, String suffix, ISourceRange range, int relevance) { report(field, range); }
	public void reportMethod(IMethod method, String suffix, ISourceRange range) { report(method, range); }

	private void report(IModelElement element, ISourceRange range) {
		reports.add(new Report(element, range));
	}

	/** In a string a QuotesContext, after -> or :: a member context, in PHP outside class and function bodies a
	 *  GlobalStatementContext; none in HTML and comments. */
	static ICompletionContext[] contexts(ISourceModule module, IDocument document, int offset) {
		String s = document.get();
		char state = 'h'; // h HTML, p PHP, l line comment, b block comment, else the open quote
		int quote = 0;
		boolean body = false; // "function" or "class" seen since the last ; or {
		Deque<Boolean> braces = new ArrayDeque<>(); // per open brace: opens a class/function body
		for (int i = 0; i < offset; i++) {
			char c = s.charAt(i);
			if (state == 'h') {
				if (s.startsWith("<?", i)) {
					state = 'p';
					i += s.startsWith("<?php", i) ? 4 : 1;
				}
			} else if ((state == 'p' || state == 'l') && s.startsWith("?>", i)) {
				state = 'h';
				i++;
			} else if (state == 'l')
				state = c == '\n' ? 'p' : 'l';
			else if (state == 'b') {
				if (s.startsWith("*/", i)) {
					state = 'p';
					i++;
				}
			} else if (state != 'p') {
				i += c == '\\' ? 1 : 0;
				state = c == state ? 'p' : state;
			} else if (c == '\'' || c == '"' || c == '`') {
				state = c;
				quote = i;
			} else if (c == '#' || s.startsWith("//", i))
				state = 'l';
			else if (s.startsWith("/*", i)) {
				state = 'b';
				i++;
			}
			else if (c == '{') {
				braces.push(body);
				body = false;
			} else if (c == '}')
				braces.poll();
			else if (c == ';')
				body = false;
			else if (id(c) && (i == 0 || !id(s.charAt(i - 1)) && s.charAt(i - 1) != '$')) {
				int e = i;
				while (e < s.length() && id(s.charAt(e)))
					e++;
				boolean member = i >= 2 && (s.startsWith("::", i - 2) || s.startsWith("->", i - 2));
				body |= !member && s.substring(i, e).toLowerCase().matches("function|fn|class|interface|trait");
				i = e - 1;
			}
		}
		if ("hlbp".indexOf(state) < 0)
			return new ICompletionContext[] { new QuotesContext(module, document, offset, s.substring(quote + 1, offset)) };
		if (state != 'p')
			return new ICompletionContext[0];
		int start = PHPTextSequenceUtilities.readIdentifierStartIndex(s, offset, true), op = start;
		String prefix = s.substring(start, offset);
		while (op > 0 && Character.isWhitespace(s.charAt(op - 1)))
			op--;
		if (op >= 2 && (s.startsWith("->", op - 2) || s.startsWith("::", op - 2))) {
			int end = op - 2;
			while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
				end--;
			String receiver = s.substring(PHPTextSequenceUtilities.readIdentifierStartIndex(s, end, true), end);
			boolean parent = receiver.equalsIgnoreCase("parent");
			return new ICompletionContext[] { s.charAt(op - 1) == '>'
					? new ClassObjMemberContext(module, document, offset, prefix, receiver.equals("$this"), parent)
					: new ClassStaticMemberContext(module, document, offset, prefix, receiver.equalsIgnoreCase("self"), parent) };
		}
		// Inside class and function bodies no context is given, unlike PDT's class and method
		// statement contexts.
		return braces.contains(true) ? new ICompletionContext[0]
				: new ICompletionContext[] { new GlobalStatementContext(module, document, offset, prefix) };
	}

	private static boolean id(char c) {
		return PHPTextSequenceUtilities.isIdentifierPart(c);
	}
}
