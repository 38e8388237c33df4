package org.weldevex.php.framework.ui.zf2.variables;

import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.internal.core.typeinference.FakeField;

public class FrameworkVariable extends FakeField {

	public FrameworkVariable(ModelElement parent, String name, int offset, int length) {
		super(parent, name, offset, length);
	}

	public int getOffset() {
		return 0;
	}

	public int getLength() {
		return 0;
	}
}
