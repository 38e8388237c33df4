// Stand-in host's command-line hook (not a part of the PHP IDE host PDT/DLTK): reads the system
// properties ./run sets, opens the folders as projects and runs one host part (code assist, type
// inference, hyperlinks, semantic analysis) at a file and offset, prints the result, then exits.
package org.eclipse.php.internal.ui;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.dltk.core.DLTKCore;
import org.eclipse.dltk.core.IMember;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.internal.ui.editor.EditorUtility;
import org.eclipse.dltk.internal.ui.editor.ModelElementHyperlink;
import org.eclipse.dltk.ti.types.IEvaluatedType;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.php.internal.core.codeassist.PHPCompletionEngine;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferenceUtils.MultiTypeType;
import org.eclipse.php.internal.core.typeinference.PHPTypeInferencer;
import org.eclipse.php.internal.ui.editor.PHPStructuredEditor;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

public class StandinStartup implements IStartup {

	public void earlyStartup() {
		String open = System.getProperty("standin.open"), mode = System.getProperty("standin.mode"); //$NON-NLS-1$ //$NON-NLS-2$
		if (open == null) {
			return;
		}
		IProject first = null;
		try {
			for (String folder : open.split(",")) { //$NON-NLS-1$
				IProject p = openProject(new File(folder));
				first = first == null ? p : first;
			}
		} catch (Exception e) {
			ILog.of(getClass()).error("cannot open " + open, e); //$NON-NLS-1$
		}
		if (mode == null || first == null) {
			return;
		}
		IProject project = first;
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			System.out.println("=== " + mode + " ==="); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				run(mode, project);
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			}
			System.out.flush();
			PlatformUI.getWorkbench().close();
		});
	}

	private static IProject openProject(File folder) throws Exception {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IProject p = ws.getRoot().getProject(folder.getName());
		if (!p.exists()) {
			File dotProject = new File(folder, ".project"); //$NON-NLS-1$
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
		String path = System.getProperty("standin.file"); //$NON-NLS-1$
		IFile file = project.getFile(path);
		if (!file.exists() && IPath.fromOSString(path).segmentCount() > 1) {
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(IPath.fromOSString(path));
		}
		ISourceModule module = (ISourceModule) DLTKCore.create(file);
		if (module == null || !file.exists()) {
			throw new IllegalArgumentException("no PHP file " + path); //$NON-NLS-1$
		}
		String offsetProperty = System.getProperty("standin.offset"); //$NON-NLS-1$
		int offset = offsetProperty == null ? 0 : Integer.parseInt(offsetProperty);
		switch (mode) {
		case "assist": //$NON-NLS-1$
			new PHPCompletionEngine().complete(module, offset).forEach(System.out::println);
			break;
		case "type": //$NON-NLS-1$
			IEvaluatedType type = new PHPTypeInferencer().evaluateTypeAt(module, offset);
			for (IEvaluatedType t : type instanceof MultiTypeType ? ((MultiTypeType) type).getTypes()
					: type == null ? List.<IEvaluatedType> of() : List.of(type)) {
				System.out.println(t.getTypeName());
			}
			break;
		case "link": //$NON-NLS-1$
			PHPStructuredEditor editor = (PHPStructuredEditor) EditorUtility.openInEditor(module, true);
			IHyperlink[] links = editor.detectHyperlinks(offset);
			for (IHyperlink link : links) {
				Object target = link instanceof ModelElementHyperlink ? ((ModelElementHyperlink) link).getElement() : null;
				System.out.println(link.getHyperlinkText() + '\t' + describe(target));
			}
			break;
		case "check": //$NON-NLS-1$
			// the semantic analysis stand-in requires this bundle, so it is reached reflectively
			Object result = Platform.getBundle("standin.semanticanalysis") //$NON-NLS-1$
					.loadClass("com.weldevex.php.semanticanalysis.internal.core.SemanticAnalysis") //$NON-NLS-1$
					.getMethod("analyse", ISourceModule.class).invoke(null, module); //$NON-NLS-1$
			for (Object name : (List<?>) result.getClass().getField("undefined").get(result)) { //$NON-NLS-1$
				System.out.println("undefined: " + name); //$NON-NLS-1$
			}
			for (Object next : (List<?>) result.getClass().getField("nextPass").get(result)) { //$NON-NLS-1$
				System.out.println("next: " + ((ISourceModule) next).getPath()); //$NON-NLS-1$
			}
			break;
		default:
			throw new IllegalArgumentException("unknown mode " + mode); //$NON-NLS-1$
		}
	}

	private static String describe(Object target) throws Exception {
		if (!(target instanceof IModelElement)) {
			return String.valueOf(target);
		}
		IModelElement e = (IModelElement) target;
		while (e != null && !(e instanceof ISourceModule)) {
			e = e.getParent();
		}
		int offset = target instanceof IMember ? ((IMember) target).getNameRange().getOffset() : 0;
		return (e == null ? "?" : e.getPath().toString()) + ':' + offset; //$NON-NLS-1$
	}
}
