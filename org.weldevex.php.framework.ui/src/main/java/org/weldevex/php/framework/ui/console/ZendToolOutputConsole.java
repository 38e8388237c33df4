package org.weldevex.php.framework.ui.console;

import org.eclipse.ui.console.IOConsole;

public class ZendToolOutputConsole extends IOConsole {

	public ZendToolOutputConsole() {
		super("Zend Tool", null); //$NON-NLS-1$
	}
}
