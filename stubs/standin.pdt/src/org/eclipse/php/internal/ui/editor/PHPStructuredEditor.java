// Stand-in for PHPStructuredEditor of the PHP IDE host (PDT): a plain text editor for PHP files whose
// hyperlink detection asks the detectors registered for target org.eclipse.php.core.phpsource.
package org.eclipse.php.internal.ui.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;

public class PHPStructuredEditor extends TextEditor {

	public PHPStructuredEditor() {
		setSourceViewerConfiguration(new TextSourceViewerConfiguration(EditorsUI.getPreferenceStore()) {
			protected Map<String, IAdaptable> getHyperlinkDetectorTargets(ISourceViewer sourceViewer) {
				return Map.of("org.eclipse.php.core.phpsource", PHPStructuredEditor.this); //$NON-NLS-1$
			}
		});
	}

	public ISourceViewer getViewer() {
		return getSourceViewer();
	}

	/** The hyperlinks of all detectors at the offset (stand-in-only helper for ./run and tests). */
	public IHyperlink[] detectHyperlinks(int offset) {
		List<IHyperlink> links = new ArrayList<>();
		IHyperlinkDetector[] detectors = getSourceViewerConfiguration().getHyperlinkDetectors(getSourceViewer());
		for (IHyperlinkDetector d : detectors == null ? new IHyperlinkDetector[0] : detectors) {
			IHyperlink[] found = d.detectHyperlinks(getSourceViewer(), new Region(offset, 0), true);
			links.addAll(found == null ? List.of() : List.of(found));
		}
		return links.toArray(new IHyperlink[links.size()]);
	}
}
