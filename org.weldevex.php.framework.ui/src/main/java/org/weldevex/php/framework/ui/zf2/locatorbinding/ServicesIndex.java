package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.dltk.core.ISourceModule;
import org.weldevex.php.framework.ui.zf2.TreeNode;
import org.weldevex.php.framework.ui.zf2.ZF2ServiceManager;

/**
 * The services the service_manager sections of the project's module configurations define.
 */
public class ServicesIndex {

	/**
	 * Service name to class: invokables give their class, aliases the class of the service they name (else that
	 * name), factories and services the name itself, since a factory's class is not the service's.
	 */
	public static Map<String, String> getServices(ISourceModule module) {
		Map<String, String> services = new HashMap<String, String>();
		Map<String, String> aliases = new HashMap<String, String>();
		// All configs feed one map, so a later module's entry with the same name replaces an
		// earlier one.
		for (TreeNode config : ZF2ServiceManager.readConfigs(module.getScriptProject())) {
			TreeNode manager = config.getChild("service_manager"); //$NON-NLS-1$
			if (manager == null) {
				continue;
			}
			for (TreeNode section : manager.getChildren()) {
				String kind = section.getKey();
				for (TreeNode service : section.getChildren()) {
					String name = service.getKey();
					if ("factories".equals(kind) || "services".equals(kind)) { //$NON-NLS-1$ //$NON-NLS-2$
						services.put(name, name);
					} else if (service.getValue() != null && "invokables".equals(kind)) { //$NON-NLS-1$
						services.put(name, service.getValue());
					} else if (service.getValue() != null && "aliases".equals(kind)) { //$NON-NLS-1$
						aliases.put(name, service.getValue());
					}
				}
			}
		}
		// Resolved only after every config is read, so an alias can name a service from any
		// module. Each alias is followed one step, e.g. alias "db" to invokable "Db\Adapter" of
		// class "Db\AdapterImpl" maps "db" to "Db\AdapterImpl".
		for (Map.Entry<String, String> alias : aliases.entrySet()) {
			String target = services.get(alias.getValue());
			services.put(alias.getKey(), target == null ? alias.getValue() : target);
		}
		return services;
	}
}
