/*
 * Builds a two-column preference page backed by the plugin's preference store. Its field editors
 * cover output wrapping and width, output limiting and a high-water mark, show-on-message, three
 * colors, code assist, and a combo of Zend Framework libraries. The browse button opens
 * BrowseZFLocationDialog and either takes a chosen directory or downloads a version. A download
 * runs DownloadAndInstallJob inside a forked progress dialog, which downloads the archive, asks
 * for a target directory on the UI thread through ExtractingUIJob, extracts the archive and
 * deletes the temp file. addNewUserLib then registers the library path as a DLTK user library, and
 * the combo is refilled from the current library list.
 */
package org.weldevex.php.framework.ui.preferences;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IAccessRule;
import org.eclipse.dltk.core.IBuildpathAttribute;
import org.eclipse.dltk.core.IBuildpathEntry;
import org.eclipse.dltk.core.environment.EnvironmentManager;
import org.eclipse.dltk.core.environment.EnvironmentPathUtils;
import org.eclipse.dltk.internal.core.BuildpathEntry;
import org.eclipse.dltk.internal.core.ScriptProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.php.internal.core.PHPLanguageToolkit;
import org.eclipse.php.internal.core.tar.TarException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.UIJob;
import org.weldevex.php.framework.ZendFrameworkLib;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.internal.core.project.ZendProjectUtils;
import org.weldevex.php.framework.ui.BrowseZFLocationDialog;

