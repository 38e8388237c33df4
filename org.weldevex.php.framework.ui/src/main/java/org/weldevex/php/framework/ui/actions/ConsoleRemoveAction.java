/*
 * Action with a localized label and tooltip and the registered close icon; running it asks
 * ZendToolConsoleFactory to close the console.
 */
package org.weldevex.php.framework.ui.actions;

import org.eclipse.jface.action.Action;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.IFrameworkConstants;
import org.weldevex.php.framework.ui.console.ZendToolConsoleFactory;

public class ConsoleRemoveAction extends Action {
	public ConsoleRemoveAction() {
		this.setText(Messages.ConsoleRemoveAction_label);
		this.setToolTipText(Messages.ConsoleRemoveAction_tooltip);
		// Reads the registry through getDefault, so the plug-in must be started before this action
		// is constructed.
		this.setImageDescriptor(FrameworkUiPlugin.getDefault().getImageRegistry().getDescriptor(IFrameworkConstants.IMG_CLOSE_OBJ));
	}

	public void run() {
		ZendToolConsoleFactory.closeConsole();
	}
}
