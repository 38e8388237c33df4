// Stand-in for DLTK's IParameter (PHP IDE host).
package org.eclipse.dltk.core;

public interface IParameter {
}
