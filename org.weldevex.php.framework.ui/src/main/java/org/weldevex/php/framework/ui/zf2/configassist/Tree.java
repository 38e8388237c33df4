/*
 * A name-keyed tree of slash-separated paths that holds the known configuration keys. add walks
 * existing nodes or creates one node per path segment, while find walks existing nodes only. Both
 * match a segment either by exact name or against any child whose name starts with '<', which acts
 * as a wildcard.
 */
package org.weldevex.php.framework.ui.zf2.configassist;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Tree<T> {

	private String name;
	private T data;
	private Tree<T> parent;
	private List<Tree<T>> children;
	
	public Tree() {}
	
	public Tree(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public T getData() {
		return data;
	}
	
	public void setData(T data) {
		this.data = data;
	}
	
	public Tree<T> getParent() {
		return parent;
	}
		
	public List<Tree<T>> getChildren() {
		return children;
	}
	
	public void addChild(Tree<T> tn) {
		if (children == null) {
			children = new ArrayList<Tree<T>>();
		}
		children.add(tn);
		tn.parent = this;
	} 
	
	public Tree<T> add(String path) {
		StringTokenizer st = new StringTokenizer(path, "/");
		
		Tree<T> current = this;
		Tree<T> next = null;
		while (st.hasMoreTokens()) {
			String name = st.nextToken();
			// Wildcard children match any name, so after adding 'a/<id>' a later add of 'a/b'
			// reuses the '<id>' node instead of creating 'b'.
			next = getChild(current, name);
			if (next == null) {				
				next = new Tree<T>(name);
				current.addChild(next);
			}
			current = next;
		}
		
		return current;
	}
	
	public Tree<T> getChild(String name) {
		return getChild(this, name);
	}
	
	private Tree<T> getChild(Tree<T> current, String name) {
		if (current == null || current.children == null) {
			return null;
		}
		
		for (Tree<T> t : current.children) {
			// Children are checked in insertion order and the first hit wins, so a wildcard added
			// before an exact name shadows it.
			if (name.equals(t.name) || isVariable(t.name)) {
				return t;
			}
		}
		
		return null;
	}
	
	private boolean isVariable(String key) {
		if (key.indexOf('<') == 0) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append(" [");
		if (children != null) {
			boolean first = true;
			for (Tree<T> child : children) {
				if (!first) {
					sb.append(", ");
				}
				sb.append(child.toString());
				first = false;
			}
		}
		sb.append("]");		
		return sb.toString();
	}
	
	public Tree<T> find(String path) {		
		StringTokenizer st = new StringTokenizer(path, "/");
		
		Tree<T> current = this;
		while (st.hasMoreTokens()) {
			String name = st.nextToken();
			// An empty path yields no tokens, so find returns this node itself.
			current = getChild(current, name);
			if (current == null) {
				return null;
			}
		}
		
		return current;
	}

	public boolean hasChildren() {
		// The child list is created on the first addChild and never removed, so this is true once
		// any child has been added.
		if (getChildren() != null) {
			return true;
		}
		return false;
	}
}
