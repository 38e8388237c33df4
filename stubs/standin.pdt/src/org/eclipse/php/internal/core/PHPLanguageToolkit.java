// Stand-in for PDT's PHPLanguageToolkit (PHP IDE host).
package org.eclipse.php.internal.core;

import org.eclipse.dltk.core.IDLTKLanguageToolkit;

public class PHPLanguageToolkit implements IDLTKLanguageToolkit {
	private static final PHPLanguageToolkit DEFAULT = new PHPLanguageToolkit();

	public static PHPLanguageToolkit getDefault() { return DEFAULT; }
}
