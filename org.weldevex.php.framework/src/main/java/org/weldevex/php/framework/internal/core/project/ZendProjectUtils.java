package org.weldevex.php.framework.internal.core.project;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dltk.core.IBuildpathEntry;
import org.eclipse.php.internal.core.tar.TarException;
import org.weldevex.php.framework.ZendFrameworkLib;

public class ZendProjectUtils {

	public static List<ZendFrameworkLib> getZFLibs() {
		return new ArrayList<ZendFrameworkLib>();
	}

	public static String downloadZF(String version, IProgressMonitor monitor) throws IOException {
		throw new IOException(version);
	}

	public static void untar(String destDir, String archive, IProgressMonitor monitor) throws TarException, IOException {
	}

	public static void unzip(String destDir, String archive, IProgressMonitor monitor) throws IOException {
	}

	public static void updateUserLibrary(String name, IBuildpathEntry[] entries) throws CoreException {
	}
}
