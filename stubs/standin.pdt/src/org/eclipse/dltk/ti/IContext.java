// Stand-in for DLTK's IContext (PHP IDE host).
package org.eclipse.dltk.ti;

public interface IContext {
}
