// Stand-in for PDT's PHPClassType (PHP IDE host).
package org.eclipse.php.internal.core.typeinference;

import org.eclipse.dltk.ti.types.IEvaluatedType;

public record PHPClassType(String getTypeName) implements IEvaluatedType {
}
