/*
 * Each test recreates project zftool and registers user library ZF test, whose one entry is the
 * library folder of the distribution named by system property zf.standin. It selects that library
 * in the plug-in preference and opens the Zend Tool window on the project through ZendToolAction.
 * Lines are typed into the window's Text and submitted with a Return traverse event. Output is
 * awaited in the plug-in console document after the offset recorded at setup, and its colour is
 * compared with the store's colour preferences. After each test an Escape traverse must dispose
 * the window, and the library preference goes back to its default.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IAccessRule;
import org.eclipse.dltk.core.IBuildpathAttribute;
import org.eclipse.dltk.core.IBuildpathEntry;
import org.eclipse.dltk.internal.core.BuildpathEntry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IConsoleDocumentPartitioner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.actions.ZendToolAction;

/**
 * Lines entered in the Zend Tool window opened by the action on a selected project run in the
 * session, with the stand-in Zend Framework distribution (system property zf.standin) as library.
 */
public class ZendToolTest {

	/**
	 * Preference key that names the user library the tool uses. The error test sets it to empty
	 * and to an unknown name.
	 */
	private static final String LIBRARY_KEY = "zend_framework_version"; //$NON-NLS-1$

	private final IPreferenceStore store = ZendFrameworkPlugin.getDefault().getPreferenceStore();
	private final IDocument document = FrameworkUiPlugin.getDefault().getConsole().getDocument();
	private IProject project;
	private Text input;
	/**
	 * The console length once the window is open. Searches start here, so output left by earlier
	 * tests cannot satisfy them.
	 */
	private int start;

	@Before
	public void openWindowOnProject() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("zftool"); //$NON-NLS-1$
		// Deleting with content also removes files that an earlier zf create project left on disk.
		if (project.exists())
			project.delete(true, true, null);
		project.create(null);
		project.open(null);
		DLTKCore.setUserLibrary("ZF test", new IBuildpathEntry[] { new BuildpathEntry(3, 1, //$NON-NLS-1$
				new Path(System.getProperty("zf.standin")).append("library"), false, //$NON-NLS-1$ //$NON-NLS-2$
				BuildpathEntry.INCLUDE_ALL, BuildpathEntry.EXCLUDE_NONE, new IAccessRule[0], false,
				new IBuildpathAttribute[0], true) });
		store.setValue(LIBRARY_KEY, "ZF test"); //$NON-NLS-1$

		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ZendToolAction action = new ZendToolAction();
		// An empty Action only fills the IAction argument that the action-delegate methods take.
		Action handle = new Action() {
		};
		action.selectionChanged(handle, new StructuredSelection(project));
		action.run(handle);
		// The input is the first child of the first child of a visible child shell of the
		// workbench window; if several shells qualify, the last one wins.
		for (Shell shell : parent.getShells())
			if (shell.isVisible() && shell.getChildren()[0] instanceof Composite composite
					&& composite.getChildren()[0] instanceof Text text)
				input = text;
		start = document.getLength();
	}

	@After
	public void escapeClosesWindow() {
		Event escape = new Event();
		escape.detail = SWT.TRAVERSE_ESCAPE;
		input.notifyListeners(SWT.Traverse, escape);
		assertTrue(input.isDisposed());
		store.setToDefault(LIBRARY_KEY);
	}

	@Test
	public void zfRunsInTheProjectAndItsOutputReachesTheConsole() throws Exception {
		enter("zf create project ."); //$NON-NLS-1$
		enter("zf show version"); //$NON-NLS-1$
		// The echoed command is styled as a command, and the tool's reply as a message.
		assertColour("zf show version", "pc_command_color"); //$NON-NLS-1$ //$NON-NLS-2$
		assertColour("Zend Framework Version: 1.12.20", "pc_message_color"); //$NON-NLS-1$ //$NON-NLS-2$
		// the refresh adds the files one by one, so both are awaited
		waitUntil(() -> project.getFile("application/controllers/IndexController.php").exists() //$NON-NLS-1$
				&& project.getFile("public/index.php").exists()); //$NON-NLS-1$
	}

	@Test
	public void cdSwitchesTheContext() throws Exception {
		enter("zf create project ."); //$NON-NLS-1$
		// cd .. moves the session to the project's parent folder, where no project profile is
		// found, so the controller command fails with an error line.
		enter("cd .."); //$NON-NLS-1$
		enter("zf create controller Album"); //$NON-NLS-1$
		assertColour("A project profile was not found.", "pc_error_color"); //$NON-NLS-1$ //$NON-NLS-2$
		// The relative name leads back into the project, and the same command then creates the
		// controller and its view script.
		enter("cd zftool"); //$NON-NLS-1$
		enter("zf create controller Album"); //$NON-NLS-1$
		waitUntil(() -> project.getFile("application/controllers/AlbumController.php").exists() //$NON-NLS-1$
				&& project.getFile("application/views/scripts/album/index.phtml").exists()); //$NON-NLS-1$
	}

	@Test
	public void unknownCommandAndMissingLibraryAreErrors() throws Exception {
		enter("zf nothing"); //$NON-NLS-1$
		assertColour("Unknown command: zf nothing", "pc_error_color"); //$NON-NLS-1$ //$NON-NLS-2$
		// A failing zf run also reports its exit value as an error.
		assertColour("zf ended with exit value 1", "pc_error_color"); //$NON-NLS-1$ //$NON-NLS-2$
		// An empty library name and an unknown one each lead to their own error line.
		store.setValue(LIBRARY_KEY, ""); //$NON-NLS-1$
		enter("zf show version"); //$NON-NLS-1$
		assertColour("No Zend Framework library is chosen", "pc_error_color"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setValue(LIBRARY_KEY, "missing"); //$NON-NLS-1$
		enter("zf show version"); //$NON-NLS-1$
		assertColour("No bin/zf.php found for the Zend Framework library missing", "pc_error_color"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void enter(String line) {
		input.setText(line);
		Event enter = new Event();
		enter.detail = SWT.TRAVERSE_RETURN;
		// A Return traverse submits the line, as pressing Enter in the field would.
		input.notifyListeners(SWT.Traverse, enter);
	}

	/**
	 * Waits for the text to appear in the console after the test's start and checks its colour.
	 */
	private void assertColour(String text, String colourKey) throws InterruptedException {
		// Searching from start only finds output written during this test; the first occurrence is
		// the one whose style is checked.
		waitUntil(() -> document.get().indexOf(text, start) >= 0);
		int offset = document.get().indexOf(text, start);
		// The first style range over the text must have the foreground stored under colourKey.
		assertEquals(PreferenceConverter.getColor(store, colourKey),
				((IConsoleDocumentPartitioner) document.getDocumentPartitioner())
						.getStyleRanges(offset, text.length())[0].foreground.getRGB());
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// The limit is 30 seconds and a timeout fails with the message timed out. Events are
		// dispatched meanwhile so work posted to the display can run, with a 10 ms sleep when none
		// are queued.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end); //$NON-NLS-1$
			if (!Display.getCurrent().readAndDispatch())
				Thread.sleep(10);
		}
	}
}
