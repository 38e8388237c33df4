// Stand-in for DLTK's IEvaluatedType (PHP IDE host): an inferred type.
package org.eclipse.dltk.ti.types;

public interface IEvaluatedType {
	String getTypeName();
}
