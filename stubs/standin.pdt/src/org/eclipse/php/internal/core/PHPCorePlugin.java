// Stand-in for PDT's PHPCorePlugin (PHP IDE host).
package org.eclipse.php.internal.core;

import org.eclipse.core.runtime.Plugin;

public class PHPCorePlugin extends Plugin {
}
