// Stand-in for DLTK's IField (PHP IDE host): a field or variable.
package org.eclipse.dltk.core;

public interface IField extends IMember {
}
