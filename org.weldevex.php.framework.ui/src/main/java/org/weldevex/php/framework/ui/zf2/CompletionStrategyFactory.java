/*
 * Maps each completion context the PHP editor reports to the framework completion strategies that
 * apply to it, and returns them as one array. Each context runs through independent type checks in
 * turn, so a context that passes more than one check yields more than one strategy. Statement
 * contexts in view scripts get variable completion. Class-member contexts get view-helper
 * completion in views or controller-plugin completion in controllers. Global statements in
 * configuration files get configuration-key completion, and every quotes context gets service-name
 * completion whatever the file kind. ProjectMvcModel decides the file kind from the context's
 * source module.
 */
package org.weldevex.php.framework.ui.zf2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.dltk.core.ISourceModule;
import org.eclipse.php.core.codeassist.ICompletionContext;
import org.eclipse.php.core.codeassist.ICompletionStrategy;
import org.eclipse.php.core.codeassist.ICompletionStrategyFactory;
import org.eclipse.php.internal.core.codeassist.contexts.AbstractGlobalStatementContext;
import org.eclipse.php.internal.core.codeassist.contexts.ClassMemberContext;
import org.eclipse.php.internal.core.codeassist.contexts.GlobalStatementContext;
import org.eclipse.php.internal.core.codeassist.contexts.QuotesContext;
import org.eclipse.php.internal.core.codeassist.contexts.StatementContext;
import org.weldevex.php.framework.ui.zf2.configassist.ConfigCompletionStrategy;
import org.weldevex.php.framework.ui.zf2.controllerplugins.ControllerPluginCompletionStrategy;
import org.weldevex.php.framework.ui.zf2.locatorbinding.ServiceCompletionStrategy;
import org.weldevex.php.framework.ui.zf2.variables.FrameworkCompletionStrategy;
import org.weldevex.php.framework.ui.zf2.viewhelpers.HelperCompletionStrategy;

public class CompletionStrategyFactory implements ICompletionStrategyFactory
{
    public ICompletionStrategy[] create(ICompletionContext[] contexts)
    {
        List<ICompletionStrategy> ics = new ArrayList<ICompletionStrategy>();
        for (ICompletionContext ctx: contexts) {
            if ((ctx instanceof AbstractGlobalStatementContext)) {
                StatementContext sc = (StatementContext) ctx;
                ISourceModule module = sc.getSourceModule();
                if (ProjectMvcModel.isView(module)) {
                    ics.add(new FrameworkCompletionStrategy(sc));
                }
            }
            if ((ctx instanceof ClassMemberContext)) {
                ClassMemberContext cmc = (ClassMemberContext) ctx;
                ISourceModule module = cmc.getSourceModule();
                if (ProjectMvcModel.isView(module)) {
                    ics.add(new HelperCompletionStrategy(cmc));
                } else if (ProjectMvcModel.isController(module)){
                    ics.add(new ControllerPluginCompletionStrategy(cmc));
                }
            }
            if ((ctx instanceof GlobalStatementContext)) {
                GlobalStatementContext gcs = (GlobalStatementContext) ctx;
                // only activate inside configuration files
                ISourceModule module = gcs.getSourceModule();
                if (ProjectMvcModel.isConfig(module)) {
                    ics.add(new ConfigCompletionStrategy(gcs));
                }
            }
            if ((ctx instanceof QuotesContext)) {
                QuotesContext qc = (QuotesContext) ctx;
                ics.add(new ServiceCompletionStrategy(qc));
            }
        }
        // With an empty input array, or no context passing any check, this returns an empty array.
        return ics.toArray(new ICompletionStrategy[ics.size()]);
    }

}
