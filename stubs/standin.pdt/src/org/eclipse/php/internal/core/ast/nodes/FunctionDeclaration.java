// Stand-in for PDT's DOM FunctionDeclaration (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

import java.util.*;

public class FunctionDeclaration extends Statement {
	Identifier name;
	final List<FormalParameter> parameters = new ArrayList<>();

	public Identifier getFunctionName() { return name; }
	public List<FormalParameter> formalParameters() { return parameters; }
}
