package org.weldevex.php.framework.ui.commands;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IBuildpathEntry;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.weldevex.php.framework.ZendFrameworkPlugin;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.console.ZendToolOutputConsole;

/**
 * The Zend Tool session every input window shares. Context changes and entered lines run one
 * after another on a single thread: "cd <project>" makes the project's folder the context,
 * "cd .." the workspace root; "zf ..." runs bin/zf.php of the Zend Framework library chosen in
 * the preferences with the PHP CLI in the context folder, then refreshes that folder. The console
 * shows each line, the tool's output and the errors.
 */
public class SequentialSession {

	/**
	 * One instance for the whole plug-in, so every input window shares the same context folder.
	 */
	private static final SequentialSession session = new SequentialSession();

	/**
	 * A single thread runs tasks strictly in submission order. Being a daemon, it does not keep
	 * the VM alive at shutdown.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Zend Tool"); //$NON-NLS-1$
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * The context folder; read and written on the session's thread only.
	 */
	private URI context;

	public static SequentialSession getSession() {
		return session;
	}

	/**
	 * Queued like the lines, so the context changes between commands, never during one.
	 */
	public void changeContext(URI location) {
		executor.execute(() -> context = location);
	}

	public void run(String line) {
		ZendToolOutputConsole console = FrameworkUiPlugin.getDefault().getConsole();
		// Added once; the console manager ignores a console it already has.
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
		executor.execute(() -> {
			console.getCommandStream().println(line);
			try {
				// Split on runs of whitespace, e.g. "  zf show  version " becomes [zf, show,
				// version]. A blank line gives [""] and is reported as an unknown command.
				run(line.trim().split("\\s+"), console); //$NON-NLS-1$
			} catch (Exception e) {
				console.getErrorStream().println(e.getMessage());
			}
		});
	}

	private void run(String[] words, ZendToolOutputConsole console) throws Exception {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		MessageConsoleStream errors = console.getErrorStream();
		// Only exactly two words count as cd, so "cd" alone or "cd a b" is reported as an unknown
		// command.
		if (words.length == 2 && words[0].equals("cd")) { //$NON-NLS-1$
			// ".." always means the workspace root, not the parent of the current context.
			IResource folder = words[1].equals("..") ? root : root.getProject(words[1]); //$NON-NLS-1$
			if (folder.isAccessible()) {
				context = folder.getLocationURI();
				console.getMessageStream().println(folder.getLocation().toOSString());
			} else
				errors.println("No open project " + words[1]);
			return;
		}
		if (!words[0].equals("zf")) { //$NON-NLS-1$
			errors.println("Unknown command; enter zf ..., cd <project> or cd ..");
			return;
		}
		String library = ZendFrameworkPlugin.getDefault().getPreferenceStore()
				.getString("zend_framework_version"); //$NON-NLS-1$
		if (library.isEmpty()) {
			errors.println("No Zend Framework library is chosen in the Zend Framework preferences");
			return;
		}
		File tool = findTool(library);
		if (tool == null) {
			errors.println("No bin/zf.php found for the Zend Framework library " + library);
			return;
		}
		List<String> command = new ArrayList<String>(Arrays.asList("php", tool.getPath())); //$NON-NLS-1$
		// Every word after zf becomes its own argument, e.g. "zf show version" runs php <tool>
		// show version.
		command.addAll(Arrays.asList(words).subList(1, words.length));
		// Until a cd or changeContext has run, context is null, and building the File throws here.
		// The catch in run(String) then prints the exception's message.
		Process process = new ProcessBuilder(command).directory(new File(context)).start();
		// Standard error is drained on its own thread while standard output is read here, so a
		// full pipe on either side cannot stall the process.
		Thread errorReader = new Thread(() -> {
			try {
				process.getErrorStream().transferTo(errors);
			} catch (IOException e) {
				FrameworkUiPlugin.log(e);
			}
		});
		errorReader.start();
		process.getInputStream().transferTo(console.getMessageStream());
		// Joined before waitFor, so all error output is printed before the exit-value line.
		errorReader.join();
		int exit = process.waitFor();
		if (exit != 0)
			errors.println("zf ended with exit value " + exit);
		// Every workspace container mapped to the context location is refreshed, so files written
		// by zf appear in the workspace.
		for (IContainer folder : root.findContainersForLocationURI(context))
			folder.refreshLocal(IResource.DEPTH_INFINITE, null);
	}

	/**
	 * The tool of a library whose folder is <distribution>/library is <distribution>/bin/zf.php.
	 */
	private File findTool(String library) {
		// For example, an entry /opt/ZendFramework-1.12/library gives
		// /opt/ZendFramework-1.12/bin/zf.php. An unknown library name yields null entries, handled
		// as none.
		IBuildpathEntry[] entries = DLTKCore.getUserLibraryEntries(library);
		for (IBuildpathEntry entry : entries == null ? new IBuildpathEntry[0] : entries) {
			File tool = entry.getPath().removeLastSegments(1).append("bin/zf.php").toFile(); //$NON-NLS-1$
			if (tool.isFile())
				return tool;
		}
		return null;
	}
}
