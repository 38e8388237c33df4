/*
 * Workbench-window action that opens a floating command-line input for Zend tool commands.
 * selectionChanged records the latest selection. run first makes sure the console exists. It then
 * picks a completion provider from a preference and points the shared session at the project of
 * the selected element, or at the workspace root. Finally it opens the input window, with a
 * CommandListener bound to that session observing it.
 */
package org.weldevex.php.framework.ui.actions;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.internal.model.ZendFrameworkContainerInitializer;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.commands.CommandListener;
import org.weldevex.php.framework.ui.commands.SequentialSession;
import org.weldevex.php.framework.ui.window.FloatingInputWindow;
import org.weldevex.php.framework.ui.window.ZendToolContentProposalProvider;

public class ZendToolAction implements IWorkbenchWindowActionDelegate {

	private ISelection selection;

	/**
	 * Returns the same empty array for every input, so no completions appear while completion is
	 * turned off.
	 */
	private final class EmptyProposalProvider implements
			IContentProposalProvider {
		final IContentProposal[] iContentProposals = new IContentProposal[0];

		public IContentProposal[] getProposals(String contents, int position) {
			return iContentProposals;
		}
	}

	public ZendToolAction() {
	}

	public void init(IWorkbenchWindow window) {
	}

	private IResource resolveDefaultLocation() {
		// The workspace root is the fallback when the selection is null, empty, not structured, or
		// cannot be mapped to a resource.
		IResource root = ResourcesPlugin.getWorkspace().getRoot();
		if (selection != null && !selection.isEmpty()
				&& selection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) selection)
					.getFirstElement();
			IResource element = null;
			// A model element is mapped to its resource; a ModelException leaves element null, so
			// the root is used.
			if (firstElement instanceof IModelElement)
				try {
					element = ((IModelElement) firstElement)
							.getCorrespondingResource();
				} catch (ModelException e) {
					// ignore
				}
			if (firstElement instanceof IResource)
				element = (IResource) firstElement;

			if (element != null) {
				// Only the owning project counts: a selected file or folder still resolves to its
				// whole project.
				root = element.getProject();
			}
		}
		return root;
	}

	public void run(IAction action) {
		// The result is discarded; the call only creates the console if it does not exist yet.
		FrameworkUiPlugin.getDefault().getConsole();
		ZendFrameworkContainerInitializer.getContainerPath(true);

		IWorkbenchWindow window = FrameworkUiPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow();
		
		IPreferenceStore preferenceStore = ZendFrameworkPlugin.getDefault().getPreferenceStore();
		// getBoolean yields false when the key has no value, so completion stays off unless this
		// preference is set.
		boolean provideCA = preferenceStore.getBoolean("fw_ca");
		
		IContentProposalProvider contentProposalProvider = null;
		if (provideCA) {
			contentProposalProvider = new ZendToolContentProposalProvider();
		} else {
			contentProposalProvider = new EmptyProposalProvider();
		}
		
		SequentialSession session = SequentialSession.getSession();
		IResource resolvedLocation = resolveDefaultLocation();
		// resolveDefaultLocation never returns null, because of the root fallback.
		session.changeContext(resolvedLocation.getLocationURI());

		FloatingInputWindow floatingCliWindow = new FloatingInputWindow(window
				.getShell(), 64, contentProposalProvider);
		floatingCliWindow.addObserver(new CommandListener(session));

		Rectangle parentShellArea = window.getShell().getClientArea();

		// Places the window a third of the way across and 50 pixels above the vertical middle; for
		// a 900x600 client area this gives x=300 and y=250.
		floatingCliWindow.setLocation(parentShellArea.width / 3,
				(parentShellArea.height / 2) - 50);

		floatingCliWindow.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Enabled for every selection, including an empty one; run then falls back to the
		// workspace root.
		action.setEnabled(true);
		this.selection = selection;
	}

	public void dispose() {
	}

}
