package org.weldevex.php.framework.ui.zf2;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.dltk.core.ISourceModule;

public class ZF2ServiceManager {

	public static Map<String, String> findServiceManagerInvokables(String section, ISourceModule module) {
		return new HashMap<String, String>();
	}
}
