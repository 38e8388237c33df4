/*
 * Runs the host's PHPCompletionEngine at positions located by text in files of the shared zf2
 * project. It checks the proposal names returned, the elements and replace ranges in the engine's
 * reports, and the view variables the index records for each view. complete is package-visible and
 * also used by ServiceLocatorTest. Zf2Project supplies the project, the file paths and the module
 * and after lookups.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.weldevex.php.framework.tests.Zf2Project.*;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.IMethod;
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

	/**
	 * A new engine per call keeps reports from earlier completions apart.
	 */
	static List<String> complete(IProject project, String path, String before) throws Exception {
		ISourceModule module = module(project, path);
		return new PHPCompletionEngine().complete(module, after(module, before));
	}

	@Test
	public void viewStatementGetsThisAndTheActionsVariables() throws Exception {
		// The order is exact: $this first, then the variable the controller action passes to the
		// view.
		assertEquals(List.of("$this", "$albums"), complete(project, VIEW, "<?php echo "));
		FrameworkVariable[] vars = FrameworkVariablesIndex.getInstance().getVariables(module(project, LIST_VIEW));
		// Variables come back in order, and each variable's parent is the action that supplies it,
		// here listItemsAction for $page.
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
	public void viewHelperParametersAreThoseOfItsOwnClassNotOfALongerNamedOne() throws Exception {
		ISourceModule view = module(project, VIEW);
		PHPCompletionEngine engine = new PHPCompletionEngine();
		engine.complete(view, after(view, "$this->"));
		// Takes the first report, among all proposals after $this->, whose element is named form.
		IMethod form = (IMethod) engine.reports().stream().map(PHPCompletionEngine.Report::element)
				.filter(e -> e.getElementName().equals("form")).findFirst().get();
		assertEquals(1, form.getParameters().length); // Form::__invoke($form), not FormButton's two
	}

	@Test
	public void proposalsReplaceJustTheTypedPrefix() throws Exception {
		// The prefix is the number of characters typed at the position: alb is 3, re is 2, al is
		// 2. Directly after array( nothing is typed, so it is 0.
		assertReplaced(VIEW, "$this->alb", 3);
		assertReplaced(CONTROLLER, "$this->re", 2);
		assertReplaced(CONFIG, "'router' => array(", 0);
		assertReplaced(TABLE, "$sm->get('al", 2);
	}

	private static void assertReplaced(String path, String before, int prefix) throws Exception {
		ISourceModule module = module(project, path);
		int offset = after(module, before);
		PHPCompletionEngine engine = new PHPCompletionEngine();
		// With no proposals the loop below would check nothing, so a non-empty result is required
		// first.
		assertFalse(engine.complete(module, offset).isEmpty());
		for (PHPCompletionEngine.Report report : engine.reports()) {
			// Every report must replace exactly the typed prefix. For $this->alb at offset n, that
			// is the 3 characters from n - 3 up to n.
			assertEquals(offset - prefix, report.range().getOffset());
			assertEquals(prefix, report.range().getLength());
		}
	}

	@Test
	public void controllerPluginsPredefinedFromVendorModulesAndTheModule() throws Exception {
		// The plugins come from the predefined set, from a vendor module and from the project's
		// own module.
		assertTrue(complete(project, CONTROLLER, "$this->").containsAll(List.of("redirect", "acmeplugin", "albumplugin")));
		// Typing re narrows the list to redirect alone.
		assertEquals(List.of("redirect"), complete(project, CONTROLLER, "$this->re"));
	}

	@Test
	public void configKeysKnownAtThePlace() throws Exception {
		assertTrue(complete(project, CONFIG, "return array(").containsAll(List.of("router", "service_manager", "view_helpers")));
		assertEquals(List.of("routes"), complete(project, CONFIG, "'router' => array("));
		// The keys of a route definition, in this exact order.
		assertEquals(List.of("type", "options", "may_terminate", "child_routes"), complete(project, CONFIG, "'album' => array("));
		// A place with no known keys, and a place outside any array, both give no proposals.
		assertEquals(List.of(), complete(project, CONFIG, "'template_path_stack' => array("));
		assertEquals(List.of(), complete(project, CONFIG, "<?php"));
	}
}
