// Stand-in for ModelElementHyperlink of DLTK (PHP IDE host): a hyperlink that opens a model element
// with an open action.
package org.eclipse.dltk.internal.ui.editor;

import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.ui.actions.OpenAction;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;

public class ModelElementHyperlink implements IHyperlink {
	private final IRegion region;
	private final Object element;
	private final OpenAction action;

	public ModelElementHyperlink(IRegion region, Object element, OpenAction action) {
		this.region = region;
		this.element = element;
		this.action = action;
	}

	public Object getElement() {
		return element;
	}

	public IRegion getHyperlinkRegion() {
		return region;
	}

	public String getTypeLabel() {
		return null;
	}

	public String getHyperlinkText() {
		return "Open " + (element instanceof IModelElement e ? e.getElementName() : String.valueOf(element)); //$NON-NLS-1$
	}

	public void open() {
		action.run(new Object[] { element });
	}
}
