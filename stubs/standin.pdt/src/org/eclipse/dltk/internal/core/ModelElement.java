// Stand-in for DLTK's ModelElement (PHP IDE host): base of all model elements (resource ones hold their resource).
package org.eclipse.dltk.internal.core;

import java.util.Objects;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.IScriptProject;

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

	public boolean exists() {
		IResource r = getResource();
		return r != null && r.exists();
	}

	public IPath getPath() {
		IResource r = getResource();
		return r == null ? null : r.getFullPath();
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Objects.equals(name, ((ModelElement) o).name)
				&& Objects.equals(parent, ((ModelElement) o).parent) && Objects.equals(resource, ((ModelElement) o).resource);
	}

	@Override
	public int hashCode() { return Objects.hash(name, parent, resource); }

	@Override
	public String toString() { return name; }
}
