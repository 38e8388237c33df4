// Stand-in for PHPTypeInferenceUtils of the PHP IDE host (PDT): combining several evaluated types.
package org.eclipse.php.internal.core.typeinference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.dltk.ti.types.IEvaluatedType;

public class PHPTypeInferenceUtils {

	/** Null for no types, the type itself for one distinct type, else a MultiTypeType of the distinct types. */
	public static IEvaluatedType combineTypes(Collection<IEvaluatedType> types) {
		Map<String, IEvaluatedType> byName = new LinkedHashMap<>();
		types.forEach(t -> byName.putIfAbsent(t.getTypeName(), t));
		List<IEvaluatedType> distinct = new ArrayList<>(byName.values());
		return distinct.isEmpty() ? null : distinct.size() == 1 ? distinct.get(0) : new MultiTypeType(distinct);
	}

	/** One of several types. */
	public static class MultiTypeType implements IEvaluatedType {
		private final List<IEvaluatedType> types;

		public MultiTypeType(List<IEvaluatedType> types) {
			this.types = types;
		}

		public List<IEvaluatedType> getTypes() {
			return types;
		}

		public String getTypeName() {
			return types.stream().map(IEvaluatedType::getTypeName).collect(Collectors.joining("|")); //$NON-NLS-1$
		}
	}
}
