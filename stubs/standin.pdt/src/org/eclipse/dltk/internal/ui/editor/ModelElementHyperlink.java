// Stand-in for DLTK's ModelElementHyperlink (PHP IDE host).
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

	/** Stand-in only: the linked element. */
	public Object getElement() { return element; }
	public IRegion getHyperlinkRegion() { return region; }
	public String getTypeLabel() { return null; }
	public String getHyperlinkText() { return "Open " + (element instanceof IModelElement e ? e.getElementName() : element); }
	public void open() { action.run(new Object[] { element }); }
}
