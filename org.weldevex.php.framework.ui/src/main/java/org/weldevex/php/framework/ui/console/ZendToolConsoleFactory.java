package org.weldevex.php.framework.ui.console;

import org.eclipse.ui.console.IConsoleFactory;

public class ZendToolConsoleFactory implements IConsoleFactory {

	public void openConsole() {
	}

	public static void closeConsole() {
	}
}
