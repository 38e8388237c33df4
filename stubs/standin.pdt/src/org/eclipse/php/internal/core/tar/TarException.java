// Stand-in for PDT's TarException (PHP IDE host).
package org.eclipse.php.internal.core.tar;

public class TarException extends Exception {
}
