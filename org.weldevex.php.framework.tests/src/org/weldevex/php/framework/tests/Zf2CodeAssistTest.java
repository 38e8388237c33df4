package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.weldevex.php.framework.tests.Zf2Project.*;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.php.internal.core.codeassist.PHPCompletionEngine;
import org.junit.BeforeClass;
import org.junit.Test;
import org.weldevex.php.framework.ui.zf2.variables.FrameworkVariable;
import org.weldevex.php.framework.ui.zf2.variables.FrameworkVariablesIndex;

/** ZF2 code assist through the host's completion engine, and the rules it rests on. */
public class Zf2CodeAssistTest {
	private static IProject project;

	@BeforeClass
	public static void importProject() throws Exception {
		project = get("zf2", true);
	}

	static List<String> complete(IProject project, String path, String before) throws Exception {
		ISourceModule module = module(project, path);
		return new PHPCompletionEngine().complete(module, after(module, before));
	}

	@Test
	public void viewStatementGetsThisAndTheActionsVariables() throws Exception {
		assertEquals(List.of("$this", "$albums"), complete(project, VIEW, "<?php echo "));
		FrameworkVariable[] vars = FrameworkVariablesIndex.getInstance().getVariables(module(project, LIST_VIEW));
		assertEquals("$items", vars[0].getElementName());
		assertEquals("$page", vars[1].getElementName());
		assertEquals("listItemsAction", vars[1].getParent().getElementName());
	}

	@Test
	public void viewHelpersWhoseClassesAreFoundAndPredefinedNamesWin() throws Exception {
		List<String> helpers = complete(project, VIEW, "$this->");
		assertTrue(helpers.containsAll(List.of("albumtitle", "redirect")));
		assertFalse(helpers.contains("url")); // the module's url is overridden by Zend's, not in the project
	}

	@Test
	public void controllerPluginsPredefinedFromVendorModulesAndTheModule() throws Exception {
		assertTrue(complete(project, CONTROLLER, "$this->").containsAll(List.of("redirect", "acmeplugin", "albumplugin")));
		assertEquals(List.of("redirect"), complete(project, CONTROLLER, "$this->re"));
	}

	@Test
	public void configKeysKnownAtThePlace() throws Exception {
		assertTrue(complete(project, CONFIG, "return array(").containsAll(List.of("router", "service_manager", "view_helpers")));
		assertEquals(List.of("routes"), complete(project, CONFIG, "'router' => array("));
		assertEquals(List.of("type", "options", "may_terminate", "child_routes"), complete(project, CONFIG, "'album' => array("));
		assertEquals(List.of(), complete(project, CONFIG, "'template_path_stack' => array("));
		assertEquals(List.of(), complete(project, CONFIG, "<?php"));
	}
}
