/*
 * Predicate that selects search engine types, with ready filters for the direct and backlinks
 * descriptor flags.
 */
package com.calnobex.commons.searchengine.api;

@FunctionalInterface
public interface SearchEngineAcceptor {

	SearchEngineAcceptor SUPPORTED_DIRECT = type -> type.getDescriptor().isDirect();
	SearchEngineAcceptor SUPPORTED_BACKLINKS = type -> type.getDescriptor().isBacklinks();

	boolean accept(SearchEngineType type);
}
