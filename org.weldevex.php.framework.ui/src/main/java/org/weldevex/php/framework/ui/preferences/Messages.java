/*
 * Looks up localized UI strings from one fixed resource bundle, loaded once when the class is
 * initialized.
 */
package org.weldevex.php.framework.ui.preferences;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "org.weldevex.php.framework.ui.preferences.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, e.g. "!abc!", instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
