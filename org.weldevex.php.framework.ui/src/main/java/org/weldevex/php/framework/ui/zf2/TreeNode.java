package org.weldevex.php.framework.ui.zf2;

public class TreeNode {

	public TreeNode findOffset(int offset) {
		return null;
	}

	public String getPath() {
		return ""; //$NON-NLS-1$
	}
}
