package org.weldevex.php.framework.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class BrowseZFLocationDialog extends Dialog {

	public BrowseZFLocationDialog(Shell parentShell) {
		super(parentShell);
	}

	public boolean isDownloading() {
		return false;
	}

	public String getVersion() {
		return null;
	}

	public String getLocation() {
		return null;
	}
}
