// Stand-in for DLTK's IBuildpathAttribute (PHP IDE host).
package org.eclipse.dltk.core;

public interface IBuildpathAttribute {
}
