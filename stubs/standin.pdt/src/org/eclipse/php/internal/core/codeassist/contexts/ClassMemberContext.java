// Stand-in for PDT's ClassMemberContext (PHP IDE host): the caret is after -> or ::.
package org.eclipse.php.internal.core.codeassist.contexts;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.jface.text.IDocument;

public class ClassMemberContext extends AbstractCompletionContext {
	public ClassMemberContext(ISourceModule module, IDocument document, int offset, String prefix) {
		super(module, document, offset, prefix);
	}
}
