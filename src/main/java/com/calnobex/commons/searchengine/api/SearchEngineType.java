/*
 * Immutable record of one search engine: its display name, URL, the family that picks its icon,
 * its descriptor flags and its custom mark. All values are set once from a catalogue line.
 */
package com.calnobex.commons.searchengine.api;

public class SearchEngineType {

	private final String name;
	private final String url;
	private final MajorSearchEngineType majorType;
	private final SearchEngineDescriptor descriptor;
	/**
	 * True when the flag field of the catalogue line contains the word custom.
	 */
	private final boolean custom;

	public SearchEngineType(final String name, final String url, final MajorSearchEngineType majorType, final SearchEngineDescriptor descriptor, final boolean custom) {
		this.name = name;
		this.url = url;
		this.majorType = majorType;
		this.descriptor = descriptor;
		this.custom = custom;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public MajorSearchEngineType getMajorType() {
		return majorType;
	}

	public SearchEngineDescriptor getDescriptor() {
		return descriptor;
	}

	public boolean isCustom() {
		return custom;
	}
}
