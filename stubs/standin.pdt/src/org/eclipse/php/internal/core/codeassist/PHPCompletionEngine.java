// Stand-in for PHPCompletionEngine of the PHP IDE host (PDT): detects the completion context at an
// offset from the text, asks every org.eclipse.php.core.completionStrategyFactories extension for
// strategies, applies them with itself as the reporter and collects the names they report.
package org.eclipse.php.internal.core.codeassist;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.php.core.codeassist.ICompletionContext;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.core.codeassist.ICompletionStrategyFactory;
import org.eclipse.php.internal.core.codeassist.contexts.ClassObjMemberContext;
import org.eclipse.php.internal.core.codeassist.contexts.ClassStaticMemberContext;
import org.eclipse.php.internal.core.codeassist.contexts.GlobalStatementContext;
import org.eclipse.php.internal.core.codeassist.contexts.QuotesContext;
import org.eclipse.php.internal.core.util.text.PHPTextSequenceUtilities;

public class PHPCompletionEngine implements ICompletionReporter {
	private final List<String> names = new ArrayList<>();

	/** Completes at the offset of the module's file contents; returns the proposed names in report order. */
	public List<String> complete(ISourceModule module, int offset) {
		try {
			return complete(module, new Document(module.getSource()), offset);
		} catch (ModelException e) {
			ILog.of(getClass()).error(e.getMessage(), e);
			return new ArrayList<>();
		}
	}

	public List<String> complete(ISourceModule module, IDocument document, int offset) {
		names.clear();
		ICompletionContext[] contexts = detectContexts(module, document, offset);
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.php.core.completionStrategyFactories")) { //$NON-NLS-1$
			try {
				for (ICompletionStrategy s : ((ICompletionStrategyFactory) e.createExecutableExtension("class")).create(contexts)) { //$NON-NLS-1$
					try {
						s.init(new CompletionCompanion());
						s.apply(this);
					} catch (Exception x) {
						ILog.of(getClass()).error("completion strategy " + s.getClass().getName(), x); //$NON-NLS-1$
					}
				}
			} catch (Exception x) {
				ILog.of(getClass()).error("completion strategy factory " + e.getAttribute("class"), x); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return new ArrayList<>(names);
	}

	public void reportField(IField field, String suffix, ISourceRange replaceRange, boolean removeDollar) {
		names.add(field.getElementName());
	}

	public void reportField(IField field, String suffix, ISourceRange replaceRange, int relevance) {
		names.add(field.getElementName());
	}

	public void reportMethod(IMethod method, String suffix, ISourceRange replaceRange) {
		names.add(method.getElementName());
	}

	/**
	 * Scans the text up to the offset: inside a string literal gives a QuotesContext, after "->" or
	 * "::" a class member context, elsewhere in PHP code outside class and function bodies a
	 * GlobalStatementContext; HTML, comments and other positions give none.
	 */
	static ICompletionContext[] detectContexts(ISourceModule module, IDocument document, int offset) {
		String s = document.get();
		char state = 'h'; // h = HTML, p = PHP, l = line comment, b = block comment, else the open quote
		int quote = 0;
		boolean body = false; // a function or class keyword was seen since the last statement
		Deque<Boolean> braces = new ArrayDeque<>(); // per open brace: whether it opens a class/function body
		for (int i = 0; i < offset; i++) {
			char c = s.charAt(i);
			if (state == 'h') {
				if (s.startsWith("<?", i)) { //$NON-NLS-1$
					state = 'p';
					i += s.startsWith("<?php", i) ? 4 : 1; //$NON-NLS-1$
				}
			} else if (state == 'l' || state == 'p') {
				if (s.startsWith("?>", i)) { //$NON-NLS-1$
					state = 'h';
					i++;
				} else if (state == 'l') {
					state = c == '\n' ? 'p' : 'l';
				} else if (c == '\'' || c == '"' || c == '`') {
					state = c;
					quote = i;
				} else if (c == '#' || s.startsWith("//", i)) { //$NON-NLS-1$
					state = 'l';
				} else if (s.startsWith("/*", i)) { //$NON-NLS-1$
					state = 'b';
					i++;
				} else if (c == '{') {
					braces.push(body);
					body = false;
				} else if (c == '}') {
					braces.poll();
				} else if (c == ';') {
					body = false;
				} else if (PHPTextSequenceUtilities.isIdentifierPart(c) && (i == 0 || !PHPTextSequenceUtilities.isIdentifierPart(s.charAt(i - 1)) && s.charAt(i - 1) != '$')) {
					int e = i;
					while (e < s.length() && PHPTextSequenceUtilities.isIdentifierPart(s.charAt(e))) {
						e++;
					}
					boolean member = i >= 2 && (s.startsWith("::", i - 2) || s.startsWith("->", i - 2)); //$NON-NLS-1$ //$NON-NLS-2$
					body |= !member && s.substring(i, e).toLowerCase().matches("function|fn|class|interface|trait"); //$NON-NLS-1$
					i = e - 1;
				}
			} else if (state == 'b') {
				if (s.startsWith("*/", i)) { //$NON-NLS-1$
					state = 'p';
					i++;
				}
			} else if (c == '\\') {
				i++;
			} else if (c == state) {
				state = 'p';
			}
		}
		if (state != 'p' && state != 'h' && state != 'l' && state != 'b') {
			return new ICompletionContext[] { new QuotesContext(module, document, offset, s.substring(quote + 1, offset)) };
		}
		if (state != 'p') {
			return new ICompletionContext[0];
		}
		int start = offset;
		while (start > 0 && PHPTextSequenceUtilities.isIdentifierPart(s.charAt(start - 1))) {
			start--;
		}
		if (start > 0 && s.charAt(start - 1) == '$') {
			start--;
		}
		String prefix = s.substring(start, offset);
		int op = start;
		while (op > 0 && Character.isWhitespace(s.charAt(op - 1))) {
			op--;
		}
		if (op >= 2 && (s.startsWith("->", op - 2) || s.startsWith("::", op - 2))) { //$NON-NLS-1$ //$NON-NLS-2$
			int end = op - 2, r = end;
			while (r > 0 && Character.isWhitespace(s.charAt(r - 1))) {
				end = --r;
			}
			while (r > 0 && (PHPTextSequenceUtilities.isIdentifierPart(s.charAt(r - 1)) || s.charAt(r - 1) == '\\')) {
				r--;
			}
			r -= r > 0 && s.charAt(r - 1) == '$' ? 1 : 0;
			String receiver = s.substring(r, end);
			boolean parent = receiver.equalsIgnoreCase("parent"); //$NON-NLS-1$
			return new ICompletionContext[] { s.charAt(op - 1) == '>'
					? new ClassObjMemberContext(module, document, offset, prefix, receiver.equals("$this"), parent) //$NON-NLS-1$
					: new ClassStaticMemberContext(module, document, offset, prefix, receiver.equalsIgnoreCase("self"), parent) }; //$NON-NLS-1$
		}
		return braces.contains(true) ? new ICompletionContext[0]
				: new ICompletionContext[] { new GlobalStatementContext(module, document, offset, prefix) };
	}
}
