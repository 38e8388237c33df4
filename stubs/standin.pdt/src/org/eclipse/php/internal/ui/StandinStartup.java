// The stand-in host's command-line hook for ./run (no part of PDT/DLTK): runs one mode and closes the workbench.
package org.eclipse.php.internal.ui;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.dltk.core.*;
import org.eclipse.dltk.internal.ui.editor.*;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.core.codeassist.PHPCompletionEngine;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferenceUtils.MultiTypeType;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferencer;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.*;

public class StandinStartup implements IStartup {
	/** System properties: standin.open (folders, comma separated), standin.mode, standin.file, standin.offset. */
	public void earlyStartup() {
		String open = System.getProperty("standin.open"), mode = System.getProperty("standin.mode");
		IProject first = null;
		try {
			for (String folder : open == null ? new String[0] : open.split(",")) {
				IProject p = openProject(new File(folder));
				first = first == null ? p : first;
			}
		} catch (Exception e) {
			ILog.of(getClass()).error("cannot open " + open, e);
		}
		if (mode == null || first == null)
			return;
		IProject project = first;
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			System.out.println("=== " + mode + " ===");
			try {
				run(mode, project);
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			}
			System.out.flush();
			PlatformUI.getWorkbench().close();
		});
	}

	/** The project named after the folder, created there (from its .project if any) and opened. */
	private static IProject openProject(File folder) throws Exception {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IProject p = ws.getRoot().getProject(folder.getName());
		if (!p.exists()) {
			File dotProject = new File(folder, ".project");
			IProjectDescription d = dotProject.exists() ? ws.loadProjectDescription(IPath.fromOSString(dotProject.getPath()))
					: ws.newProjectDescription(p.getName());
			d.setName(p.getName());
			IPath location = IPath.fromOSString(folder.getCanonicalPath());
			d.setLocation(location.equals(ws.getRoot().getLocation().append(p.getName())) ? null : location);
			p.create(d, null);
		}
		p.open(null);
		p.refreshLocal(IResource.DEPTH_INFINITE, null);
		return p;
	}

	private static void run(String mode, IProject project) throws Exception {
		String path = System.getProperty("standin.file"), offset = System.getProperty("standin.offset", "0");
		IFile file = project.getFile(path);
		if (!file.exists() && IPath.fromOSString(path).segmentCount() > 1)
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(IPath.fromOSString(path));
		if (!file.exists() || !(DLTKCore.create(file) instanceof ISourceModule module))
			throw new IllegalArgumentException("no PHP file " + path);
		int at = Integer.parseInt(offset);
		switch (mode) {
		case "assist" -> new PHPCompletionEngine().complete(module, at).forEach(System.out::println);
		case "type" -> {
			IEvaluatedType type = new PHPTypeInferencer().evaluateTypeAt(module, at);
			for (IEvaluatedType t : type instanceof MultiTypeType m ? m.getTypes() : type == null ? List.<IEvaluatedType> of() : List.of(type))
				System.out.println(t.getTypeName());
		}
		case "link" -> {
			for (IHyperlink link : ((PHPStructuredEditor) EditorUtility.openInEditor(module, true)).detectHyperlinks(at))
				System.out.println(link.getHyperlinkText() + '\t' + (link instanceof ModelElementHyperlink l ? target(l.getElement()) : "?"));
		}
		case "check" -> { // the semantic analysis stand-in requires this bundle, so it is reached reflectively
			Object result = Platform.getBundle("standin.semanticanalysis").loadClass("com.weldevex.php.semanticanalysis.internal.core.SemanticAnalysis")
					.getMethod("analyse", ISourceModule.class).invoke(null, module);
			for (Object name : (List<?>) result.getClass().getField("undefined").get(result))
				System.out.println("undefined: " + name);
			for (Object next : (List<?>) result.getClass().getField("nextPass").get(result))
				System.out.println("next: " + ((ISourceModule) next).getPath());
		}
		default -> throw new IllegalArgumentException("unknown mode " + mode);
		}
	}

	/** "file path:offset" of the element's name. */
	private static String target(Object element) throws Exception {
		IModelElement e = element instanceof IModelElement m ? m : null;
		while (e != null && !(e instanceof ISourceModule))
			e = e.getParent();
		return (e == null ? "?" : e.getPath()) + ":" + (element instanceof IMember m ? m.getNameRange().getOffset() : 0);
	}
}
