package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.dltk.core.ISourceModule;

public class ServicesIndex {

	public static Map<String, String> getServices(ISourceModule module) {
		return new HashMap<String, String>();
	}
}
