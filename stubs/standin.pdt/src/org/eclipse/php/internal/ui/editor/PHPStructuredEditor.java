// Stand-in for PDT's PHPStructuredEditor (PHP IDE host): a text editor with the phpsource hyperlink detectors.
package org.eclipse.php.internal.ui.editor;

import java.util.*;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.*;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.*;

/**
 * Unlike PDT's editor, which builds on the structured text editor, this one is a plain text editor
 * with only hyperlink detection set up.
 */
public class PHPStructuredEditor extends TextEditor {
	public PHPStructuredEditor() {
		setSourceViewerConfiguration(new TextSourceViewerConfiguration(EditorsUI.getPreferenceStore()) {
			protected Map<String, IAdaptable> getHyperlinkDetectorTargets(ISourceViewer sourceViewer) {
				return Map.of("org.eclipse.php.core.phpsource", PHPStructuredEditor.this);
			}
		});
	}

	public ISourceViewer getViewer() { return getSourceViewer(); }

	/** Stand-in only: the hyperlinks of all detectors at the offset. */
	public IHyperlink[] detectHyperlinks(int offset) {
		List<IHyperlink> links = new ArrayList<>();
		IHyperlinkDetector[] detectors = getSourceViewerConfiguration().getHyperlinkDetectors(getSourceViewer());
		for (IHyperlinkDetector d : detectors == null ? new IHyperlinkDetector[0] : detectors) {
			IHyperlink[] found = d.detectHyperlinks(getSourceViewer(), new Region(offset, 0), true);
			links.addAll(List.of(found == null ? new IHyperlink[0] : found));
		}
		return links.toArray(new IHyperlink[links.size()]);
	}
}
