package org.weldevex.php.framework.ui.zf2;

import java.util.ArrayList;
import java.util.List;

/**
 * A string-keyed element of a configuration array: its key, its value when that is a string literal, and the
 * source range of its value when that is an array. The root is the returned array itself, with no key.
 */
public class TreeNode {

	private final TreeNode parent;
	private final String key;
	private final List<TreeNode> children = new ArrayList<TreeNode>();
	String value;
	/**
	 * A value of -1 marks a value that is not an array; for any non-negative offset such a node
	 * fails the range check in findOffset.
	 */
	int start = -1, end = -1;

	public TreeNode(TreeNode parent, String key) {
		this.parent = parent;
		this.key = key;
		if (parent != null) {
			// Children are kept in the order they were read from the source.
			parent.children.add(this);
		}
	}

	/** The innermost node whose value array holds offset (between its brackets), or null. */
	public TreeNode findOffset(int offset) {
		// Bounds are exclusive, so the offsets start and end themselves belong to the enclosing
		// node.
		if (offset <= start || offset >= end) {
			return null;
		}
		for (TreeNode child : children) {
			TreeNode found = child.findOffset(offset);
			if (found != null) {
				return found;
			}
		}
		return this;
	}

	/** Slash-separated keys from the root, e.g. "router/routes"; "" for the root. */
	public String getPath() {
		if (parent == null) {
			return ""; //$NON-NLS-1$
		}
		String path = parent.getPath();
		return path.length() == 0 ? key : path + '/' + key;
	}

	public TreeNode getChild(String name) {
		for (TreeNode child : children) {
			// With a duplicate key, the first one read wins.
			if (child.key.equals(name)) {
				return child;
			}
		}
		return null;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
