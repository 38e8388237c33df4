package org.weldevex.php.framework.ui.zf2.variables;

import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.internal.core.typeinference.FakeField;

/**
 * A variable a controller action hands to its view ("$albums"): its parent is the action, its range the key
 * literal in the controller.
 */
public class FrameworkVariable extends FakeField {

	/**
	 * Kept here as well so the key literal's position can be read back through getOffset and
	 * getLength.
	 */
	private final int offset, length;

	public FrameworkVariable(ModelElement parent, String name, int offset, int length) {
		super(parent, name, offset, length);
		this.offset = offset;
		this.length = length;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}
}
