// Stand-in for DLTK's IBuildpathAttribute (PHP IDE host): an extra attribute of a buildpath entry.
package org.eclipse.dltk.core;

public interface IBuildpathAttribute {
}
