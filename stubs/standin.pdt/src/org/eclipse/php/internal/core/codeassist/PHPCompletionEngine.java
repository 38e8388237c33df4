// Stand-in for PDT's PHPCompletionEngine (PHP IDE host): runs the completion strategies, collects names.
package org.eclipse.php.internal.core.codeassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.jface.text.IDocument;

public class PHPCompletionEngine implements ICompletionReporter {
	private final List<String> names = new ArrayList<>();

	public List<String> complete(ISourceModule module, int offset) {
		return names;
	}

	public List<String> complete(ISourceModule module, IDocument document, int offset) {
		return names;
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
}
