/*
 * Adds a ConsoleRemoveAction to the launch group of the console page's tool bar whenever a page is
 * created for a console this participant is registered for. It does nothing else.
 */
package org.weldevex.php.framework.ui.console;

import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsolePageParticipant;
import org.eclipse.ui.part.IPageBookViewPage;
import org.weldevex.php.framework.ui.actions.ConsoleRemoveAction;

/**
 * Puts the remove action into the tool bar of the Zend Tool console's page.
 */
public class ZendToolConsolePageParticipant implements IConsolePageParticipant {

	/**
	 * Each page gets its own new action instance.
	 */
	public void init(IPageBookViewPage page, IConsole console) {
		page.getSite().getActionBars().getToolBarManager()
				.appendToGroup(IConsoleConstants.LAUNCH_GROUP, new ConsoleRemoveAction());
	}

	/**
	 * Offers no adapters.
	 */
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	/**
	 * Holds no resources and ignores activation, so the lifecycle methods are empty.
	 */
	public void dispose() {
	}

	public void activated() {
	}

	public void deactivated() {
	}
}
