// Stand-in for DLTK's ScriptFolder (PHP IDE host): the model of a workspace folder.
package org.eclipse.dltk.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.*;

public class ScriptFolder extends ModelElement implements IScriptFolder {
	public ScriptFolder(ModelElement parent, IFolder folder) { super(parent, folder.getName(), folder); }

	public ISourceModule getSourceModule(String name) {
		return new SourceModule(this, ((IFolder) resource).getFile(name));
	}

	public ISourceModule[] getSourceModules() throws ModelException {
		List<ISourceModule> list = new ArrayList<>();
		try {
			for (IResource r : ((IFolder) resource).members())
				if (DLTKCore.create(r) instanceof ISourceModule m)
					list.add(m);
		} catch (CoreException e) {
			throw new ModelException(e);
		}
		return list.toArray(new ISourceModule[0]);
	}
}
