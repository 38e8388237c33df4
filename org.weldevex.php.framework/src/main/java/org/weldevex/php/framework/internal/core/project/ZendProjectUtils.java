/*
 * Lists the PHP user libraries whose names start with the ZendFramework prefix, downloads a
 * release archive into a temporary file, and unpacks tar.gz or zip archives into a directory.
 * downloadZF returns a path whose suffix matches the archive kind: .tar.gz suits untar and .zip
 * suits unzip. Both unpackers stream each entry through extract, which keeps every written path
 * below the destination directory. updateUserLibrary passes its entries straight to DLTKCore.
 */
package org.weldevex.php.framework.internal.core.project;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IBuildpathEntry;
import org.eclipse.php.internal.core.PHPLanguageToolkit;
import org.eclipse.php.internal.core.tar.TarException;
import org.weldevex.php.framework.ZendFrameworkLib;

/**
 * Zend Framework libraries: the DLTK user libraries named "ZendFramework...", and their download.
 */
public class ZendProjectUtils {

	private static final String PREFIX = "ZendFramework"; //$NON-NLS-1$

	public static List<ZendFrameworkLib> getZFLibs() {
		List<ZendFrameworkLib> libs = new ArrayList<ZendFrameworkLib>();
		for (String name : DLTKCore.getUserLibraryNames(PHPLanguageToolkit.getDefault())) {
			// The prefix match is case-sensitive, so a library named zendframework is not listed.
			if (name.startsWith(PREFIX)) {
				libs.add(new ZendFrameworkLib(name));
			}
		}
		return libs;
	}

	/**
	 * Downloads ZendFramework-&lt;version&gt;.tar.gz, else .zip, into a temporary file, from the base URL
	 * the system property zf.download.url names.
	 * 
	 * @return the path of the temporary file, ending like the archive
	 * @throws IOException
	 *             when neither archive is there
	 */
	public static String downloadZF(String version, IProgressMonitor monitor) throws IOException {
		// A base without a trailing slash gets one, so for version 2.0.0 the request is base, then
		// "/", then ZendFramework-2.0.0.tar.gz.
		String base = System.getProperty("zf.download.url", "http://localhost/zf/"); //$NON-NLS-1$ //$NON-NLS-2$
		FileNotFoundException missing = null;
		// The tar.gz is tried first. Only a FileNotFoundException moves on to the zip, so any
		// other IOException, such as a refused connection, ends the download at once.
		for (String extension : new String[] { ".tar.gz", ".zip" }) { //$NON-NLS-1$ //$NON-NLS-2$
			String name = PREFIX + "-" + version + extension; //$NON-NLS-1$
			try (InputStream in = new URL(base + (base.endsWith("/") ? "" : "/") + name).openStream()) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// The temporary file takes the archive's extension as its suffix, so its path
				// shows which unpacker applies.
				File file = File.createTempFile(PREFIX, extension);
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				return file.getPath();
			} catch (FileNotFoundException e) {
				missing = e;
			}
		}
		// Reached only when both URLs gave FileNotFoundException; the exception thrown is the one
		// from the zip.
		throw missing;
	}

	public static void untar(String destDir, String archive, IProgressMonitor monitor) throws TarException, IOException {
		// The file is read as gzip-compressed tar, so a plain uncompressed tar fails when
		// GzipCompressorInputStream reads its header.
		try (TarArchiveInputStream in = new TarArchiveInputStream(new GzipCompressorInputStream(
				new BufferedInputStream(new FileInputStream(archive))))) {
			for (TarArchiveEntry entry; (entry = in.getNextEntry()) != null;) {
				extract(destDir, entry.getName(), entry.isDirectory(), in);
			}
		}
	}

	public static void unzip(String destDir, String archive, IProgressMonitor monitor) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				extract(destDir, entry.getName(), entry.isDirectory(), in);
			}
		}
	}

	/**
	 * Writes one archive entry below destDir; an entry leading out of it is an error.
	 */
	private static void extract(String destDir, String name, boolean directory, InputStream in) throws IOException {
		Path dest = Paths.get(destDir).toAbsolutePath().normalize();
		Path file = dest.resolve(name).normalize();
		// Both paths are normalized before this check, so an entry such as ../x resolves outside
		// dest and is rejected with its name as the message. Path.startsWith compares whole
		// segments, so a sibling directory whose name merely begins with dest's name does not
		// pass.
		if (!file.startsWith(dest)) {
			throw new IOException(name);
		}
		if (directory) {
			Files.createDirectories(file);
		} else {
			// Parent directories are created even when the archive has no directory entries for
			// them.
			Files.createDirectories(file.getParent());
			// Files.copy stops at the current entry's end, because the archive stream reports
			// end-of-stream there, and it leaves the stream open for the next getNextEntry.
			// REPLACE_EXISTING overwrites files an earlier extraction left.
			Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void updateUserLibrary(String name, IBuildpathEntry[] entries) throws CoreException {
		DLTKCore.setUserLibrary(name, entries);
	}
}
