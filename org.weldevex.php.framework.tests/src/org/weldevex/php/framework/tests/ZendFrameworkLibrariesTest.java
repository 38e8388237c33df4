/*
 * Builds two minimal distributions in a temp folder, each holding only library/Zend/Version.php.
 * It packs 1.12.0 as a tar.gz with the system tar and 1.11.0 as a zip. It serves both by file name
 * from an in-process HTTP server on a free loopback port and puts the server's base URL in system
 * property zf.download.url. Each test opens the framework preference page, clicks Browse and
 * answers BrowseZFLocationDialog through the timer helpers. It then diffs the library names from
 * ZendProjectUtils.getZFLibs before and after to find the library that was added. Downloads also
 * need a message dialog answered and their extraction job's location preset from a job listener.
 */
package org.weldevex.php.framework.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.weldevex.php.framework.tests.EnableZendFrameworkSupportTest.all;
import static org.weldevex.php.framework.tests.EnableZendFrameworkSupportTest.button;
import static org.weldevex.php.framework.tests.EnableZendFrameworkSupportTest.click;
import static org.weldevex.php.framework.tests.EnableZendFrameworkSupportTest.whenOpen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.weldevex.php.framework.ZendFrameworkLib;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.internal.core.project.ZendProjectUtils;
import org.weldevex.php.framework.ui.BrowseZFLocationDialog;
import org.weldevex.php.framework.ui.IFrameworkConstants;

/**
 * The preference page's Browse: a library from a folder, or downloaded from a local server (1.12.0 as
 * .tar.gz, 1.11.0 as .zip only) and extracted.
 */
public class ZendFrameworkLibrariesTest {

	/**
	 * The contents of the single file in each distribution; tests check only that the file is
	 * there.
	 */
	private static final byte[] VERSION_PHP = "<?php class Zend_Version {}".getBytes();
	/**
	 * The temp folder that holds the distribution trees and archives; the server looks files up
	 * here by name.
	 */
	private static File served;
	private static HttpServer server;

