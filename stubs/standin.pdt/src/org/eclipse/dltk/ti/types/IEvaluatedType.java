// Stand-in for DLTK's IEvaluatedType (PHP IDE host).
package org.eclipse.dltk.ti.types;

public interface IEvaluatedType {
	String getTypeName();
}
