// Stand-in for DLTK's ModelElement (PHP IDE host).
package org.eclipse.dltk.internal.core;

import java.util.Objects;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.dltk.core.*;

public abstract class ModelElement implements IModelElement {
	protected final ModelElement parent;
	protected final String name;
	protected final IResource resource;

	protected ModelElement(ModelElement parent, String name, IResource resource) {
		this.parent = parent;
		this.name = name;
		this.resource = resource;
	}

	public String getElementName() { return name; }
	public IModelElement getParent() { return parent; }
	public IScriptProject getScriptProject() { return parent == null ? null : parent.getScriptProject(); }
	public IResource getResource() { return resource != null || parent == null ? resource : parent.getResource(); }
	public IResource getCorrespondingResource() { return resource; }

	public IPath getPath() {
		IResource r = getResource();
		return r == null ? null : r.getFullPath();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ModelElement e && o.getClass() == getClass() && Objects.equals(name, e.name)
				&& Objects.equals(parent, e.parent) && Objects.equals(resource, e.resource);
	}

	@Override
	public int hashCode() { return Objects.hash(name, parent, resource); }

	@Override
	public String toString() { return name; }
}
