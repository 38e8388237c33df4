// Stand-in for DLTK's IEnvironment (PHP IDE host): the (local) file system environment.
package org.eclipse.dltk.core.environment;

public interface IEnvironment {
}
