/*
 * Loads a list of configuration key paths from a class-path resource named after a configuration
 * file, and answers which child keys exist under a given path. Each resource line adds one
 * slash-separated path to a Tree. A missing or unreadable resource leaves the tree empty, so every
 * lookup then returns null.
 */
package org.weldevex.php.framework.ui.zf2.configassist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import org.weldevex.php.framework.ui.FrameworkUiPlugin;

public class ConfigCompletions {

	private Tree<String> tree = new Tree<String>();
	
	public ConfigCompletions(String fileName) {
		URL resource = this.getClass().getResource(fileName);		
		if (resource == null) {
			return;
		}
		
		InputStream is = null;
		try {
			is = resource.openStream();
		} catch (IOException e) {
			FrameworkUiPlugin.log(e);
			return;
		}

		String line = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
			while ((line = reader.readLine()) != null) {
				// Only the text before the first space is the path, so a line 'router/routes text'
				// adds 'router/routes'.
				int idx = line.indexOf(' ');
				String path = line;
				if (idx != -1) {
					path = line.substring(0, idx);
				}
				tree.add(path);
			}
		} catch (IOException e) {
			FrameworkUiPlugin.log(e);
		}
	}
	
	public List<Tree<String>> get(String path) {
		Tree<String> subTree = tree.find(path);
		if (subTree == null) {
			return null;
		}

		return subTree.getChildren();
	}
}
