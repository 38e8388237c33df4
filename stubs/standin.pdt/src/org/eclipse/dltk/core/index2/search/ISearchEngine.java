// Stand-in for DLTK's ISearchEngine (PHP IDE host).
package org.eclipse.dltk.core.index2.search;

public interface ISearchEngine {
	enum MatchRule {
		PREFIX, EXACT
	}
}
