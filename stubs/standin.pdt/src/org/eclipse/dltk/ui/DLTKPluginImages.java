// Stand-in for DLTK's DLTKPluginImages (PHP IDE host).
package org.eclipse.dltk.ui;

import java.util.*;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.*;

public class DLTKPluginImages {
	private static final Map<String, Image> IMAGES = new HashMap<>();

	/**
	 * Every key gives a blank transparent image, not DLTK's registered icon.
	 */
	public static synchronized Image get(String key) {
		return IMAGES.computeIfAbsent(key, k -> ImageDescriptor.createFromImageDataProvider(zoom -> {
			ImageData d = new ImageData(16 * zoom / 100, 16 * zoom / 100, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
			d.transparentPixel = 0;
			return d;
		}).createImage());
	}
}
