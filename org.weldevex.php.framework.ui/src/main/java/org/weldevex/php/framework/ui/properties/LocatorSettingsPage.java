/*
 * Property page for editing a project's list of service name and class-type pairs in a two-column
 * table. createContents resolves the project from the page element, gets its
 * ServiceLocatorSettings from ServiceLocatorSettingsManager.INSTANCE and sets that object as the
 * viewer input. Add, Remove and the cell editors change that object's list in place and then
 * refresh the viewer. performOk calls save on it, while performCancel and performDefaults call
 * load on it instead. When no project can be resolved, settings stays null and the table shows no
 * rows.
 */
package org.weldevex.php.framework.ui.properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.internal.ui.navigator.ProjectFragmentContainer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.weldevex.php.framework.internal.core.project.ZendFramework;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;

public class LocatorSettingsPage extends PropertyPage implements
		IWorkbenchPropertyPage {

	private TableViewer viewer;
	/**
	 * Stays null when the page element is not one of the three project kinds handled in
	 * createContents; addSetting, performOk, performCancel and performDefaults check for that.
	 */
	private ServiceLocatorSettings settings;

	private Button addButton;
	private Button removeButton;

	protected Control createContents(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		// Two grid columns: the table on the left and the button bar on the right, with the label
		// above spanning both.
		composite.setLayout(new GridLayout(2, false));

		Label label = new Label(composite, SWT.NONE);
		label
				.setText("Predefined list of services types for ZF2 ServiceLocator Content-Assist:"); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		viewer = new TableViewer(composite);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite buttonsBar = new Composite(composite, SWT.NONE);
		buttonsBar.setLayout(new GridLayout(1, false));
		buttonsBar.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		addButton = new Button(buttonsBar, SWT.NONE);
		addButton.setText("Add"); //$NON-NLS-1$
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				addSetting();
			}

		});

		removeButton = new Button(buttonsBar, SWT.NONE);
		removeButton.setText("Remove"); //$NON-NLS-1$
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				removeSetting();
			}
		});

		viewer.setContentProvider(new IStructuredContentProvider() {

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			public void dispose() {
			}

			// The input is the ServiceLocatorSettings object itself, so the rows are the Setting
			// objects in its list, and a refresh after changing that list is enough to update the
			// table; a null input gives an empty table.
			public Object[] getElements(Object inputElement) {
				if (inputElement == null)
					return new Object[0];
				ServiceLocatorSettings settings = (ServiceLocatorSettings) inputElement;
				return settings.getSettings().toArray();
			}

		});

		final TableViewerColumn paramName = new TableViewerColumn(viewer,
				SWT.NONE);
		paramName.getColumn().setWidth(100);
		paramName.getColumn().setText("Name"); //$NON-NLS-1$
		paramName.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				ServiceLocatorSettings.Setting p = (ServiceLocatorSettings.Setting) element;
				return p.getName();
			}
		});
		paramName.setEditingSupport(new SettingsNameEditingSupport(viewer));

		final TableViewerColumn paramValue = new TableViewerColumn(viewer,
				SWT.H_SCROLL | SWT.V_SCROLL);
		// the type column takes the remaining table width
		viewer.getTable().addListener(SWT.Resize, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// For example, a 400 pixel wide table with the 100 pixel Name column gives the
				// Type column 300 pixels, and this is recomputed on every resize.
				paramValue.getColumn().setWidth(
						viewer.getTable().getBounds().width
								- paramName.getColumn().getWidth());
			}
		});

		paramValue.getColumn().setText("Type"); //$NON-NLS-1$
		paramValue.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				ServiceLocatorSettings.Setting p = (ServiceLocatorSettings.Setting) element;
				return p.getClazz();
			}
		});

		// The page element can be a resource project, a DLTK script project or a project fragment
		// container; each is reduced to its IProject, and any other element leaves project null.
		IAdaptable element = getElement();
		IProject project = null;
		if (element instanceof IProject) {
			project = (IProject) element;
		} else if (element instanceof IScriptProject) {
			project = ((IScriptProject) element).getProject();
		} else if (element instanceof ProjectFragmentContainer) {
			project = ((ProjectFragmentContainer) element)
					.getScriptProject().getProject();
		}

		if (project != null) {
			try {
				int ver = ZendFramework.getZendFrameworkVersion(project);
				// Only version 1 shows the error; the settings are still loaded and remain
				// editable below it.
				if (ver == 1) {
					setErrorMessage("Service Locator settings are available only for Zend Framework 2 projects."); //$NON-NLS-1$
				}
			} catch (CoreException e1) {
				// If the version cannot be read, the error is logged and the page is built as for
				// any other project.
				FrameworkUiPlugin.log(e1);
			}
			
			// The Type column's editing support receives the DLTK script project for this project,
			// so it is only attached when a project was found.
			IScriptProject sproject = DLTKCore.create(project);
			paramValue
					.setEditingSupport(new SettingsValueEditingSupport(sproject, viewer));
			settings = ServiceLocatorSettingsManager.INSTANCE.get(project);
		}

		viewer.setInput(settings);
		return composite;
	}
	

	/**
	 * Removes only the first selected row, even when several rows are selected, and does nothing
	 * when the selection is empty.
	 */
	protected void removeSetting() {
		IStructuredSelection sel = (IStructuredSelection) viewer.getSelection();
		if (sel.isEmpty())
			return;
		ServiceLocatorSettings.Setting setting = (ServiceLocatorSettings.Setting) sel
				.getFirstElement();
		settings.getSettings().remove(setting);
		viewer.refresh();
	}

	protected void addSetting() {
		if (settings == null)
			return;
		// The default name uses the list size plus one, so with two existing rows the new row is
		// named "name3".
		int i = settings.getSettings().size() + 1;
		ServiceLocatorSettings.Setting setting = new ServiceLocatorSettings.Setting(
				"name" + i, "Namespace\\ClassName"); //$NON-NLS-1$ //$NON-NLS-2$
		settings.getSettings().add(setting);
		viewer.refresh();
		// The new row is selected and its Type cell (column index 1) is opened for editing right
		// away.
		viewer.setSelection(new StructuredSelection(setting));
		viewer.editElement(setting, 1);
	}

	@Override
	public boolean performOk() {
		// The page always reports success, so the dialog can close; the settings are only written
		// here.
		super.performOk();
		if (settings != null) {
			settings.save();
		}
		return true;
	}

	@Override
	public boolean performCancel() {
		super.performCancel();
		if (settings != null) {
			settings.load();
		}
		return true;
	}

	@Override
	protected void performDefaults() {
		super.performDefaults();
		if (settings != null) {
			settings.load();
		}
		// Refresh is needed so the table shows the list as it is after load.
		viewer.refresh();
	}

}
