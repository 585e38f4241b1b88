/*
 * Loads the search engine catalogue once from a bundled UTF-8 resource and hands out filtered
 * views of it. Each line becomes a descriptor plus an engine type, kept in file order, and callers
 * pass an acceptor to pick engines.
 */
package com.calnobex.commons.searchengine.api;

import com.calnobex.commons.localization.stringkey.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchEngineList {

	private static SearchEngineList instance;

	private final List<SearchEngineType> searchEngineTypes = new ArrayList<SearchEngineType>();

	// One engine a line: name, URL, major type, country, flags (tab-separated)
	private SearchEngineList() throws IOException {
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(SearchEngineList.class.getResourceAsStream("searchengines.txt"), StandardCharsets.UTF_8))) {
			String line;
			while((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				// Flags are space-separated words in the fifth field. For example, "major direct"
				// sets major and direct and leaves backlinks and custom false; unknown words are
				// ignored.
				List<String> flags = Arrays.asList(fields[4].split(" "));
				// Country and family are matched by exact constant name, so a misspelled value
				// throws IllegalArgumentException and no instance is created.
				SearchEngineDescriptor descriptor = new SearchEngineDescriptor(Country.valueOf(fields[3]), flags.contains("major"), flags.contains("direct"), flags.contains("backlinks"));
				searchEngineTypes.add(new SearchEngineType(fields[0], fields[1], MajorSearchEngineType.valueOf(fields[2]), descriptor, flags.contains("custom")));
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls still read the file only once and share one
	 * instance.
	 */
	public static synchronized SearchEngineList getInstance() throws IOException {
		if(instance == null) {
			instance = new SearchEngineList();
		}
		return instance;
	}

	public static boolean isMajor(final SearchEngineType searchEngineType) {
		return searchEngineType.getDescriptor().isMajor();
	}

	/**
	 * Builds a new list on each call, in catalogue order, so callers never change the shared
	 * backing list.
	 */
	public List<SearchEngineType> getAcceptedSearchEngineTypes(final SearchEngineAcceptor searchEngineAcceptor) {
		List<SearchEngineType> acceptedTypes = new ArrayList<SearchEngineType>();
		for(SearchEngineType searchEngineType : searchEngineTypes) {
			if(searchEngineAcceptor.accept(searchEngineType)) {
				acceptedTypes.add(searchEngineType);
			}
		}
		return acceptedTypes;
	}
}
