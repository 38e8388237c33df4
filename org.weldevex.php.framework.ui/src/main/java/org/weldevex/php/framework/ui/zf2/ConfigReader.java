package org.weldevex.php.framework.ui.zf2;

import org.eclipse.php.internal.core.ast.visitor.AbstractVisitor;

public class ConfigReader extends AbstractVisitor {

	private TreeNode configuration = new TreeNode();

	public TreeNode getConfiguration() {
		return configuration;
	}
}
