// Stand-in for DLTK's ModelException (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class ModelException extends CoreException {
	private static final long serialVersionUID = 1L;

	public ModelException(Throwable cause) { super(Status.error(String.valueOf(cause.getMessage()), cause)); }
}
