/*
 * Localized strings for the actions package; the static block fills each public field from the
 * messages bundle entry whose key matches the field name.
 */
package org.weldevex.php.framework.ui.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "org.weldevex.php.framework.ui.actions.messages"; //$NON-NLS-1$
	public static String ConsoleRemoveAction_label;
	public static String ConsoleRemoveAction_tooltip;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
