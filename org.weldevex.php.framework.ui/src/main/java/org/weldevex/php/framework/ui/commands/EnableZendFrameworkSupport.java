/*
 * Command handler that turns selected projects into Zend Framework projects. setEnabled and
 * execute both filter the selection through getEligibleProjects. That method keeps projects, or
 * elements that adapt to projects, which lack the Zend Framework nature. execute asks for a
 * framework version in a dialog, then runs the configuration in a background Job. runJob
 * configures each project with ZendFramework2 for version 2 and with ZendFramework for any other
 * value.
 */
package org.weldevex.php.framework.ui.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.handlers.HandlerUtil;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.internal.core.project.ZendFramework;
import org.weldevex.php.framework.internal.core.project.ZendFramework2;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;

/**
 * Handler which will perform the Zend Framework related configuration on a PHP
 * project.
 *
 */
public class EnableZendFrameworkSupport extends AbstractHandler {

	/**
	 * Enablement is recomputed only when the context carries a selection; otherwise the previous
	 * base state is kept.
	 */
	public void setEnabled(Object evaluationContext) {
		if (evaluationContext instanceof IEvaluationContext) {

			IEvaluationContext ctx = (IEvaluationContext) evaluationContext;
			Object sel = ctx.getVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME);
			if (sel instanceof ISelection) {
				ISelection selection = (ISelection) sel;
				setBaseEnabled(getEligibleProjects(selection).size() > 0);
			}
		}
		super.setEnabled(evaluationContext);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		// Final so that the anonymous Job can capture it; the list is built once, here on the
		// calling thread.
		final List<IProject> projects = getEligibleProjects(selection);
		Shell shell = HandlerUtil.getActiveShell(event);
		if (projects.size() == 0) {
			MessageDialog.openError(shell, "Enable Zend Framework Support", //$NON-NLS-1$
					"No projects selected.");
			return null;
		}
		EnableZendFrameworkDialog dialog = new EnableZendFrameworkDialog(shell);
		// Cancelling the dialog, or closing it any other way, leaves every project untouched.
		if (dialog.open() != Window.OK) {
			return null;
		}
		final int version = dialog.getZfVersion();

		// The Job runs off the UI thread; a CoreException is turned into its status, so the job
		// reports that failure.
		Job job = new Job("Enable Zend Framework Support") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				try {
					return runJob(projects, version, monitor);
				} catch (CoreException e) {
					return e.getStatus();
				}
			}
		};
		// Returns at once; the configuration finishes asynchronously.
		job.schedule();
		return null;
	}

	/**
	 * Get a list of the selected projects.
	 * 
	 * @param selection
	 * @return list of all selected non Zend Framework projects. Will not return
	 *         <code>null</code>
	 */
	private List<IProject> getEligibleProjects(ISelection selection) {
		List<IProject> projects = new ArrayList<IProject>();
		if (!(selection instanceof IStructuredSelection)) {
			return projects;
		}

		IStructuredSelection sselection = (IStructuredSelection) selection;
		for (Iterator<?> iterator = sselection.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			IProject project = null;
			if (obj instanceof IProject) {
				project = (IProject) obj;
			} else if (obj instanceof IAdaptable) {
				// Other selected elements, such as resources inside a project, count only if they
				// adapt to IProject.
				project = ((IAdaptable) obj).getAdapter(IProject.class);
			}

			// add the project if the input is a project or could be adapted.
			try {
				if (project != null
						&& !project.hasNature(ZendFrameworkPlugin.NATURE_ID)) {
					projects.add(project);
				}
			} catch (CoreException e) {
				FrameworkUiPlugin.log(e);
			}
		}
		return projects;
	}

	/**
	 * Perform the configuration of all selected projects into Zend Framework
	 * projects.
	 */
	protected IStatus runJob(List<IProject> projects, int zfVersion, IProgressMonitor monitor) throws CoreException {
		for (IProject project : projects) {
			// Cancellation is checked only between projects, so projects already configured stay
			// configured.
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// Any value other than 2, for example 1, uses ZendFramework.configureProject.
			if (zfVersion == 2) {
				ZendFramework2.configureProject(project, null, monitor);
			} else {
				ZendFramework.configureProject(project, null, monitor);
			}
		}
		// Reached only if every project was configured; a CoreException from one project ends the
		// loop early and is returned by the job as its status.
		return Status.OK_STATUS;
	}
}
