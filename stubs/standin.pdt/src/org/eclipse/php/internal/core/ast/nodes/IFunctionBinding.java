// Stand-in for PDT's IFunctionBinding (PHP IDE host): the function or method a call resolves to.
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.dltk.core.IModelElement;

public interface IFunctionBinding {
	IModelElement getPHPElement();
}
