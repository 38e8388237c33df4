/*
 * Lets a table column edit the service name of each Setting row with a plain text editor, and
 * every row is editable.
 */
package org.weldevex.php.framework.ui.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;
import org.weldevex.php.framework.ui.properties.ServiceLocatorSettings.Setting;

public class SettingsNameEditingSupport extends EditingSupport {

	public SettingsNameEditingSupport(ColumnViewer viewer) {
		super(viewer);
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// The viewer's control must be a Table, otherwise this cast fails.
		return new TextCellEditor((Table) getViewer().getControl());
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		Setting p = (Setting) element;
		return p.getName();
	}

	@Override
	protected void setValue(Object element, Object value) {
		Setting p = (Setting) element;
		p.setName((String) value);
		// Refreshes the row so it shows the new name. The change stays in memory only until
		// ServiceLocatorSettings.save runs.
		getViewer().update(element, null);
	}
}
