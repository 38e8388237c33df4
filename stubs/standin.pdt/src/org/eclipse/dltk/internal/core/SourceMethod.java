// Stand-in for DLTK's SourceMethod (PHP IDE host): a method declared in a file (or a handle to a missing one).
package org.eclipse.dltk.internal.core;

import org.eclipse.dltk.core.*;

public class SourceMethod extends Member implements IMethod {
	private final boolean declared;
	IParameter[] parameters = {};

	SourceMethod(ModelElement parent, String name, boolean declared) {
		super(parent, name);
		this.declared = declared;
	}

	public IParameter[] getParameters() { return parameters; }

	@Override
	public boolean exists() { return declared; }

	record Parameter() implements IParameter {
	}
}
