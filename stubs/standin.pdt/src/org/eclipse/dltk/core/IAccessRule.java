// Stand-in for DLTK's IAccessRule (PHP IDE host).
package org.eclipse.dltk.core;

public interface IAccessRule {
}
