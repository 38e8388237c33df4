/*
 * Walks a PHP configuration file's AST and turns the first array the file returns at top level
 * into a TreeNode tree. Only string-keyed elements become nodes. Nested arrays are read
 * recursively with their source ranges, and string-literal values are kept as text. Return
 * statements inside functions and classes are never reached because those subtrees are skipped.
 */
package org.weldevex.php.framework.ui.zf2;

import org.eclipse.php.internal.core.ast.nodes.ArrayCreation;
import org.eclipse.php.internal.core.ast.nodes.ArrayElement;
import org.eclipse.php.internal.core.ast.nodes.ClassDeclaration;
import org.eclipse.php.internal.core.ast.nodes.FunctionDeclaration;
import org.eclipse.php.internal.core.ast.nodes.ReturnStatement;
import org.eclipse.php.internal.core.ast.nodes.Scalar;
import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;
import org.eclipse.php.internal.core.compiler.ast.parser.ASTUtils;

/**
 * Reads the array a configuration file returns (the first top-level return of an array) into a TreeNode tree.
 */
public class ConfigReader extends AbstractVisitor {

	/**
	 * A root with end -1 means no array has been read yet; getConfiguration returns this empty
	 * root when none is found.
	 */
	private TreeNode configuration = new TreeNode(null, null);

	public TreeNode getConfiguration() {
		return configuration;
	}

	@Override
	public boolean visit(ReturnStatement statement) {
		// Reading sets end, so any later return statement is ignored.
		if (configuration.end < 0 && statement.getExpression() instanceof ArrayCreation) {
			read(configuration, (ArrayCreation) statement.getExpression());
		}
		// Returning false keeps the visitor out of the returned expression.
		return false;
	}

	@Override
	public boolean visit(FunctionDeclaration function) {
		// Skips function bodies so that their return statements are not taken as the
		// configuration.
		return false;
	}

	@Override
	public boolean visit(ClassDeclaration type) {
		return false;
	}

	/**
	 * Records the array's source range on the node, so findOffset can locate offsets within it.
	 */
	private static void read(TreeNode node, ArrayCreation array) {
		node.start = array.getStart();
		node.end = array.getEnd();
		for (ArrayElement element : array.elements()) {
			String key = stringOf(element.getKey());
			// Elements whose key is not a string literal, including numeric and implicit keys, are
			// dropped together with their sub-arrays.
			if (key != null) {
				TreeNode child = new TreeNode(node, key);
				if (element.getValue() instanceof ArrayCreation) {
					read(child, (ArrayCreation) element.getValue());
				} else {
					// A value that is not a string literal, such as a constant or a class
					// reference, gives a child with a null value.
					child.value = stringOf(element.getValue());
				}
			}
		}
	}

	/** The text of a string literal, null for anything else. */
	public static String stringOf(Object node) {
		// Other scalars, such as numbers, and all non-scalar nodes give null.
		if (node instanceof Scalar && ((Scalar) node).getScalarType() == Scalar.TYPE_STRING) {
			return ASTUtils.stripQuotes(((Scalar) node).getStringValue());
		}
		return null;
	}
}
