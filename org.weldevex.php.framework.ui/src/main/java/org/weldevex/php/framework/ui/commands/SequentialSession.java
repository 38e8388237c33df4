package org.weldevex.php.framework.ui.commands;

import java.net.URI;

public class SequentialSession {

	private static final SequentialSession session = new SequentialSession();

	public static SequentialSession getSession() {
		return session;
	}

	public void changeContext(URI location) {
	}
}
