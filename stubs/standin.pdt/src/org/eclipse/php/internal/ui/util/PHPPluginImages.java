// Stand-in for PDT's PHPPluginImages (PHP IDE host).
package org.eclipse.php.internal.ui.util;

import org.eclipse.dltk.ui.DLTKPluginImages;
import org.eclipse.swt.graphics.Image;

public class PHPPluginImages {
	public static Image get(String key) { return DLTKPluginImages.get(key); }
}
