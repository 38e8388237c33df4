// Stand-in for PDT's MethodContext (PHP IDE host).
package org.eclipse.php.internal.core.typeinference.context;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.ti.IContext;

public record MethodContext(ISourceModule getSourceModule) implements IContext {
}