public class ZendFrameworkPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	/**
	 * The editors are kept in fields so that propertyChange can read the boolean editors and
	 * toggle the integer editors that depend on them, and so that updateZFCombo can refill
	 * zfField.
	 */
	private ColorFieldEditor commandColorEditor;
	private ColorFieldEditor messageColorEditor;
	private ColorFieldEditor errorColorEditor;
	private BooleanFieldEditor showOnMessage;
	private BooleanFieldEditor showCodeAssist;
	private BooleanFieldEditor restrictOutput;
	private BooleanFieldEditor wrap;
	private IntegerFieldEditor highWaterMark;
	private IntegerFieldEditor width;
	private ComboFieldEditor zfField;

	/**
	 * Asks the user, in the UI thread, for the directory to extract into.
	 */
	private class ExtractingUIJob extends UIJob {
		/**
		 * Written on the UI thread by runInUIThread and read by extractingZF after join; it is
		 * null when the directory dialog is cancelled.
		 */
		String location;

		public ExtractingUIJob(Display jobDisplay, String name) {
			super(jobDisplay, name);
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			DirectoryDialog dialog = new DirectoryDialog(getShell());
			dialog.setMessage(Messages
					.getString("ZendFrameworkPreferencePage.12")); //$NON-NLS-1$
			location = dialog.open();
			return Status.OK_STATUS;
		}
	}

	private class DownloadAndInstallJob implements IRunnableWithProgress {

		/**
		 * updateZFCombo reads this after the progress dialog returns; it stays null if no file was
		 * downloaded, the directory dialog was cancelled, or extraction failed.
		 */
		public String location;
		private String version;
		private Display display;

		public DownloadAndInstallJob(String version, Display display) {
			this.version = version;
			this.display = display;
		}

		public void run(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {
			try {
				monitor.beginTask(
						Messages.getString("ZendFrameworkPreferencePage.13"), //$NON-NLS-1$
						100);

				monitor.subTask(Messages
						.getString("ZendFrameworkPreferencePage.14")); //$NON-NLS-1$

				// The download reports to the same monitor. The archive is extracted and deleted
				// only if the returned temp file exists; otherwise location stays null and no
				// library is added.
				String tempFile = ZendProjectUtils.downloadZF(version, monitor);
				if (new File(tempFile).exists()) {
					location = extractingZF(tempFile, monitor, display);
					deleteTempFile(tempFile);
				}

			} catch (IOException e) {
				// Wrapping the exception lets ProgressMonitorDialog.run rethrow it, and
				// updateZFCombo then logs it and adds no library.
				throw new InvocationTargetException(e);
			}
			monitor.done();
		}
	}

	public void deleteTempFile(String tempFile) {
		new File(tempFile).delete();
	}

	/**
	 * Constructor.
	 */
	public ZendFrameworkPreferencePage() {
		// GRID gives the page a two-column layout, which is why createLabel spans two columns.
		super(GRID);
		setPreferenceStore(ZendFrameworkPlugin.getDefault()
				.getPreferenceStore());
	}

	@Override
	protected void createFieldEditors() {
		Composite composite = getFieldEditorParent();

		createLabel(composite, Messages.getString("ZendFrameworkPreferencePage.1")); //$NON-NLS-1$

		IPreferenceStore store = getPreferenceStore();

		wrap = new BooleanFieldEditor(
				"pc_wrap", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.2"), //$NON-NLS-1$
				composite);
		addField(wrap);

		width = new IntegerFieldEditor(
				"pc_width", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.3"), composite); //$NON-NLS-1$
		// Width accepts 80 up to Integer.MAX_VALUE - 1. It starts enabled only if the stored
		// pc_wrap value is true, and propertyChange keeps it in step after that.
		width.setValidRange(80, Integer.MAX_VALUE - 1);
		addField(width);
		width.setEnabled(
				store.getBoolean("pc_wrap"), //$NON-NLS-1$
				composite);

		restrictOutput = new BooleanFieldEditor(
				"pc_limit_output", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.4"), //$NON-NLS-1$
				composite);
		addField(restrictOutput);

		highWaterMark = new IntegerFieldEditor(
				"pc_high_water_mark", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.5"), //$NON-NLS-1$
				composite);
		// The high-water mark accepts 1000 up to Integer.MAX_VALUE - 1 and is enabled in the same
		// way from the stored pc_limit_output flag.
		highWaterMark.setValidRange(1000, Integer.MAX_VALUE - 1);
		addField(highWaterMark);
		highWaterMark
				.setEnabled(
						store
								.getBoolean("pc_limit_output"), //$NON-NLS-1$
						composite);

		showOnMessage = new BooleanFieldEditor(
				"pc_show_on_message", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.6"),
				composite);
		addField(showOnMessage);

		createLabel(composite, Messages
				.getString("ZendFrameworkPreferencePage.7")); //$NON-NLS-1$

		commandColorEditor = createColorFieldEditor(
				"pc_command_color", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.8"), //$NON-NLS-1$
				composite);
		addField(commandColorEditor);

		messageColorEditor = createColorFieldEditor(
				"pc_message_color", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.9"), //$NON-NLS-1$
				composite);
		addField(messageColorEditor);

		errorColorEditor = createColorFieldEditor(
				"pc_error_color", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.10"), //$NON-NLS-1$
				composite);
		addField(errorColorEditor);

		createLabel(composite, Messages.getString("ZendFrameworkPreferencePage.11")); //$NON-NLS-1$

		showCodeAssist = new BooleanFieldEditor(
				"fw_ca", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.0"), //$NON-NLS-1$
				composite);
		addField(showCodeAssist);

		// Each row is {display text, stored value}: the combo shows a library's toString and saves
		// its getName under zend_framework_version.
		String[][] entryNamesAndValues = getZFLibs();

		zfField = new ComboFieldEditor(
				"zend_framework_version", //$NON-NLS-1$
				Messages.getString("ZendFrameworkPreferencePage.15"),
				entryNamesAndValues, composite);

		addField(zfField);

		// The button is a plain SWT widget, not a field editor, so it stores nothing and only
		// starts the browse flow.
		Button btn = new Button(composite, SWT.PUSH);
		btn.setText(Messages.getString("ZendFrameworkPreferencePage.16"));
		btn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowseZFLib();
			}
		});

		Dialog.applyDialogFont(composite);

		// The same help page is set as the page's help data and is opened with Program.launch
		// whenever help is requested on the page.
		getControl().setData(
				"org.eclipse.ui.help", "http://help.vendor.example/content/framework_integration.htm?zs"); //$NON-NLS-1$ //$NON-NLS-2$

		getControl().addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent e) {
				Program.launch("http://help.vendor.example/content/framework_integration.htm?zs"); //$NON-NLS-1$
			}
		});

	}

	/**
	 * Rebuilt from ZendProjectUtils on each call, so calling it after a library is added picks
	 * that library up; an empty list yields a zero-row array.
	 */
	private String[][] getZFLibs() {
		List<ZendFrameworkLib> libs = ZendProjectUtils.getZFLibs();
		int size = libs.size();
		String[][] entryNamesAndValues = new String[size][2];

		for (int i = 0; i < size; i++) {
			entryNamesAndValues[i][0] = libs.get(i).toString();
			entryNamesAndValues[i][1] = libs.get(i).getName();
		}

		return entryNamesAndValues;
	}

	protected void handleBrowseZFLib() {
		BrowseZFLocationDialog browseDialog = new BrowseZFLocationDialog(
				getShell());
		int status = browseDialog.open();
		// Only OK continues; cancelling the browse dialog leaves the combo untouched.
		if (status == Dialog.OK) {
			updateZFCombo(browseDialog);
		}
	}

	private void updateZFCombo(BrowseZFLocationDialog browseDialog) {
		if (browseDialog.isDownloading()) {

			if (MessageDialog
					.openConfirm(
							getShell(),
							Messages
									.getString("ZendFrameworkPreferencePage.17"), Messages.getString("ZendFrameworkPreferencePage.18"))) {
				String version = browseDialog.getVersion();

				DownloadAndInstallJob job = new DownloadAndInstallJob(version,
						getShell().getDisplay());
				boolean cancelled = false;
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(
						getShell());
				try {
					// fork=true runs the job off the UI thread, which is why extraction must hand
					// its directory dialog to ExtractingUIJob. cancelable=true lets the user
					// cancel, which arrives here as InterruptedException.
					dialog.run(true, true, job);
				} catch (InvocationTargetException e) {
					ZendFrameworkPlugin.log(e);
				} catch (InterruptedException e) {
					cancelled = true;
				}
				// The library path is derived from the extract location, e.g. location /opt and
				// version 1.2 give /opt/ZendFramework-1.2/library.
				if (!cancelled) {
					String location = job.location;
					if (location != null)
						addNewUserLib(location + "/ZendFramework-" + version //$NON-NLS-1$
								+ "/library"); //$NON-NLS-1$
				}
			}

		} else {
			String location = browseDialog.getLocation();
			addNewUserLib(location);
		}

		// This refresh runs after either branch, including cancellation, so the combo reflects the
		// user libraries as they now are.
		String[][] entryNamesAndValues = getZFLibs();
		zfField.setEntryNamesAndValues(entryNamesAndValues);
	}

	/**
	 * Tries the prefix with suffixes 0 through 98 and returns the first name that is not already a
	 * PHP user library; e.g. if suffixes 0 and 1 are taken, suffix 2 is returned. If all 99 are
	 * taken, it returns an empty string.
	 */
	private String getLibName() {
		String[] names = DLTKCore
				.getUserLibraryNames(PHPLanguageToolkit.getDefault());
		List<String> list = Arrays.asList(names);
		for (int i = 0; i < 99; i++) {
			String name = Messages.getString("ZendFrameworkPreferencePage.19") //$NON-NLS-1$
					+ i;
			if (!list.contains(name)) {
				return name;
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Builds one buildpath entry from the canonicalized local-environment path of location and
	 * stores it under a fresh name through a WorkspaceModifyOperation. The operation runs unforked
	 * and uncancelable, so the UI thread waits until it ends. Failures are only logged, and the
	 * name is returned either way.
	 */
	private String addNewUserLib(String location) {
		final String name = getLibName();
		// A final one-element array lets the anonymous operation below capture the entry.
		final IBuildpathEntry[] entries = new IBuildpathEntry[1];
		IPath path = EnvironmentPathUtils.getFullPath(EnvironmentManager
				.getLocalEnvironment(), new Path(location));
		entries[0] = new BuildpathEntry(3,
				1, ScriptProject
						.canonicalizedPath(path), false,
				BuildpathEntry.INCLUDE_ALL, BuildpathEntry.EXCLUDE_NONE,
				new IAccessRule[0], false, new IBuildpathAttribute[0], true);
		WorkspaceModifyOperation job = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				ZendProjectUtils.updateUserLibrary(name, entries);
			}
		};
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(
					getShell());
			dialog.run(false, false, job);
		} catch (InvocationTargetException e) {
			ZendFrameworkPlugin.log(e);
		} catch (InterruptedException e) {
			ZendFrameworkPlugin.log(e);
		}
		return name;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// super runs first, then each integer editor is enabled from its boolean editor's current
		// value, which may not be saved yet.
		super.propertyChange(event);
		highWaterMark.setEnabled(restrictOutput.getBooleanValue(),
				getFieldEditorParent());
		width.setEnabled(wrap.getBooleanValue(), getFieldEditorParent());
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		// Spanning both grid columns makes the label fill the whole row between groups of editors.
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	private ColorFieldEditor createColorFieldEditor(String preferenceName,
			String label, Composite parent) {
		ColorFieldEditor editor = new ColorFieldEditor(preferenceName, label,
				parent);
		editor.setPreferencePage(this);
		// Each color editor is bound to this page and to the same preference store as the other
		// editors.
		editor.setPreferenceStore(getPreferenceStore());
		return editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	@Override
	public boolean performOk() {
		// Plugin preferences are saved first, then super.performOk stores each field editor's
		// value.
		ZendFrameworkPlugin.getDefault().savePluginPreferences();
		return super.performOk();
	}

	/**
	 * Runs on the progress dialog's worker thread and blocks until the directory dialog closes.
	 * Returns null when the user cancels, and then nothing is extracted. Extraction failures are
	 * logged and return null too, so no library is added.
	 */
	protected String extractingZF(String tempFile, IProgressMonitor monitor,
			Display display) {
		ExtractingUIJob job = new ExtractingUIJob(
				display,
				Messages.getString("ZendFrameworkPreferencePage.20")); //$NON-NLS-1$
		// schedule followed by join makes this worker thread wait for the dialog on the UI thread,
		// because SWT dialogs must be opened on the display thread.
		job.schedule();
		try {
			job.join();
		} catch (InterruptedException e) {
			;
		}
		String location = job.location;
		monitor.subTask(Messages.getString("ZendFrameworkPreferencePage.21")); //$NON-NLS-1$
		if (location != null) {
			try {
				// The extractor is chosen by file suffix: .gz goes to untar and .zip to unzip. Any
				// other suffix extracts nothing, but the location is still returned.
				if (tempFile.endsWith(".gz")) { //$NON-NLS-1$
					ZendProjectUtils.untar(location, tempFile, monitor);
				}
				if (tempFile.endsWith(".zip")) { //$NON-NLS-1$
					ZendProjectUtils.unzip(location, tempFile, monitor);
				}

			} catch (TarException | IOException e) {
				ZendFrameworkPlugin.log(e);
				location = null;
			}
		}
		return location;
	}

}
