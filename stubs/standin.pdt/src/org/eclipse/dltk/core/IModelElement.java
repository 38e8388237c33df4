// Stand-in for DLTK's IModelElement (PHP IDE host).
package org.eclipse.dltk.core;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Declares only a subset of DLTK's IModelElement; methods such as getElementType and exists are
 * absent here.
 */
public interface IModelElement {
	String getElementName();

	IModelElement getParent();

	IScriptProject getScriptProject();

	IResource getResource();

	IResource getCorrespondingResource() throws ModelException;

	IPath getPath();
}
