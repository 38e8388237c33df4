/*
 * Shows a modal dialog in which the user either points to a local Zend Framework library folder or
 * types a version to download. Two radio buttons switch between those choices. Every edit and
 * every radio change calls validate, which enables only the fields that belong to the selected
 * choice and enables OK only when that choice has usable input. okPressed copies the widget values
 * into plain fields so that callers can read them through the getters after the dialog has closed.
 */
package org.weldevex.php.framework.ui;

import java.io.File;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the folder of an existing Zend Framework library, or for a version to download.
 */
public class BrowseZFLocationDialog extends Dialog {

	/**
	 * The radio button that decides which of the two inputs counts, both in validate and in
	 * okPressed.
	 */
	private Button downloadRadio;
	private Text locationText;
	private Button browseButton;
	private Text versionText;

	/**
	 * These three fields stay false or null unless the dialog is closed with OK.
	 */
	private boolean downloading;
	private String location;
	private String version;

	public BrowseZFLocationDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Zend Framework Library");
	}

	/**
	 * Uses a three-column grid: each radio spans the full row, and each text field spans two
	 * columns beside a third cell.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(3, false));
		Button folderRadio = new Button(composite, SWT.RADIO);
		folderRadio.setText("Library folder (holding Zend/Version.php):");
		folderRadio.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));
		// The folder choice is selected first, so the dialog opens in folder mode.
		folderRadio.setSelection(true);
		locationText = new Text(composite, SWT.BORDER);
		// The field spans two columns, and the Browse button fills the third.
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd.widthHint = 300;
		locationText.setLayoutData(gd);
		browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText("Browse...");
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setFilterPath(locationText.getText());
				// open returns null when the chooser is cancelled, and the field then keeps its
				// text.
				String folder = dialog.open();
				if (folder != null) {
					locationText.setText(folder);
				}
			}
		});
		downloadRadio = new Button(composite, SWT.RADIO);
		downloadRadio.setText("Download version:");
		versionText = new Text(composite, SWT.BORDER);
		versionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		// One listener is shared by both text fields, so typing in either field reruns validate.
		ModifyListener validate = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		locationText.addModifyListener(validate);
		versionText.addModifyListener(validate);
		// SWT sends selection events to radio buttons when they are deselected as well as
		// selected, so choosing the folder radio also reaches this listener.
		downloadRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validate();
			}
		});
		return composite;
	}

	/**
	 * validate reads the OK button, and getButton returns it only after the button bar has been
	 * created, so the first check must run here.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	/**
	 * OK needs a Zend Framework library folder, or a version to download.
	 */
	private void validate() {
		boolean download = downloadRadio.getSelection();
		locationText.setEnabled(!download);
		browseButton.setEnabled(!download);
		versionText.setEnabled(download);
		// In download mode any non-blank version enables OK. In folder mode the folder must
		// contain Zend/Version.php, so an empty field or "/opt/zf" without that file keeps OK
		// disabled.
		getButton(IDialogConstants.OK_ID).setEnabled(download ? versionText.getText().trim().length() > 0
				: new File(locationText.getText(), "Zend/Version.php").isFile()); //$NON-NLS-1$
	}

	/**
	 * The values are read before super.okPressed closes the dialog and disposes the widgets.
	 */
	protected void okPressed() {
		downloading = downloadRadio.getSelection();
		location = locationText.getText();
		version = versionText.getText().trim();
		super.okPressed();
	}

	/**
	 * True when the download radio was selected at OK; in that case getVersion is meaningful and
	 * getLocation is not.
	 */
	public boolean isDownloading() {
		return downloading;
	}

	public String getVersion() {
		return version;
	}

	public String getLocation() {
		return location;
	}
}
