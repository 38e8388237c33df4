// Stand-in for DLTK's ScriptFolder (PHP IDE host).
package org.eclipse.dltk.internal.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.dltk.core.*;

public class ScriptFolder extends ModelElement implements IScriptFolder {
	public ScriptFolder(ModelElement parent, IFolder folder) { super(parent, folder.getName(), folder); }

	public ISourceModule getSourceModule(String name) {
		return new SourceModule(this, ((IFolder) resource).getFile(name));
	}
}
