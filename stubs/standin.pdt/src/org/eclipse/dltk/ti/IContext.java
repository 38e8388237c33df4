// Stand-in for DLTK's IContext (PHP IDE host): where a type-inference goal is evaluated.
package org.eclipse.dltk.ti;

public interface IContext {
}
