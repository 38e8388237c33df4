/*
 * Works on the zf2 project, which every test in the class shares. It drives the locator settings
 * property page with synthetic events and reads back what the page stored, both in the
 * project-scope preference node and in ServiceLocatorSettingsManager. It then checks type
 * inference and completion of locator get('name') calls, which draw on those settings and on the
 * services the project's modules declare. Settings that one test stores stay in the shared manager
 * for the others. The inference test puts them back with load() in a finally block.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.weldevex.php.framework.tests.Zf2CodeAssistTest.complete;
import static org.weldevex.php.framework.tests.Zf2Project.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferencer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.weldevex.php.framework.ui.properties.LocatorSettingsPage;
import org.weldevex.php.framework.ui.properties.PHPTypeContentProposalProvider;
import org.weldevex.php.framework.ui.properties.ServiceLocatorSettings;
import org.weldevex.php.framework.ui.properties.ServiceLocatorSettingsManager;

/** The Service Locator property page, type inference of get('name') and service name completion. */
public class ServiceLocatorTest {
	/**
	 * Set once by importProject and shared by every test in the class.
	 */
	private static IProject project;

	@BeforeClass
	public static void importProject() throws Exception {
		project = get("zf2", true);
	}

	@Test
	public void pageOkStoresAddedAndEditedRowsCancelRestoresThem() throws Exception {
		PreferenceDialog dialog = openPage();
		press(find(dialog.getShell(), Button.class, "Add"));
		Text type = find(find(dialog.getShell(), Table.class, null), Text.class, null); // Add starts editing the type
		type.setText("Album\\Model\\AlbumTable");
		// DefaultSelection on the cell editor commits the typed text, as pressing Enter would.
		type.notifyListeners(SWT.DefaultSelection, new Event());
		// JFace dialog buttons carry their Integer id as data, and the autoboxed OK_ID matches it
		// through equals in find.
		press(find(dialog.getShell(), Button.class, IDialogConstants.OK_ID));
		// The new row is given the name name1, and OK writes its type under that key in the
		// project-scope node.
		assertEquals("Album\\Model\\AlbumTable", new ProjectScope(project).getNode("org.weldevex.php.framework.v2.locator.settings").get("name1", null));

		dialog = openPage();
		press(find(dialog.getShell(), Button.class, "Add"));
		press(find(dialog.getShell(), Button.class, IDialogConstants.CANCEL_ID));
		// Cancel drops the second Add, so the only row left is the one OK stored.
		assertEquals(1, ServiceLocatorSettingsManager.INSTANCE.get(project).getSettings().size());
	}

	@Test
	public void pageOnAnElementWithoutProjectAddsNothingAppliesAndRestores() {
		// A folder rather than a project is the element. With no project behind it, Add and
		// Restore Defaults must add nothing, and performOk must still return true.
		LocatorSettingsPage page = new LocatorSettingsPage();
		page.setElement(project.getFolder("module"));
		Shell shell = new Shell();
		// The current handler is kept so that finally can put it back for later tests.
		Consumer<RuntimeException> logged = shell.getDisplay().getRuntimeExceptionHandler();
		shell.getDisplay().setRuntimeExceptionHandler(e -> {
			throw e; // the workbench's handler only logs what a button's listener throws
		});
		try {
			page.createControl(shell);
			shell.open();
			press(find(shell, Button.class, "Add"));
			// JFaceResources' defaults string is the localized label PreferencePage gives its
			// defaults button, so the lookup works in any locale.
			press(find(shell, Button.class, JFaceResources.getString("defaults")));
			assertTrue(page.performOk());
		} finally {
			shell.getDisplay().setRuntimeExceptionHandler(logged);
			shell.dispose();
		}
	}

	private static PreferenceDialog openPage() {
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				project, "org.weldevex.php.framework.ui.properties.LocatorSettingsPage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static void press(Button button) {
		// Only the selection listeners fire. That is enough for push buttons, whose state is not
		// read.
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** The first visible control of the type whose text or data is key (any when null). */
	private static <T extends Control> T find(Composite parent, Class<T> type, Object key) {
		// Searches depth-first in child order. A control matches when it has the type, is visible,
		// and either key is null, key equals its data, or it is a button whose text equals key.
		// Returns null when nothing matches.
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c) && c.isVisible() && (key == null || key.equals(c.getData()) || c instanceof Button && key.equals(((Button) c).getText()))) {
				return type.cast(c);
			}
			T found = c instanceof Composite ? find((Composite) c, type, key) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void typeOfGetIsTheSettingElseTheModulesServiceElseTheName() throws Exception {
		ISourceModule table = module(project, TABLE);
		assertEquals("Album\\Model\\AlbumTable", type(table, "return $sm->get("));
		// A name that neither a setting nor a module service knows gives the name itself as the
		// type.
		assertEquals("nothing", type(table, "$sm->get('no"));
		// A get on a receiver other than the locator gets no type.
		assertNull(type(table, "$table->get("));
		ServiceLocatorSettings settings = ServiceLocatorSettingsManager.INSTANCE.get(project);
		// A setting for album-table, added to the manager's live list, takes the place of the
		// module's service for that name.
		settings.getSettings().add(new ServiceLocatorSettings.Setting("album-table", "My\\Table"));
		try {
			assertEquals("My\\Table", type(table, "return $sm->get("));
		} finally {
			// load() rereads the stored settings and so drops the added row for the other tests.
			settings.load();
		}
	}

	private static String type(ISourceModule module, String before) throws Exception {
		IEvaluatedType type = new PHPTypeInferencer().evaluateTypeAt(module, after(module, before));
		return type == null ? null : type.getTypeName();
	}

	@Test
	public void serviceNamesCompleteInsideLocatorGetOnly() throws Exception {
		// Both names starting with al are proposed, in any order. A get on another receiver
		// proposes nothing.
		assertEquals(Set.of("album-table", "album-cache"), new HashSet<>(complete(project, TABLE, "$sm->get('al")));
		assertEquals(List.of(), complete(project, TABLE, "$table->get('al"));
	}

	@Test
	public void typeProposalsNarrowedByNamespace() {
		// 14 is the length of Album\Model\Al (5 + 1 + 5 + 1 + 2), so the position sits at the end
		// of the typed prefix.
		IContentProposal[] proposals = new PHPTypeContentProposalProvider(DLTKCore.create(project)).getProposals("Album\\Model\\Al", 14);
		assertEquals(1, proposals.length);
		assertEquals("Album\\Model\\AlbumTable", proposals[0].getContent());
	}
}
