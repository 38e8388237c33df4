// Stand-in for DLTK's IDLTKLanguageToolkit (PHP IDE host): a language of the model.
package org.eclipse.dltk.core;

public interface IDLTKLanguageToolkit {
	String getLanguageName();
}
