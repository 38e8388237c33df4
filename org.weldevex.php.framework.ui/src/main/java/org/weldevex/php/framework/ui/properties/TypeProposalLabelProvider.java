/*
 * Label provider for type proposals in a content-assist popup: the text is the proposal's content
 * string, and the icon is chosen from the DLTK type's PHP modifier flags.
 */
package org.weldevex.php.framework.ui.properties;

import org.eclipse.dltk.core.IType;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.dltk.ui.DLTKPluginImages;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.php.core.compiler.PHPFlags;
import org.eclipse.php.internal.ui.util.PHPPluginImages;
import org.eclipse.swt.graphics.Image;
import org.weldevex.php.framework.ZendFrameworkPlugin;

public class TypeProposalLabelProvider extends LabelProvider {

	private Image fInterfaceImage;
	private Image fClassImage;

	/**
	 * Both images are taken once from the PHP and DLTK plugin image registries and reused for
	 * every element.
	 */
	public TypeProposalLabelProvider() {
		super();
		fInterfaceImage = PHPPluginImages
				.get("org.eclipse.php.ui.phpinterfacedata.png"); //$NON-NLS-1$
		fClassImage = DLTKPluginImages.get("org.eclipse.dltk.ui.class_obj.png"); //$NON-NLS-1$
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof TypeContentProposal) {
			TypeContentProposal p = (TypeContentProposal) element;
			IType type = p.getType();
			try {
				// The class flag is checked before the interface flag; a type matching neither
				// gets no icon, and a ModelException while reading the flags is logged and also
				// gives no icon.
				if (PHPFlags.isClass(type.getFlags())) {
					return fClassImage;
				} else if (PHPFlags.isInterface(type.getFlags())) {
					return fInterfaceImage;
				}
			} catch (ModelException e) {
				ZendFrameworkPlugin.log(e);
				return null;
			}
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof IContentProposal) {
			return ((IContentProposal) element).getContent();
		}
		// Elements that are not proposals fall back to the default LabelProvider text.
		return super.getText(element);
	}

}
