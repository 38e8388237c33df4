// Stand-in for PDT's PHPTypeInferenceUtils (PHP IDE host).
package org.eclipse.php.internal.core.typeinference;

import java.util.Collection;

import org.eclipse.dltk.ti.types.IEvaluatedType;

public class PHPTypeInferenceUtils {
	public static IEvaluatedType combineTypes(Collection<IEvaluatedType> types) {
		return null;
	}
}
