// Stand-in for PDT's PHPFlags (PHP IDE host).
package org.eclipse.php.core.compiler;

public class PHPFlags {
	public static final int AccInterface = 1 << 1, AccNameSpace = 1 << 2;

	public static boolean isClass(int flags) { return (flags & (AccInterface | AccNameSpace)) == 0; }
	public static boolean isInterface(int flags) { return (flags & AccInterface) != 0; }
	public static boolean isNamespace(int flags) { return (flags & AccNameSpace) != 0; }
}
