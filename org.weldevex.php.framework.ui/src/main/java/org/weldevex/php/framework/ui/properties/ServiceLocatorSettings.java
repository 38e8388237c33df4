package org.weldevex.php.framework.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;
import org.weldevex.php.framework.ZendFrameworkPlugin;

/**
 * Settings container for Service Locator Content Assist. Holds a list of
 * entries with user defined PHP types associated with each ServiceLocator
 * service definition.
 *
 */
public class ServiceLocatorSettings {

	private static final String LOCATOR_SETTINGS = "org.weldevex.php.framework.v2.locator.settings";

	/**
	 * Defines a single setting parameter holding a service definition
	 * (represented by a name) and a PHP type associated with a service.
	 *
	 */
	public static class Setting {
		private String name;
		private String clazz;

		public Setting(String name, String clazz) {
			this.name = name;
			this.clazz = clazz;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getClazz() {
			return clazz;
		}

		public void setClazz(String clazz) {
			this.clazz = clazz;
		}

	}

	/**
	 * Package-visible mutable list that is shared by reference: getSettings returns this list
	 * itself.
	 */
	List<Setting> settings = new ArrayList<Setting>();

	private IProject project;

	public ServiceLocatorSettings(IProject project) {
		this.project = project;
		load();
	}

	public List<Setting> getSettings() {
		return settings;
	}

	/**
	 * Saves settings to project scope.
	 */
	public void save() {
		IEclipsePreferences node = new ProjectScope(project).getNode(LOCATOR_SETTINGS);
		try {
			node.clear();
		} catch (BackingStoreException e1) {
			ZendFrameworkPlugin.log(e1);
			return;
		}
		for (Setting setting : settings) {
			node.put(setting.getName(), setting.getClazz());
		}
		try {
			node.flush();
		} catch (BackingStoreException e) {
			ZendFrameworkPlugin.log(e);
		}
	}

	/**
	 * Loads settings from project scope.
	 */
	public void load() {
		settings.clear();
		IEclipsePreferences node = new ProjectScope(project).getNode(LOCATOR_SETTINGS);
		String[] prefs = null;
		try {
			prefs = node.keys();
		} catch (BackingStoreException e) {
			ZendFrameworkPlugin.log(e);
			return;
		}
		for (String pref : prefs) {
			String value = node.get(pref, "");
			settings.add(new Setting(pref, value));
		}
	}

	/**
	 * Seeks for service named {@code name} and returns PHP type associated with
	 * this service or {@code null} if there is no mapping.
	 */
	public String get(String name) {
		// Linear scan; with duplicate names the first match wins. A null name throws.
		for (Setting s : settings) {
			if (name.equals(s.getName())) {
				return s.getClazz();
			}
		}
		return null;
	}

}
