/*
 * Base for generators that write the accepted search engines to one file with a fixed name.
 * generate asks the SearchEngineList singleton for the accepted types and splits them into a major
 * group and per-country groups. A subclass's generate then fills a buffer from those groups, the
 * buffer is saved as UTF-8, and the number of accepted types is returned.
 */
package com.calnobex.commons.changes;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.localization.stringkey.Country;
import com.calnobex.commons.searchengine.api.SearchEngineAcceptor;
import com.calnobex.commons.searchengine.api.SearchEngineList;
import com.calnobex.commons.searchengine.api.SearchEngineType;
import com.calnobex.commons.util.TabbedStringBuffer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class SearchEngineListGenerator {
	
	/**
	 * A type joins the major list if SearchEngineList reports it as major or its country's name
	 * equals majorCountryName; otherwise it goes to its country's list. Each list keeps the order
	 * of the input.
	 */
	protected static class SortedSearchEngines {
		protected final List<SearchEngineType> majorSearchEngines = new ArrayList<SearchEngineType>();
		/**
		 * The comparator sorts by country name, so iteration is alphabetical, and two Country
		 * objects with equal names share one list.
		 */
		protected final Map<Country, List<SearchEngineType>> countrySearchEngines = new TreeMap<Country, List<SearchEngineType>>((o1, o2) -> o1.getName().compareTo(o2.getName()));

		private static final String majorCountryName;

		// Encoded string, decoded at class load
		static {
			char[] chars = ":w\024L,)f\007p\017G?+".toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0: key = 0x73; break;
					case 1: key = 0x19; break;
					case 2: key = 0x60; break;
					case 3: key = 0x29; break;
					case 4: key = 0x5e; break;
					case 5: key = 0x47; break;
					default: key = 0x07; break;
				}
				chars[index] ^= key;
				index++;
			} while (index < chars.length);
			majorCountryName = new String(chars).intern();
		}

		public SortedSearchEngines(List<SearchEngineType> acceptedTypes) {
			for(SearchEngineType searchEngineType : acceptedTypes) {
				Country country = searchEngineType.getDescriptor().getCountry();
				if(SearchEngineList.isMajor(searchEngineType) || country.getName().equals(majorCountryName)) {
					majorSearchEngines.add(searchEngineType);
				} else {
					List<SearchEngineType> countryList = countrySearchEngines.get(country);
					// The first type seen for a country creates its list, so countries with no
					// accepted engines never appear.
					if(countryList == null) {
						countryList = new ArrayList<SearchEngineType>();
						countrySearchEngines.put(country, countryList);
					}
					countryList.add(searchEngineType);
				}
			}
		}

	}
	
	/**
	 * Resolved against the outputDir passed to generate.
	 */
	private String fileName;

	protected SearchEngineListGenerator(final String fileName) {
		this.fileName = fileName;
	}
	
	public int generate(final File outputDir, SearchEngineAcceptor searchEngineAcceptor) throws IOException {
		TabbedStringBuffer tabbedStringBuffer = new TabbedStringBuffer();
		List<SearchEngineType> acceptedTypes = SearchEngineList.getInstance().getAcceptedSearchEngineTypes(searchEngineAcceptor);
		generate(tabbedStringBuffer, new SortedSearchEngines(acceptedTypes));
		
		IOUtils.save2UTF8(new File(outputDir, fileName), tabbedStringBuffer.toString());
		// Counts every accepted type, major and per-country alike.
		return acceptedTypes.size();
	}
	
	/**
	 * Implementations only fill the buffer; the caller saves it.
	 */
	protected abstract void generate(final TabbedStringBuffer tabbedStringBuffer, SortedSearchEngines sortedSearchEngines);

}
