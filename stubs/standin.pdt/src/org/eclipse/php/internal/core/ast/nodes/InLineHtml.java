// Stand-in for PDT's DOM InLineHtml (PHP IDE host).
package org.eclipse.php.internal.core.ast.nodes;

public class InLineHtml extends Statement {
}
