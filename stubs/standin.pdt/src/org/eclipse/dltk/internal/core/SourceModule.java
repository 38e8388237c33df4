// Stand-in for DLTK's SourceModule (PHP IDE host): a PHP file.
package org.eclipse.dltk.internal.core;

import java.io.*;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.dltk.core.*;

public class SourceModule extends ModelElement implements ISourceModule {
	public SourceModule(ModelElement parent, IFile file) { super(parent, file.getName(), file); }

	/**
	 * Reads the saved file on each call, while DLTK returns the element's buffer contents.
	 */
	public String getSource() throws ModelException {
		IFile f = (IFile) resource;
		try (InputStream in = f.getContents(true)) {
			return new String(in.readAllBytes(), f.getCharset());
		} catch (CoreException | IOException e) {
			throw new ModelException(e);
		}
	}

	public IType[] getTypes() throws ModelException  { return TypeBuilder.types(this); }
}
