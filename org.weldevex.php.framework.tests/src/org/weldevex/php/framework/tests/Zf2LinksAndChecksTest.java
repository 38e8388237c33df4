/*
 * Opens the view in the PHP editor and checks the hyperlinks detected at positions in it. A view
 * variable links to where the controller action sets it, and a helper call links to its __invoke.
 * Another position links to nothing. The file also runs SemanticAnalysis on files of the zf2 and
 * zf2plain projects and compares the undefined variables found and the modules queued for a next
 * pass.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.weldevex.php.framework.tests.Zf2Project.*;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.internal.ui.editor.ModelElementHyperlink;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.BeforeClass;
import org.junit.Test;

import com.weldevex.php.semanticanalysis.internal.core.SemanticAnalysis;

/** Hyperlinks in views through the host's editor, and the view variable check through the semantic analysis host. */
public class Zf2LinksAndChecksTest {
	private static IProject project;

	@BeforeClass
	public static void importProject() throws Exception {
		project = get("zf2", true);
	}

	@Test
	public void linksFromAViewVariableAndAHelperCallNoneElsewhere() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		PHPStructuredEditor view = (PHPStructuredEditor) IDE.openEditor(page, project.getFile(VIEW), "org.eclipse.php.editor");
		try {
			IHyperlink[] links = view.detectHyperlinks(after(module(project, VIEW), "$alb"));
			assertEquals(1, links.length);
			assertEquals("$albums - indexAction", links[0].getHyperlinkText());
			// Opening the link makes the controller's editor active, with the key 'albums'
			// selected.
			links[0].open();
			ITextEditor controller = (ITextEditor) page.getActiveEditor();
			assertEquals("AlbumController.php", controller.getEditorInput().getName());
			assertEquals("'albums'", ((ITextSelection) controller.getSelectionProvider().getSelection()).getText());

			links = view.detectHyperlinks(after(module(project, VIEW), "$this->album"));
			assertEquals(1, links.length);
			assertEquals("__invoke", ((IModelElement) ((ModelElementHyperlink) links[0]).getElement()).getElementName());
			// A position near the start of the file links nowhere.
			assertEquals(0, view.detectHyperlinks(1).length);
		} finally {
			// false closes the editors without saving, so no prompt blocks the run.
			page.closeAllEditors(false);
		}
	}

	@Test
	public void checkerKnowsTheVariablesTheControllerSuppliesInZf2ProjectsOnly() throws Exception {
		// In the ZF2 project the controller supplies $albums, so only $unknown is undefined.
		assertEquals(List.of("$unknown"), SemanticAnalysis.analyse(module(project, VIEW)).undefined);
		// The view at the same path in zf2plain, opened with false, also reports $albums as
		// undefined.
		assertEquals(List.of("$albums", "$unknown"), SemanticAnalysis.analyse(module(get("zf2plain", false), VIEW)).undefined);
		// Analysing the controller queues two modules for another pass, the list view among them.
		List<?> next = SemanticAnalysis.analyse(module(project, CONTROLLER)).nextPass;
		assertEquals(2, next.size());
		assertTrue(next.contains(module(project, LIST_VIEW)));
	}
}
