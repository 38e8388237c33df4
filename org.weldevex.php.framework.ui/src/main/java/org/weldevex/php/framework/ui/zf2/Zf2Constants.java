/*
 * Shared names for finding the service locator's get method and a plugin's __invoke method.
 */
package org.weldevex.php.framework.ui.zf2;

public interface Zf2Constants {
			
	String SERVICE_LOCATOR_INTERFACE = "ServiceLocatorInterface";
	String SERVICE_LOCATOR_METHOD_NAME = "get";
	
	/**
	 * Magic PHP method __invoke()
	 */
	String INVOKE_METHOD = "__invoke";
}
