/*
 * Proposes variables in a statement context: $this is reported first, followed by each framework
 * variable indexed for the module whose name starts with the typed prefix.
 */
package org.weldevex.php.framework.ui.zf2.variables;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.core.SourceRange;
import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.internal.core.codeassist.CompletionCompanion;
import org.eclipse.php.internal.core.codeassist.ICompletionReporter;
import org.eclipse.php.internal.core.codeassist.contexts.StatementContext;
import org.eclipse.php.internal.core.typeinference.FakeField;

@SuppressWarnings("restriction")
public class FrameworkCompletionStrategy implements ICompletionStrategy {

	private StatementContext context;
	private ISourceModule module;

	public FrameworkCompletionStrategy(StatementContext context) {
		this.context = context;
		this.module = context.getSourceModule();
	}

	public void init(CompletionCompanion companion) {
	}

	public void apply(ICompletionReporter reporter) throws Exception {

		String px = context.getPrefix();

		FrameworkVariable[] variables = FrameworkVariablesIndex.getInstance()
				.getVariables(module);

		ISourceRange thisSr = new SourceRange(context.getOffset()
				- px.length(), context.getOffset());
		// $this is added before the null check, so it is offered even when the index has no
		// variables for this module.
		reporter.reportField(new FakeField((ModelElement)module, "$this", 64), "", thisSr, false);

		if (variables == null) {
			return;
		}

		for (FrameworkVariable candidate : variables) {
			// An empty prefix offers every indexed variable; otherwise matching is a
			// case-sensitive prefix test on the element name.
			if (px.length() == 0
					|| candidate.getElementName().startsWith(px)) {
				ISourceRange sr = new SourceRange(context.getOffset()
						- px.length(), context.getOffset());
				reporter.reportField(candidate, "", sr, false);
			}
		}

	}

}
