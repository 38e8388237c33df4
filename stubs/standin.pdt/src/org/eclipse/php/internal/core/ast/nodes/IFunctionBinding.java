// Stand-in for PDT's IFunctionBinding (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import org.eclipse.dltk.core.IModelElement;

public interface IFunctionBinding {
	IModelElement getPHPElement();
}
