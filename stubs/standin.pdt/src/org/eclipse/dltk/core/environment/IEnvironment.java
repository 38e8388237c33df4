// Stand-in for DLTK's IEnvironment (PHP IDE host).
package org.eclipse.dltk.core.environment;

public interface IEnvironment {
}
