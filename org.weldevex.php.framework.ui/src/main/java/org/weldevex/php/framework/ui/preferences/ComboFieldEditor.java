/*
 * A preference field editor that shows a read-only combo of label and value rows and stores the
 * value of the selected row. fValue holds the current value independently of the widget, so
 * loading, storing and replacing rows all go through it. updateComboForValue keeps the combo
 * selection in step with that value.
 */
package org.weldevex.php.framework.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A field editor for a read-only combo of {label, value} rows; the value of the selected row is
 * stored.
 */
public class ComboFieldEditor extends FieldEditor {

	/**
	 * fEntryNamesAndValues holds rows of {label, value}; index i of the combo corresponds to row
	 * i.
	 */
	private Combo fCombo;
	private String fValue;
	private String[][] fEntryNamesAndValues;

	/**
	 * The rows must be assigned before createControl, because createControl runs doFillIntoGrid,
	 * which fills the combo from them.
	 */
	public ComboFieldEditor(String name, String labelText, String[][] entryNamesAndValues, Composite parent) {
		init(name, labelText);
		fEntryNamesAndValues = entryNamesAndValues;
		createControl(parent);
	}

	/**
	 * Replaces the rows, keeping the selected value.
	 */
	public void setEntryNamesAndValues(String[][] entryNamesAndValues) {
		fEntryNamesAndValues = entryNamesAndValues;
		fCombo.removeAll();
		for (String[] entry : entryNamesAndValues) {
			fCombo.add(entry[0]);
		}
		// Reselects the row that matches the previous value. If no new row has that value, nothing
		// is selected, but fValue is kept.
		updateComboForValue(fValue);
	}

	/**
	 * The label takes one column and the combo takes the rest.
	 */
	protected void adjustForNumColumns(int numColumns) {
		((GridData) fCombo.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent);
		fCombo = new Combo(parent, SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns - 1;
		fCombo.setLayoutData(gd);
		fCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String oldValue = fValue;
				// The selection index maps to a row, so the stored value is the row's second
				// entry, not the label shown.
				fValue = fEntryNamesAndValues[fCombo.getSelectionIndex()][1];
				setPresentsDefaultValue(false);
				fireValueChanged(VALUE, oldValue, fValue);
			}
		});
		// At this point fValue is still null, so the combo starts with nothing selected until
		// doLoad runs.
		setEntryNamesAndValues(fEntryNamesAndValues);
	}

	protected void doLoad() {
		updateComboForValue(getPreferenceStore().getString(getPreferenceName()));
	}

	protected void doLoadDefault() {
		updateComboForValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	/**
	 * Stores fValue as it is, which may be a loaded value that no current row offers.
	 */
	protected void doStore() {
		getPreferenceStore().setValue(getPreferenceName(), fValue);
	}

	/**
	 * Two controls: the label and the combo.
	 */
	public int getNumberOfControls() {
		return 2;
	}

	/**
	 * Deselects first, so a value that matches no row leaves the combo empty. If several rows
	 * share the value, the last one stays selected.
	 */
	private void updateComboForValue(String value) {
		fValue = value;
		fCombo.deselectAll();
		for (int i = 0; i < fEntryNamesAndValues.length; i++) {
			if (fEntryNamesAndValues[i][1].equals(value)) {
				fCombo.select(i);
			}
		}
	}
}
