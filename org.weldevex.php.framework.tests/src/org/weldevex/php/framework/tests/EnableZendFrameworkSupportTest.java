/*
 * Runs the enable-support command through the handler service with a chosen project selection. It
 * answers the modal dialog the command opens by a display timer that polls for it, then polls the
 * project's framework version until it changes. The package-visible helpers whenOpen, all, button,
 * click and waitFor are reused by other tests. whenOpen must be armed before the command runs,
 * because the command blocks inside the dialog's event loop and the timer answers from there. Each
 * helper uses Display.getCurrent(), so the helpers work only on a thread that owns a display.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;
import org.weldevex.php.framework.internal.core.project.ZendFramework;
import org.weldevex.php.framework.ui.commands.EnableZendFrameworkDialog;

/**
 * Enable Zend Framework Support through the command's handler on selected projects, its dialog
 * answered as a user would.
 */
public class EnableZendFrameworkSupportTest {

	@Test
	public void configuresTheChosenVersionAndSkipsFrameworkProjects() throws Exception {
		// Each project is deleted and recreated, so no version set by an earlier run can remain.
		IProject one = newProject("enable1"), two = newProject("enable2");
		enable(2, two);
		// waitFor returns quietly on timeout, so the assertions after it are what fail.
		waitFor(() -> ZendFramework.getZendFrameworkVersion(two) == 2);
		assertTrue(ZendFramework.isZF2Project(DLTKCore.create(two)));
		// two comes first: were it not skipped, it would be configured as 1 before one
		enable(1, two, one);
		waitFor(() -> ZendFramework.getZendFrameworkVersion(one) == 1);
		assertFalse(ZendFramework.isZF2Project(DLTKCore.create(one)));
		// two keeps version 2 although version 1 was chosen for the whole selection, which shows
		// the handler passed over a project that already has a framework.
		assertEquals(2, ZendFramework.getZendFrameworkVersion(two));
	}

	private static IProject newProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// Removing any leftover first is what lets the check below demand version 0.
		project.delete(true, null);
		project.create(null);
		project.open(null);
		assertEquals(0, ZendFramework.getZendFrameworkVersion(project));
		return project;
	}

	private static void enable(int version, IProject... projects) throws Exception {
		// The timer picks the radio labelled with the version, for example Zend Framework 2, and
		// then presses OK.
		whenOpen(EnableZendFrameworkDialog.class, shell -> {
			click(button(shell, "Zend Framework " + version));
			click(button(shell, IDialogConstants.OK_LABEL));
		});
		IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
		// false leaves the workbench's own selection out of the snapshot, and the selection
		// variable set next gives the handler exactly the projects passed in.
		IEvaluationContext context = handlers.createContextSnapshot(false);
		context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(projects));
		handlers.executeCommandInContext(new ParameterizedCommand(PlatformUI.getWorkbench().getService(ICommandService.class)
				.getCommand("org.weldevex.php.framework.ui.enableZendFrameworkSupport"), null), null, context);
	}

	/** Answers the first window of the class once its shell shows. */
	static void whenOpen(Class<?> window, Consumer<Shell> answer) {
		Display display = Display.getCurrent();
		// Polls every 50 ms on the UI thread, so it also runs while a modal dialog spins its own
		// loop. A JFace Window stores itself as its shell's data, and that is what the class test
		// matches.
		display.timerExec(50, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (window.isInstance(shell.getData()) && shell.isVisible()) {
						answer.accept(shell);
						// Returning after the first match means each call answers exactly one
						// window.
						return;
					}
				}
				// The timer reschedules itself and keeps polling for as long as no matching
				// visible shell appears.
				display.timerExec(50, this);
			}
		});
	}

	/**
	 * Walks the tree depth-first, adding control itself before its descendants in getChildren
	 * order, so index 0 is the first match in the tree. Returns found so calls can chain.
	 */
	static <T extends Control> List<T> all(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				all(child, type, found);
			}
		}
		return found;
	}

	static Button button(Control control, String text) {
		for (Button button : all(control, Button.class, new ArrayList<Button>())) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		// A missing label fails the test, with the label as the message.
		throw new AssertionError(text);
	}

	static void click(Button button) {
		// Radio listeners read getSelection, so the state is set before the event fires, because
		// notifyListeners changes no state by itself. The call has no effect on push buttons.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		Display display = Display.getCurrent();
		// Polls for at most 20 seconds, dispatching pending UI events and sleeping 20 ms whenever
		// none are queued.
		for (long end = System.currentTimeMillis() + 20000; !condition.call() && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				Thread.sleep(20);
			}
		}
	}
}
