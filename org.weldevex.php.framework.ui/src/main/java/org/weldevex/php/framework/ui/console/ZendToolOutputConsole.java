package org.weldevex.php.framework.ui.console;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.IFrameworkConstants;

/**
 * The Zend Tool console: commands, their output and errors in three streams coloured, wrapped and
 * limited after the pc_* preferences of the core plug-in, applied again whenever one changes.
 */
public class ZendToolOutputConsole extends MessageConsole {

	/**
	 * Field initializers run before the constructor body, so the streams exist when
	 * applyPreferences first uses them.
	 */
	private final MessageConsoleStream commandStream = newMessageStream();
	private final MessageConsoleStream messageStream = newMessageStream();
	private final MessageConsoleStream errorStream = newMessageStream();

	public ZendToolOutputConsole() {
		super("Zend Tool", FrameworkUiPlugin.getDefault().getImageRegistry() //$NON-NLS-1$
				.getDescriptor(IFrameworkConstants.IMG_ZF_OBJ));
		IPreferenceStore store = ZendFrameworkPlugin.getDefault().getPreferenceStore();
		applyPreferences(store);
		// Any property change re-applies every setting. The listener is never removed, matching
		// the console's plug-in-long lifetime.
		store.addPropertyChangeListener(event -> applyPreferences(store));
	}

	private void applyPreferences(IPreferenceStore store) {
		commandStream.setColor(new Color(PreferenceConverter.getColor(store, "pc_command_color"))); //$NON-NLS-1$
		messageStream.setColor(new Color(PreferenceConverter.getColor(store, "pc_message_color"))); //$NON-NLS-1$
		errorStream.setColor(new Color(PreferenceConverter.getColor(store, "pc_error_color"))); //$NON-NLS-1$
		boolean show = store.getBoolean("pc_show_on_message"); //$NON-NLS-1$
		commandStream.setActivateOnWrite(show);
		messageStream.setActivateOnWrite(show);
		errorStream.setActivateOnWrite(show);
		// -1 turns off fixed width. With wrapping on and a width of 120, lines wrap at 120
		// columns.
		setConsoleWidth(store.getBoolean("pc_wrap") ? store.getInt("pc_width") : -1); //$NON-NLS-1$ //$NON-NLS-2$
		// The low water mark is what remains after the high one is passed: four fifths of it.
		int high = store.getBoolean("pc_limit_output") ? store.getInt("pc_high_water_mark") : -1; //$NON-NLS-1$ //$NON-NLS-2$
		// For example, a high mark of 100000 gives 80000, and 1001 gives 800 by integer division.
		// With limiting off, both marks are -1.
		setWaterMarks(high < 0 ? -1 : high * 4 / 5, high);
	}

	public MessageConsoleStream getCommandStream() {
		return commandStream;
	}

	public MessageConsoleStream getMessageStream() {
		return messageStream;
	}

	public MessageConsoleStream getErrorStream() {
		return errorStream;
	}

	/**
	 * The plug-in keeps this one console for its lifetime; the console manager disposes a console
	 * it removes, so disposal is skipped to let the console be opened again after it is closed.
	 */
	protected void dispose() {
	}
}
