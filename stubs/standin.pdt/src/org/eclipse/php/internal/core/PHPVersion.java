// Stand-in for PDT's PHPVersion (PHP IDE host).
package org.eclipse.php.internal.core;

public enum PHPVersion {
	PHP5, PHP8_3;

	public boolean isGreaterThan(PHPVersion v) { return compareTo(v) > 0; }
}
