// Stand-in for PDT's PHPTypeInferenceUtils (PHP IDE host).
package org.eclipse.php.internal.core.typeinference;

import java.util.*;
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
	public record MultiTypeType(List<IEvaluatedType> getTypes) implements IEvaluatedType {
		public String getTypeName() { return getTypes.stream().map(IEvaluatedType::getTypeName).collect(Collectors.joining("|")); }
	}
}
