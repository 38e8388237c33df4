// Stand-in for PDT's PHPClassType (PHP IDE host): a class type by name.
package org.eclipse.php.internal.core.typeinference;

import org.eclipse.dltk.ti.types.IEvaluatedType;

public class PHPClassType implements IEvaluatedType {
	private final String name;

	public PHPClassType(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return name;
	}
}
