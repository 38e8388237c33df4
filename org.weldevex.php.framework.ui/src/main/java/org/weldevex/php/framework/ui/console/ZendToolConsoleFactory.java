/*
 * Adds the Zend Tool console, a single instance kept by the UI plug-in, to the console manager and
 * shows it in the console view. The static closeConsole removes that same instance from the
 * manager.
 */
package org.weldevex.php.framework.ui.console;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleFactory;
import org.eclipse.ui.console.IConsoleManager;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;

/**
 * Opens the plug-in's Zend Tool console from the console view's Open Console menu.
 */
public class ZendToolConsoleFactory implements IConsoleFactory {

	public void openConsole() {
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		IConsole console = FrameworkUiPlugin.getDefault().getConsole();
		// Adding a console the manager already holds does not create a second entry, so opening
		// the console more than once is harmless.
		manager.addConsoles(new IConsole[] { console });
		manager.showConsoleView(console);
	}

	/**
	 * Static, so it can be called without a factory instance.
	 */
	public static void closeConsole() {
		ConsolePlugin.getDefault().getConsoleManager()
				.removeConsoles(new IConsole[] { FrameworkUiPlugin.getDefault().getConsole() });
	}
}
