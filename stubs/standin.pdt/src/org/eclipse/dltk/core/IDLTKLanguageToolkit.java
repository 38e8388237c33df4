// Stand-in for DLTK's IDLTKLanguageToolkit (PHP IDE host).
package org.eclipse.dltk.core;

public interface IDLTKLanguageToolkit {
}
