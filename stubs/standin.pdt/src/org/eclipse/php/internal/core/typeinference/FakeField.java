// Stand-in for PDT's FakeField (PHP IDE host).
package org.eclipse.php.internal.core.typeinference;

import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.internal.core.*;

public class FakeField extends Member implements IField {
	public FakeField(ModelElement parent, String name, int offset, int length) {
		super(parent, name);
		nameOffset = offset;
		nameLength = length;
	}

	public FakeField(ModelElement parent, String name, int flags) {
		super(parent, name);
		this.flags = flags;
	}
}
