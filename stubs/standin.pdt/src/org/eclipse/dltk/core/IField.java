// Stand-in for DLTK's IField (PHP IDE host).
package org.eclipse.dltk.core;

public interface IField extends IMember {
}
