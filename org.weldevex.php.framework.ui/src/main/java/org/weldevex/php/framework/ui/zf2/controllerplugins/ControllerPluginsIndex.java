/*
 * Builds the map of controller plugin names to class names that controller completion offers.
 * Entries come from three sources: the current module's service manager configuration under
 * 'controller_plugins', the Module.php of each vendor module, and a fixed list of built-in
 * plugins. All three are merged into one map.
 */
package org.weldevex.php.framework.ui.zf2.controllerplugins;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.dltk.core.IScriptFolder;
import org.eclipse.dltk.core.IScriptProject;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ModelException;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.zf2.ProjectMvcModel;
import org.weldevex.php.framework.ui.zf2.ZF2ServiceManager;

public class ControllerPluginsIndex {

	public static Map<String, String> getHelpers(ISourceModule sourceModule) {
		Map<String, String> result = new HashMap<>();
		// Each later putAll overwrites earlier entries, so a built-in name replaces a vendor
		// entry, which in turn replaces a module entry with the same key.
		result.putAll(findModuleHelpers(sourceModule));
		result.putAll(findVendorHelpers(sourceModule));
		result.putAll(getPredefinedHelpers());
		return result;
	}

	private static Map<? extends String, ? extends String> findVendorHelpers(ISourceModule sourceModule) {
		IScriptProject scriptProject = sourceModule.getScriptProject();
		// An inaccessible project contributes no vendor plugins.
		if (!scriptProject.getProject().isAccessible()) {
			return Collections.emptyMap();
		}

		Map<String, String> output = new HashMap<>();
		try {
			for (IScriptFolder module : ProjectMvcModel.getVendorModules(scriptProject)) {
				// Each vendor module is read through its Module.php, using the same lookup as the
				// current module.
				ISourceModule moduleModule = module.getSourceModule("Module.php");
				Map<String, String> findings = findModuleHelpers(moduleModule);
				output.putAll(findings);
			}
		} catch (ModelException e) {
			ZendFrameworkPlugin.log(e);
		}

		return output;
	}

	public static Map<String, String> getPredefinedHelpers() {
		Map<String, String> map = new HashMap<>();

		addHelpersFromPluginManager(map);

		return map;
	}

	public static Map<String, String> findModuleHelpers(ISourceModule sourceModule) {
		return ZF2ServiceManager.findServiceManagerInvokables("controller_plugins", sourceModule);
	}

	public static void addHelpersFromPluginManager(Map<String, String> map) {
		// All keys are lower case, so under the case-sensitive prefix check in controller
		// completion, only a lower-case prefix matches them.
		map.put("acceptableviewmodelselector", "Zend\\Mvc\\Controller\\Plugin\\AcceptableViewModelSelector");
		map.put("flashmessenger", "Zend\\Mvc\\Controller\\Plugin\\FlashMessenger");
		map.put("forward", "Zend\\Mvc\\Controller\\Plugin\\Forward");
		map.put("layout", "Zend\\Mvc\\Controller\\Plugin\\Layout");
		map.put("params", "Zend\\Mvc\\Controller\\Plugin\\Params");
		map.put("postredirectget", "Zend\\Mvc\\Controller\\Plugin\\PostRedirectGet");
		map.put("redirect", "Zend\\Mvc\\Controller\\Plugin\\Redirect");
		map.put("url", "Zend\\Mvc\\Controller\\Plugin\\Url");
	}
}
