// Stand-in for DLTK's IAccessRule (PHP IDE host): an access rule of a buildpath entry.
package org.eclipse.dltk.core;

public interface IAccessRule {
}
