/*
 * Immutable classification of a search engine: its country plus three independent flags.
 * SearchEngineList sets each flag when the matching word appears in an engine's flag field, so any
 * combination is possible.
 */
package com.calnobex.commons.searchengine.api;

import com.calnobex.commons.localization.stringkey.Country;

public class SearchEngineDescriptor {

	private final Country country;
	private final boolean major;
	private final boolean direct;
	private final boolean backlinks;

	public SearchEngineDescriptor(final Country country, final boolean major, final boolean direct, final boolean backlinks) {
		this.country = country;
		this.major = major;
		this.direct = direct;
		this.backlinks = backlinks;
	}

	public Country getCountry() {
		return country;
	}

	public boolean isMajor() {
		return major;
	}

	public boolean isDirect() {
		return direct;
	}

	public boolean isBacklinks() {
		return backlinks;
	}
}
