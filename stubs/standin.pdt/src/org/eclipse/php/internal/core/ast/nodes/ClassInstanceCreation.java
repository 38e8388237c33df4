// Stand-in for PDT's DOM ClassInstanceCreation (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

public class ClassInstanceCreation extends Expression {
	ClassName className;
	final List<Expression> ctorParams = new ArrayList<>();

	public ClassName getClassName() { return className; }
	public List<Expression> ctorParams() { return ctorParams; }
}
