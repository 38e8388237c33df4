/*
 * Lets a table column edit the PHP type of each Setting row. Its text cell editor offers
 * Ctrl+Space proposals from PHPTypeContentProposalProvider for the given script project. A value
 * reaches the Setting in two ways: choosing a proposal writes it at once through the proposal
 * listener, and finishing the edit writes the typed text through setValue.
 */
package org.weldevex.php.framework.ui.properties;

import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.weldevex.php.framework.ui.properties.ServiceLocatorSettings.Setting;

/**
 * Editing support for editing PHP type associated with ServiceLocator service.
 * Provides a content assist for quick navigation through model classes.
 *
 */
public class SettingsValueEditingSupport extends EditingSupport {
	private IScriptProject project;

	public SettingsValueEditingSupport(IScriptProject project, ColumnViewer viewer) {
		super(viewer);
		this.project = project;
	}

	@Override
	protected CellEditor getCellEditor(final Object element) {
		return new TextCellEditor((Table) getViewer().getControl()) {
			@Override
			protected Control createControl(Composite parent) {
				Text ctrl = (Text) super.createControl(parent);
				IContentProposalProvider proposalProvider = new PHPTypeContentProposalProvider(project);
				KeyStroke keyStroke;
				try {
					keyStroke = KeyStroke.getInstance("Ctrl+Space");
				} catch (ParseException e) {
					// If the key stroke cannot be parsed, the editor still works as plain text,
					// only without content assist.
					return ctrl;
				}
				// text is the widget that the superclass createControl just stored, the same one
				// as ctrl.
				ContentProposalAdapter adapter = new ContentProposalAdapter(
						text, new TextContentAdapter(), proposalProvider,
						keyStroke, null);
				// Keys the popup does not consume still reach the text, and an accepted proposal
				// replaces the whole field instead of being inserted at the cursor.
				adapter.setPropagateKeys(true);
				adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
				ILabelProvider labelProvider = new TypeProposalLabelProvider();
				adapter.setLabelProvider(labelProvider);
				adapter.addContentProposalListener(new IContentProposalListener() {

					@Override
					public void proposalAccepted(IContentProposal proposal) {
						// Writes the chosen type into the row at once and refreshes it, without
						// waiting for the editor to be applied.
						String value = proposal.getContent();
						Setting p = (Setting) element;
						p.setClazz(value);
						getViewer().update(element, null);
					}
				});
				return ctrl;
			}
		};
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		Setting p = (Setting) element;
		return p.getClazz();
	}

	@Override
	protected void setValue(Object element, Object value) {
		Setting p = (Setting) element;
		p.setClazz((String) value);
		getViewer().update(element, null);
	}
}
