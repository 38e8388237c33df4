// Stand-in for DLTK's ModelException (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.runtime.*;

public class ModelException extends CoreException {
	public ModelException(Throwable cause) { super(Status.error(String.valueOf(cause.getMessage()), cause)); }
}
