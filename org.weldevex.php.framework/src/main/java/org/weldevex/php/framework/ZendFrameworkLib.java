package org.weldevex.php.framework;

/**
 * A Zend Framework library: a DLTK user library.
 */
public class ZendFrameworkLib {

	private final String name;

	public ZendFrameworkLib(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the name, so lists and labels show the library name.
	 */
	public String toString() {
		return name;
	}
}
