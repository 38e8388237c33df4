/*
 * Checks that both plug-in activators are running. Then it opens the framework preference page and
 * the project property page by their registered ids through PreferencesUtil, and checks that each
 * page is of the expected class, is valid and has drawn child controls. The dialogs are opened one
 * at a time, inspected and closed.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.IFrameworkConstants;
import org.weldevex.php.framework.ui.preferences.ZendFrameworkPreferencePage;
import org.weldevex.php.framework.ui.properties.LocatorSettingsPage;

/**
 * Both plug-ins start, and the pages their plugin.xml registers open from the workbench's registries.
 */
public class PluginsStartTest {

	@Test
	public void pluginsStartAndRegisteredPagesDrawTheirControls() throws Exception {
		assertNotNull(FrameworkUiPlugin.getDefault());
		assertNotNull(ZendFrameworkPlugin.getDefault());
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

		PreferenceDialog prefs = PreferencesUtil.createPreferenceDialogOn(shell,
				IFrameworkConstants.ZF_PREFERENCE_PAGE, null, null);
		assertPageDrawn(prefs, ZendFrameworkPreferencePage.class);

		// The project is created only when absent so reruns can reuse it; opening a project that
		// is already open changes nothing.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("plain"); //$NON-NLS-1$
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		PreferenceDialog props = PreferencesUtil.createPropertyDialogOn(shell, project,
				"org.weldevex.php.framework.ui.properties.LocatorSettingsPage", null, null); //$NON-NLS-1$
		assertPageDrawn(props, LocatorSettingsPage.class);
	}

	private static void assertPageDrawn(PreferenceDialog dialog, Class<?> pageClass) {
		assertNotNull(dialog);
		// Without this, open() would run the dialog's modal loop and the test would not continue
		// until the dialog closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The selected page is the one whose id was passed when the dialog was created.
			IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
			assertTrue(pageClass.isInstance(page));
			assertTrue(page.isValid());
			// A page that created its composite but put nothing in it fails here.
			assertTrue(((Composite) page.getControl()).getChildren().length > 0);
		} finally {
			// The dialog is closed even when an assertion fails, so later tests do not find it
			// still open.
			dialog.close();
		}
	}
}