	@BeforeClass
	public static void serve() throws Exception {
		served = Files.createTempDirectory("zf-served").toFile();
		for (String version : new String[] { "1.12.0", "1.11.0" }) {
			File zend = new File(served, "ZendFramework-" + version + "/library/Zend");
			zend.mkdirs();
			Files.write(new File(zend, "Version.php").toPath(), VERSION_PHP);
		}
		// The system tar runs inside served, so the archive's top folder is ZendFramework-1.12.0.
		// Any non-zero exit fails setup.
		assertEquals(0, new ProcessBuilder("tar", "czf", "ZendFramework-1.12.0.tar.gz", "ZendFramework-1.12.0")
				.directory(served).start().waitFor());
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "ZendFramework-1.11.0.zip")))) {
			zip.putNextEntry(new ZipEntry("ZendFramework-1.11.0/library/Zend/Version.php"));
			zip.write(VERSION_PHP);
		}
		// Port 0 takes a free port, which is read back below to build the URL; a backlog of 0
		// means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/zf/", exchange -> {
			// Only the last path segment counts, so /zf/ZendFramework-1.11.0.zip maps to
			// served/ZendFramework-1.11.0.zip.
			File file = new File(served, new File(exchange.getRequestURI().getPath()).getName());
			// A file that is absent gets 404 with length -1, which means no body. This is how
			// 1.11.0 is offered as zip only and 0.0.1 not at all.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
			if (file.isFile()) {
				Files.copy(file.toPath(), exchange.getResponseBody());
			}
			exchange.close();
		});
		server.start();
		// The base ends in /zf, matching the context registered above.
		System.setProperty("zf.download.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/zf");
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void addsTheLibraryOfAFolder() throws Exception {
		File library = new File(served, "ZendFramework-1.12.0/library");
		assertLibrary(library, browse(shell -> {
			// The first Text in the Browse dialog is used as the folder field.
			all(shell, Text.class, new ArrayList<Text>()).get(0).setText(library.getPath());
			click(button(shell, IDialogConstants.OK_LABEL));
		}));
	}

	@Test
	public void downloadsAndExtractsTarGzThenZip() throws Exception {
		for (String version : new String[] { "1.12.0", "1.11.0" }) {
			// A fresh folder per version keeps the two extractions apart, and the library is
			// expected under the archive's top folder.
			File folder = Files.createTempDirectory("zf-extracted").toFile();
			File library = new File(folder, "ZendFramework-" + version + "/library");
			assertLibrary(library, download(version, folder));
			assertTrue(new File(library, "Zend/Version.php").isFile());
		}
	}

	@Test
	public void aVersionTheServerLacksAddsNoneAndLogsTheError() throws Exception {
		List<IStatus> logged = new ArrayList<IStatus>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		ZendFrameworkPlugin.getDefault().getLog().addLogListener(listener);
		try {
			// Neither archive name exists for 0.0.1 on the server, so no library is added and
			// browse returns null.
			assertEquals(null, download("0.0.1", null));
		} finally {
			ZendFrameworkPlugin.getDefault().getLog().removeLogListener(listener);
		}
		assertEquals(1, logged.size());
		// Exactly one status is logged, wrapping an IOException.
		assertTrue(logged.get(0).getException().getCause() instanceof IOException);
	}

	private static String download(String version, File folder) throws Exception {
		// The MessageDialog shown during the download is answered with OK.
		whenOpen(MessageDialog.class, shell -> click(button(shell, IDialogConstants.OK_LABEL)));
		// answers the (native) extraction folder prompt with folder
		IJobChangeListener prompt = new JobChangeAdapter() {
			public void aboutToRun(IJobChangeEvent event) {
				Job job = event.getJob();
				// The job is matched by the suffix of its nested class's name. Its location field
				// is given folder by reflection before it runs, and then the job is cancelled.
				if (job.getClass().getName().endsWith("$ExtractingUIJob")) {
					try {
						Field location = job.getClass().getDeclaredField("location");
						location.setAccessible(true);
						location.set(job, folder.getPath());
					} catch (ReflectiveOperationException e) {
						// A renamed or absent field fails the test instead of letting it go on
						// without a location.
						throw new AssertionError(e);
					}
					job.cancel();
				}
			}
		};
		Job.getJobManager().addJobChangeListener(prompt);
		try {
			return browse(shell -> {
				click(button(shell, "Download version:"));
				all(shell, Text.class, new ArrayList<Text>()).get(1).setText(version);
				click(button(shell, IDialogConstants.OK_LABEL));
			});
		} finally {
			// Removed in finally so the listener does not touch jobs run later by any test.
			Job.getJobManager().removeJobChangeListener(prompt);
		}
	}

	/** Clicks the page's Browse, answers its dialog, returns the library added (getZFLibs and the combo list it) or null. */
	private static String browse(Consumer<Shell> answer) {
		// The names from before the click are diffed with those after it to find the new library.
		List<String> before = names();
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), IFrameworkConstants.ZF_PREFERENCE_PAGE, null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
			// Armed before the click because Browse opens its dialog modally, and the timer
			// answers it from within that loop.
			whenOpen(BrowseZFLocationDialog.class, answer);
			click(button(page.getControl(), "Browse..."));
			List<String> added = names();
			added.removeAll(before);
			// The page's first combo must list exactly the current library names, in getZFLibs
			// order.
			assertEquals(names(), Arrays.asList(all(page.getControl(), Combo.class, new ArrayList<Combo>()).get(0).getItems()));
			// Only the first new name is returned; with none added the result is null.
			return added.isEmpty() ? null : added.get(0);
		} finally {
			dialog.close();
		}
	}

	private static List<String> names() {
		return ZendProjectUtils.getZFLibs().stream().map(ZendFrameworkLib::getName).collect(Collectors.toList());
	}

	private static void assertLibrary(File library, String name) throws IOException {
		// The canonical path resolves symbolic links in the temp folder's path, so both sides
		// compare equal.
		assertEquals(new Path(library.getCanonicalPath()), DLTKCore.getUserLibraryEntries(name)[0].getPath());
	}
}
