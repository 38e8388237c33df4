package org.weldevex.php.framework.ui.window;

import java.util.Observer;

import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class FloatingInputWindow extends Window {

	public FloatingInputWindow(Shell parent, int width, IContentProposalProvider provider) {
		super(parent);
	}

	public void addObserver(Observer observer) {
	}

	public void setLocation(int x, int y) {
	}
}
