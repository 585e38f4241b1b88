/*
 * Fixed set of countries, each with a display name and a short lowercase ID. Catalogue lines refer
 * to these constants by exact enum name, such as UNITED_KINGDOM.
 */
package com.calnobex.commons.localization.stringkey;

public enum Country {
	INTERNATIONAL("International", "int"),
	CHINA("China", "cn"),
	FRANCE("France", "fr"),
	GERMANY("Germany", "de"),
	RUSSIA("Russia", "ru"),
	UNITED_KINGDOM("United Kingdom", "uk");

	private final String name;
	private final String countryID;

	private Country(final String name, final String countryID) {
		this.name = name;
		this.countryID = countryID;
	}

	public String getName() {
		return name;
	}

	public String getCountryID() {
		return countryID;
	}
}
