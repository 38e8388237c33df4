package org.weldevex.php.framework.ui.window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A small tool window over its parent with one command line: Enter hands the line to the
 * observers and clears it, Escape closes the window, Ctrl+Space (or a space) proposes completions.
 */
@SuppressWarnings("deprecation")
public class FloatingInputWindow extends Window {

	/**
	 * Measured in characters and converted to pixels with the text font when the contents are
	 * built.
	 */
	private final int width;
	private final IContentProposalProvider provider;
	/**
	 * Observers are notified in the order they were added.
	 */
	private final List<Observer> observers = new ArrayList<Observer>();
	/**
	 * Proposal images by label; Proposal.getImage() makes a new image each call, so each label's is
	 * made once and all are disposed with the window.
	 */
	private final Map<String, Image> images = new HashMap<String, Image>();
	/**
	 * While null, the window uses the default initial location.
	 */
	private Point location;

	/**
	 * @param width
	 *            the width of the command line in characters
	 */
	public FloatingInputWindow(Shell parent, int width, IContentProposalProvider provider) {
		super(parent);
		this.width = width;
		this.provider = provider;
		// A tool window with title bar, close box and resizable border.
		setShellStyle(SWT.TOOL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	/**
	 * Places the window at (x, y) of the parent's client area.
	 */
	public void setLocation(int x, int y) {
		location = new Point(x, y);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.getString("FloatingInputWindow.title")); //$NON-NLS-1$
		// Images are disposed together with the shell, since the map holds the only references to
		// them.
		shell.addDisposeListener(event -> images.values().forEach(Image::dispose));
	}

	protected Point getInitialLocation(Point initialSize) {
		// The stored point is relative to the parent, so it is converted to display coordinates.
		return location == null ? super.getInitialLocation(initialSize)
				: getParentShell().toDisplay(location);
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().margins(2, 2).applyTo(composite);
		Text text = new Text(composite, SWT.SINGLE | SWT.BORDER);
		text.setMessage(Messages.getString("FloatingInputWindow.hint")); //$NON-NLS-1$
		// A GC is needed only for the font metrics and is disposed right after the width hint is
		// set.
		GC gc = new GC(text);
		GridDataFactory.fillDefaults().grab(true, false)
				.hint(Dialog.convertWidthInCharsToPixels(gc.getFontMetrics(), width), SWT.DEFAULT).applyTo(text);
		gc.dispose();
		ContentProposalAdapter adapter = new ContentProposalAdapter(text, new TextContentAdapter(), provider,
				KeyStroke.getInstance(SWT.CTRL, ' '), new char[] { ' ' });
		adapter.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((IContentProposal) element).getLabel();
			}

			public Image getImage(Object element) {
				return element instanceof ZendToolContentProposalProvider.Proposal ? images.computeIfAbsent(
						getText(element), label -> ((ZendToolContentProposalProvider.Proposal) element).getImage())
						: null;
			}
		});
		// While proposals are shown the adapter, listening first, clears doit so the keys go to them.
		text.addListener(SWT.Traverse, event -> {
			// A cleared doit means the proposal popup already used the key, so Escape or Enter
			// must not act here too.
			if (!event.doit)
				return;
			if (event.detail == SWT.TRAVERSE_ESCAPE)
				close();
			else if (event.detail == SWT.TRAVERSE_RETURN && !text.getText().isBlank()) {
				String line = text.getText();
				// The line is cleared before observers run, so they get the text as an argument
				// and any text they set in the field is kept.
				text.setText(""); //$NON-NLS-1$
				for (Observer observer : observers)
					observer.update(null, line);
			}
		});
		return composite;
	}
}
