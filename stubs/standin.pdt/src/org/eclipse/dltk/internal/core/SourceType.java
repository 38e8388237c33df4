// Stand-in for DLTK's SourceType (PHP IDE host).
package org.eclipse.dltk.internal.core;

import java.util.*;

import org.eclipse.dltk.core.*;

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

	/**
	 * Searches declared methods ignoring case, while DLTK's getMethod only makes a handle with
	 * this name.
	 */
	public IMethod getMethod(String methodName) {
		for (Member m : children)
			if (m instanceof IMethod method && m.name.equalsIgnoreCase(methodName))
				return method;
		return new SourceMethod(this, methodName, false);
	}

	public IType[] getTypes() { return children.stream().filter(IType.class::isInstance).toArray(IType[]::new); }
}
