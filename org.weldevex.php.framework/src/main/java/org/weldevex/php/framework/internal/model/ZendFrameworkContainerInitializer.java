/*
 * Gives the single buildpath container path for the framework libraries; the boolean argument does
 * not change the result.
 */
package org.weldevex.php.framework.internal.model;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ZendFrameworkContainerInitializer {

	public static IPath getContainerPath(boolean zf) {
		return new Path("org.weldevex.php.framework.CONTAINER"); //$NON-NLS-1$
	}
}
