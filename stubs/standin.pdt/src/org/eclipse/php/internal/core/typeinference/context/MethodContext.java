// Stand-in for PDT's MethodContext (PHP IDE host): the source module a goal is evaluated in.
package org.eclipse.php.internal.core.typeinference.context;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.ti.IContext;

public class MethodContext implements IContext {
	private final ISourceModule module;

	public MethodContext(ISourceModule module) {
		this.module = module;
	}

	public ISourceModule getSourceModule() {
		return module;
	}
}
