// Stand-in for PDT's PHPVersion (PHP IDE host).
package org.eclipse.php.internal.core;

public enum PHPVersion {
	PHP4, PHP5, PHP5_3, PHP5_4, PHP5_5, PHP5_6, PHP7_0, PHP7_4, PHP8_0, PHP8_3;

	public boolean isGreaterThan(PHPVersion v) { return compareTo(v) > 0; }
}
