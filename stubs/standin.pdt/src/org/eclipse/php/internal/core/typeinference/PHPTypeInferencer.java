// Stand-in for PDT's PHPTypeInferencer (PHP IDE host): infers the type of the method call at an offset.
package org.eclipse.php.internal.core.typeinference;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.ti.types.IEvaluatedType;

public class PHPTypeInferencer {
	public IEvaluatedType evaluateTypeAt(ISourceModule module, int offset) {
		return null;
	}
}
