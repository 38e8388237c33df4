/*
 * Looks up UI strings by key in this package's messages bundle, which is loaded once when the
 * class is initialized.
 */
package org.weldevex.php.framework.ui.window;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "org.weldevex.php.framework.ui.window.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, for example "title" becomes
			// "!title!".
			return "!" + key + '!'; //$NON-NLS-1$
		}
	}
}
