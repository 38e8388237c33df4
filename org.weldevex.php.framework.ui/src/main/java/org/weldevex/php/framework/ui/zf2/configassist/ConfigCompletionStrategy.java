/*
 * Offers configuration-key completions inside a PHP configuration array. apply parses the whole
 * source module and reads its nested array structure with ConfigReader. It then finds the array
 * node for the caret and looks up that node's path in a key list chosen by the module's file name.
 * Each listed key is reported as a field whose insertion text is a ready-made array entry.
 */
package org.weldevex.php.framework.ui.zf2.configassist;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dltk.core.IField;
import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.dltk.core.ISourceRange;
import org.eclipse.dltk.core.SourceRange;
import org.eclipse.dltk.internal.core.ModelElement;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.internal.core.ast.nodes.ASTParser;
import org.eclipse.php.internal.core.ast.nodes.Program;
import org.eclipse.php.internal.core.codeassist.CompletionCompanion;
import org.eclipse.php.internal.core.codeassist.ICompletionReporter;
import org.eclipse.php.internal.core.codeassist.PHPCompletionEngine;
import org.eclipse.php.internal.core.codeassist.contexts.StatementContext;
import org.eclipse.php.internal.core.typeinference.FakeField;
import org.weldevex.php.framework.ui.FrameworkUiPlugin;
import org.weldevex.php.framework.ui.zf2.ConfigReader;
import org.weldevex.php.framework.ui.zf2.TreeNode;

/**
 * Completion strategy for configuration arrays.
 * 
 */
public class ConfigCompletionStrategy implements ICompletionStrategy {
		
	private ISourceModule module;
	private StatementContext context;
	private ConfigCompletions completions;
	
	public ConfigCompletionStrategy(StatementContext context) {
		this.context = context;
		this.module = context.getSourceModule();
	}

	/** (non-Javadoc)
	 * @see org.eclipse.php.core.codeassist.ICompletionStrategy#init(org.eclipse.php.internal.core.codeassist.CompletionCompanion)
	 */
	public void init(CompletionCompanion companion) {
		
	}

	/** (non-Javadoc)
	 * @see org.eclipse.php.core.codeassist.ICompletionStrategy#apply(org.eclipse.php.internal.core.codeassist.ICompletionReporter)
	 */
	public void apply(ICompletionReporter reporter) throws Exception {
		// Proposals are reported through reportField, which only the concrete PHP completion
		// engine offers, so any other reporter gets none.
		if (!(reporter instanceof PHPCompletionEngine)) {
			return;
		}
		
		PHPCompletionEngine phpReporter = (PHPCompletionEngine)reporter;		
		String prefix = context.getPrefix();
		
		Program parse = null;
		try {
			// A parse failure is logged and leaves parse null, which ends the method below without
			// proposals.
			parse = ASTParser.newParser(module).createAST(new NullProgressMonitor());
		} catch (CoreException e) {
			FrameworkUiPlugin.log(e);
		} catch (Exception e) {
			FrameworkUiPlugin.log(e);
		}
		
		if (parse == null) {
			return;
		}

		ConfigReader visitor = new ConfigReader();
		parse.accept(visitor);
		
		TreeNode cfg = visitor.getConfiguration();
		
		// findOffset maps the caret offset to a configuration node; when it finds none, no
		// proposals are made.
		TreeNode mostInner = cfg.findOffset(context.getOffset());
		if (mostInner == null) {
			return;
		}
		
		String path = mostInner.getPath();
		// The key list is rebuilt on every apply and is looked up by the module's element name, so
		// each configuration file name selects its own resource.
		completions = new ConfigCompletions(module.getElementName());
		List<Tree<String>> result = completions.get(path);
		
		if (result == null) {
			return;
		}
		
		for (Tree<String> s : result) {			
			// The replacement range starts where the typed prefix begins, so accepting a proposal
			// replaces the prefix; for a caret at 120 with prefix 'ro' the range is offset 118,
			// length 2.
			ISourceRange sr = new SourceRange(context.getOffset() - prefix.length(), prefix.length());
			IField field = new FakeField((ModelElement) module, s.getName(), 0, 0);

			String completion = "'" + s.getName() + "' => ";			
			// A key with children of its own is inserted as 'name' => array(), and a leaf as
			// 'name' => '', so nested keys open a new array.
			if (s.hasChildren()) {
				completion += "array(),";
			} else {
				completion += "'', ";
			}
			
			phpReporter.reportField(field, completion, sr, 10000);
		}
	}
	
}
