/*
 * Shows a modal title-area dialog that asks the user to choose Zend Framework 1 or 2 and reports
 * the choice as an int. createDialogArea lets the superclass build the standard area, then sets
 * the title, message and banner image, nests a one-column composite, and passes it to
 * doCreateDialogArea. That method adds a label and two radio buttons whose listeners write the
 * shared zfVersion field, which getZfVersion returns.
 */
package org.weldevex.php.framework.ui.commands;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.weldevex.php.framework.ZendFrameworkPlugin;

public class EnableZendFrameworkDialog extends TitleAreaDialog {

	/**
	 * Defaults to 2 to match the radio preselected in doCreateDialogArea; if the user never clicks
	 * a radio, no listener fires and this initial value is what getZfVersion returns.
	 */
	private int zfVersion = 2;
	
	public EnableZendFrameworkDialog(Shell parentShell) {
		super(parentShell);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The superclass result is a Composite, which the cast when creating comp relies on.
		Control ret = super.createDialogArea(parent); 
		getShell().setText("Enable Zend Framework Support");
		setMessage("Select Zend Framework version.");
		setTitle("Enable Zend Framework Support");
		// Looks the image up by its path key in the plugin's shared registry.
		setTitleImage(ZendFrameworkPlugin.getDefault().getImageRegistry().get("icons/wizban/add_ZF_lib_wiz.png"));
		Composite comp = new Composite((Composite) ret, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		doCreateDialogArea(comp);
		return ret;
	}
	
	protected void doCreateDialogArea(Composite composite) {
		final Label label = new Label(composite, SWT.NONE);
		label.setText("Available Zend Framework versions:");
		final Button zf1radio = new Button(composite, SWT.RADIO);
		zf1radio.setText("Zend Framework 1");
		zf1radio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				zfVersion = 1;
			}
		});
		final Button zf2radio = new Button(composite, SWT.RADIO);
		zf2radio.setText("Zend Framework 2");
		zf2radio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				zfVersion = 2;
			}
		});
		zf2radio.setSelection(true);
	}
	
	/**
	 * Returns 1 or 2, the only values the listeners and the initializer assign.
	 */
	public int getZfVersion() {
		return this.zfVersion;
	}
	
}
