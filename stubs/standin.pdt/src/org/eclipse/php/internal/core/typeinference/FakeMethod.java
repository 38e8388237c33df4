// Stand-in for PDT's FakeMethod (PHP IDE host).
package org.eclipse.php.internal.core.typeinference;

import org.eclipse.dltk.core.*;
import org.eclipse.dltk.internal.core.*;

public class FakeMethod extends Member implements IMethod {
	private IParameter[] parameters = {};

	public FakeMethod(ModelElement parent, String name) { super(parent, name); }
	public void setParameters(IParameter[] parameters) { this.parameters = parameters; }
	public IParameter[] getParameters() { return parameters; }
	public boolean exists() { return true; }
}
