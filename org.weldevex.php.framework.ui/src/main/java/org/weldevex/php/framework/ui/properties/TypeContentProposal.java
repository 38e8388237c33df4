/*
 * Wraps a DLTK type as a field-assist proposal whose content is the type name, prefixed with its
 * parent's name and a backslash unless that parent is a source module; label, description and
 * cursor position all come from that same string.
 */
package org.weldevex.php.framework.ui.properties;

import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.IType;
import org.eclipse.jface.fieldassist.IContentProposal;

public class TypeContentProposal implements IContentProposal {

	private IType type;

	public TypeContentProposal(IType type) {
		this.type = type;
	}

	public String getContent() {
		IModelElement namespace = type.getParent();

		String nmspc = ""; //$NON-NLS-1$
		// A type ClassName whose parent element is named Namespace yields "Namespace\ClassName",
		// while a type whose parent is the source module yields just "ClassName".
		if (namespace != null && !(namespace instanceof ISourceModule)) {
			nmspc = namespace.getElementName() + "\\"; //$NON-NLS-1$
		}

		return nmspc + type.getElementName();
	}

	public int getCursorPosition() {
		return getContent().length();
	}

	public String getLabel() {
		return getContent();
	}

	public String getDescription() {
		return getContent();
	}

	public IType getType() {
		return type;
	}

}
