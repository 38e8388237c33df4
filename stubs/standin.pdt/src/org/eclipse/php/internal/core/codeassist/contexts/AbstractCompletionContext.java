// Stand-in for PDT's AbstractCompletionContext (PHP IDE host).
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;
import org.eclipse.php.core.codeassist.ICompletionContext;

public abstract class AbstractCompletionContext implements ICompletionContext {
	private final ISourceModule module;
	private final IDocument document;
	private final int offset;
	private final String prefix;

	protected AbstractCompletionContext(ISourceModule module, IDocument document, int offset, String prefix) {
		this.module = module;
		this.document = document;
		this.offset = offset;
		this.prefix = prefix;
	}

	public ISourceModule getSourceModule() { return module; }
	public IDocument getDocument() { return document; }
	public int getOffset() { return offset; }
	public String getPrefix() { return prefix; }
}
