package org.weldevex.php.framework.ui.commands;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands each line entered in the input window to the session.
 */
@SuppressWarnings("deprecation")
public class CommandListener implements Observer {

	private final SequentialSession session;

	public CommandListener(SequentialSession session) {
		this.session = session;
	}

	public void update(Observable o, Object arg) {
		// The argument must be the entered line. run only queues it on the session thread.
		session.run((String) arg);
	}
}
