/*
 * Offers service names as completions inside a quoted string passed to the service locator's
 * lookup method. apply requires the reporter to be a PHPCompletionEngine and the cursor to sit
 * inside such a call. insideMethodInvocation decides the second test by parsing the document and
 * resolving the call around the cursor offset. apply then reports each indexed service whose name
 * starts with the typed prefix.
 */
package org.weldevex.php.framework.ui.zf2.locatorbinding;

import java.io.StringReader;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.core.IMethod;
import org.eclipse.dltk.core.IModelElement;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.core.SourceRange;
import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.internal.core.PHPVersion;
import org.eclipse.php.internal.core.ast.nodes.ASTNode;
import org.eclipse.php.internal.core.ast.nodes.ASTParser;
import org.eclipse.php.internal.core.ast.nodes.FunctionInvocation;
import org.eclipse.php.internal.core.ast.nodes.IFunctionBinding;
import org.eclipse.php.internal.core.ast.nodes.Program;
import org.eclipse.php.internal.core.codeassist.CompletionCompanion;
import org.eclipse.php.internal.core.codeassist.ICompletionReporter;
import org.eclipse.php.internal.core.codeassist.PHPCompletionEngine;
import org.eclipse.php.internal.core.codeassist.contexts.QuotesContext;
import org.eclipse.php.internal.core.project.ProjectOptions;
import org.eclipse.php.internal.core.typeinference.FakeField;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.zf2.Zf2Constants;

public class ServiceCompletionStrategy implements ICompletionStrategy {

	private QuotesContext context;
	private ISourceModule module;

	public ServiceCompletionStrategy(QuotesContext qc) {
		context = qc;
		module = context.getSourceModule();
	}

	public void init(CompletionCompanion companion) {
	}

	@SuppressWarnings("restriction")
	public void apply(ICompletionReporter reporter) throws Exception {

		if (!(reporter instanceof PHPCompletionEngine)) {
			return;
		}
		if (!insideMethodInvocation(Zf2Constants.SERVICE_LOCATOR_INTERFACE, Zf2Constants.SERVICE_LOCATOR_METHOD_NAME)) {
			return;
		}
		PHPCompletionEngine phpReporter = (PHPCompletionEngine) reporter;

		String px = context.getPrefix();

		Map<String, String> services = ServicesIndex.getServices(module);
		for (Map.Entry<String, String> s : services.entrySet()) {
			String key = s.getKey();
			// An empty prefix matches every service key.
			if (key.startsWith(px)) {
				// The replaced range runs from the start of the prefix to the cursor: offset 20
				// with prefix 'ab' replaces 2 characters from offset 18.
				ISourceRange sr = new SourceRange(context.getOffset()
						- px.length(), px.length());
				// Each key is wrapped in a FakeField owned by the current module so the engine can
				// report it as a field proposal with relevance 10000.
				IField field = new FakeField((ModelElement) module, key, 0, 0);
				phpReporter.reportField(field, s.getKey(), sr, 10000);
			}
		}
	}

	/**
	 * Parses the editor document's current text using the project's PHP version. Any parse failure
	 * is logged and yields false.
	 */
	@SuppressWarnings("restriction")
	private boolean insideMethodInvocation(String typeName, String methodName) {
		Program parse = null;
		try {
			PHPVersion phpVersion = ProjectOptions
					.getPhpVersion(module.getScriptProject());
			StringReader reader = new StringReader(context.getDocument().get());
			parse = ASTParser
					.newParser(reader, phpVersion, false, module)
					.createAST(new NullProgressMonitor());
		} catch (CoreException e) {
			FrameworkUiPlugin.log(e);
		} catch (Exception e) {
			FrameworkUiPlugin.log(e);
		}
		if (parse == null) {
			return false;
		}

		ASTNode node = parse.getElementAt(context.getOffset());
		if (node == null) {
			return false;
		}
		// The node at the offset must be a direct child of a function invocation, meaning the
		// string itself must be an argument of the call.
		ASTNode parentNode = node.getParent();
		if (!(parentNode instanceof FunctionInvocation)) {
			return false;
		}
		FunctionInvocation fi = (FunctionInvocation) parentNode;
		IFunctionBinding resolveFunctionBinding = fi.resolveFunctionBinding();
		if (resolveFunctionBinding == null) {
			return false;
		}
		IModelElement binding = resolveFunctionBinding.getPHPElement();
		// When the call resolves to a method, both its name and the simple name of its declaring
		// type must match.
		if (binding instanceof IMethod) {
			IMethod method = (IMethod) binding;
			String callingMethod = method.getElementName();
			if (!methodName.equals(callingMethod)) {
				return false;
			}
			
			String callingType = method.getDeclaringType().getElementName();
			if (!typeName.equals(callingType)) {
				return false;
			}
		}

		return true;
	}

}
