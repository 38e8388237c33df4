/*
 * Keeps one ServiceLocatorSettings per project through the shared INSTANCE, so every caller sees
 * the same list.
 */
package org.weldevex.php.framework.ui.properties;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Manager class handling caching and accessing ServiceLocator settings.
 * 
 *
 */
public class ServiceLocatorSettingsManager {

	public static ServiceLocatorSettingsManager INSTANCE = new ServiceLocatorSettingsManager();

	private Map<IProject, ServiceLocatorSettings> settings = new HashMap<IProject, ServiceLocatorSettings>();

	public ServiceLocatorSettings get(IProject project) {
		// The first request for a project creates and loads its settings. Later requests reuse
		// that object, including its unsaved edits.
		ServiceLocatorSettings out = settings.get(project);
		if (out == null) {
			out = new ServiceLocatorSettings(project);
			settings.put(project, out);
		}
		return out;
	}

}
