/*
 * Builds editor hyperlinks for the PHP word under the cursor. It first asks
 * ControllerVarsHyperlinksFinder for links on that word. Only if that returns null does it parse
 * the module, widen the range from the identifier to any following method end, and take the
 * smallest AST node covering it. When that node is a call whose receiver is $this,
 * HelperHyperlinksFinder is asked instead. A null return at any step means no hyperlinks are
 * offered.
 */
package org.weldevex.php.framework.ui.zf2;

import org.eclipse.dltk.ast.ASTNode;
import org.eclipse.dltk.ast.declarations.ModuleDeclaration;
import org.eclipse.dltk.ast.references.VariableReference;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;
import org.eclipse.dltk.core.SourceParserUtil;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.hyperlink.AbstractHyperlinkDetector;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.core.PHPVersion;
import org.eclipse.php.internal.core.compiler.ast.nodes.PHPCallExpression;
import org.eclipse.php.internal.core.compiler.ast.parser.ASTUtils;
import org.eclipse.php.internal.core.project.ProjectOptions;
import org.eclipse.php.internal.core.util.text.PHPTextSequenceUtilities;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.php.internal.ui.editor.hyperlink.PHPHyperlinkDetector;
import org.eclipse.php.internal.ui.util.EditorUtility;
import org.weldevex.php.framework.ui.zf2.variables.ControllerVarsHyperlinksFinder;
import org.weldevex.php.framework.ui.zf2.viewhelpers.HelperHyperlinksFinder;

@SuppressWarnings("restriction")
public class FrameworkHyperlinkDetector extends AbstractHyperlinkDetector {

	@Override
	public IHyperlink[] detectHyperlinks(ITextViewer textViewer,
			IRegion region, boolean canShowMultipleHyperlinks) {

		PHPStructuredEditor editor = EditorUtility.getPHPEditor(textViewer);
		if (editor == null) {
			return null;
		}
		if (region == null) {
			return null;
		}
		ISourceModule module = org.eclipse.dltk.internal.ui.editor.EditorUtility
				.getEditorInputModelElement(editor, false);
		if (module == null) {
			return null;
		}

		// findWord uses this flag to decide word boundaries, and it is true only for projects
		// whose PHP version is newer than PHP5.
		boolean namespacesSupported = ProjectOptions.getPhpVersion(
				module.getScriptProject().getProject()).isGreaterThan(
				PHPVersion.PHP5);
		IDocument document = textViewer.getDocument();
		int offset = region.getOffset();

		IRegion wordRegion = PHPHyperlinkDetector.findWord(document, offset,
				namespacesSupported);

		// An empty or missing word leaves nothing to link, so detection stops before any finder
		// runs.
		if (wordRegion == null || wordRegion.getLength() == 0) {
			return null;
		}
		String text = null;
		try {
			text = document.get(wordRegion.getOffset(), wordRegion.getLength());
		} catch (BadLocationException e) {
			return null;
		}

		// process controller variables
		ControllerVarsHyperlinksFinder controllerVarsFinder = new ControllerVarsHyperlinksFinder();
		IHyperlink[] vars = controllerVarsFinder.find(module, text, wordRegion,
				editor);

		// Controller variable links take priority, and any non-null result ends detection, even an
		// empty array, so the helper check is skipped.
		if (vars != null) {
			return vars;
		}

		String source = null;
		try {
			source = module.getSource();
			// The offset moves back to the start of the identifier, so the AST range covers the
			// whole name rather than just the clicked position.
			offset = PHPTextSequenceUtilities.readIdentifierStartIndex(source,
					offset, true);
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (ModelException e) {
			return null;
		}
		int end = PHPTextSequenceUtilities.readIdentifierEndIndex(source,
				offset, true);
		int methodEnd = PHPTextSequenceUtilities.getMethodEndIndex(source, end,
				true);

		// When getMethodEndIndex finds a method end (it gives -1 when it finds none), the range is
		// widened to it. This lets findMinimalNode return the enclosing call expression instead of
		// only the name.
		if (methodEnd != -1) {
			end = methodEnd;
		}
		ModuleDeclaration parsedUnit = SourceParserUtil
				.getModuleDeclaration(module, null);
		// The node is the smallest one spanning offset to end, so the call is found only when the
		// range covers it.
		ASTNode node = ASTUtils.findMinimalNode(parsedUnit, offset, end);

		// view helper calls are made on $this
		if (node instanceof PHPCallExpression) {
			PHPCallExpression call = (PHPCallExpression) node;
			ASTNode receiver = call.getReceiver();
			if (receiver instanceof VariableReference) {
				VariableReference vr = (VariableReference) receiver;
				// A call on any other receiver gets no helper links and ends with null.
				if ("$this".equals(vr.getName())) {
					HelperHyperlinksFinder helperFinder = new HelperHyperlinksFinder();
					IHyperlink[] helpers = helperFinder.find(module, text,
							wordRegion, editor);
					if (helpers != null) {
						return helpers;
					}
				}
			}
		}
		return null;
	}

}
