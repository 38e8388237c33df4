// Stand-in for DLTK's SourceType (PHP IDE host): a class, interface or namespace declared in a file.
package org.eclipse.dltk.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.IType;

public class SourceType extends Member implements IType {
	final String namespace;
	final List<Member> children = new ArrayList<>();

	SourceType(ModelElement parent, String name, String namespace, int flags) {
		super(parent, name);
		this.namespace = namespace;
		this.flags = flags;
	}

	public String getFullyQualifiedName() { return getFullyQualifiedName("$"); }

	public String getFullyQualifiedName(String separator) {
		return namespace == null ? name : namespace + separator + name;
	}

	public IMethod getMethod(String methodName) {
		for (IMethod m : getMethods())
			if (m.getElementName().equalsIgnoreCase(methodName))
				return m;
		return new SourceMethod(this, methodName, false);
	}

	public IMethod[] getMethods() {
		return children.stream().filter(IMethod.class::isInstance).toArray(IMethod[]::new);
	}

	public IType[] getTypes() { return children.stream().filter(IType.class::isInstance).toArray(IType[]::new); }
}
