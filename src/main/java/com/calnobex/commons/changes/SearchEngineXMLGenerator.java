/*
 * Concrete generator that writes nested, indented lines: two header lines, an opening line, then
 * one group for the major engines, followed by one group per country in name order. Each group
 * lists the name, major-type icon file and URL of its engines before its closing line. The output
 * file name and all fixed fragments come from the class's own strings table, which is decoded when
 * the class loads.
 */
package com.calnobex.commons.changes;

import com.calnobex.commons.localization.stringkey.Country;
import com.calnobex.commons.searchengine.api.SearchEngineType;
import com.calnobex.commons.util.TabbedStringBuffer;

import java.util.List;
import java.util.Map;

public class SearchEngineXMLGenerator extends SearchEngineListGenerator {

	
	public SearchEngineXMLGenerator() {
		// Static initialization finishes before this constructor runs, so the table is already
		// filled.
		super(strings[4]);
	}
	
	@Override
	protected void generate(TabbedStringBuffer tabbedStringBuffer, SortedSearchEngines sortedSearchEngines) {
		tabbedStringBuffer.indent(strings[2]);
		tabbedStringBuffer.nextLine();
		tabbedStringBuffer.indent(strings[14]);
		tabbedStringBuffer.increaseIndent();
		
		// The major group is always written, even when empty, with a fixed name and id taken from
		// the table.
		appendGroup(tabbedStringBuffer, strings[12], strings[8], sortedSearchEngines.majorSearchEngines); 
		for(Map.Entry<Country, List<SearchEngineType>> countryListEntry :  sortedSearchEngines.countrySearchEngines.entrySet()) {
			Country country = countryListEntry.getKey();
			// A country's group id is its country ID followed by a fixed suffix.
			appendGroup(tabbedStringBuffer, country.getName(), country.getCountryID() + strings[0], countryListEntry.getValue());
		}
		tabbedStringBuffer.decreaseIndent();
		tabbedStringBuffer.indent(strings[7]);
	}
	
	private void appendGroup(final TabbedStringBuffer tabbedStringBuffer, final String groupName, final String groupId, final List<SearchEngineType> searchEngineTypes) {
		// The group's opening and closing lines sit at the current indent, and its entries sit one
		// level deeper.
		tabbedStringBuffer.indent(strings[9] + groupName + strings[3] + groupId + strings[13]);
		tabbedStringBuffer.increaseIndent();
		for(SearchEngineType searchEngineType : searchEngineTypes) {
			tabbedStringBuffer.indent(strings[5] + searchEngineType.getName() + strings[10] + searchEngineType.getMajorType().getIconFileName() + strings[1] + searchEngineType.getUrl() + strings[6]);
		}
		tabbedStringBuffer.decreaseIndent();
		tabbedStringBuffer.indent(strings[11]);
	}
	
	
	/**
	 * Holds 15 entries, and the highest index used above is 14.
	 */
	private static final String[] strings;

	// Encoded string table, decoded at class load
	static {
		String[] decodedStrings = new String[15];
		// The first chunk is 4 chars long, and the second call continues at the returned count.
		int count = unpack("o!|W\007\022f{U7\000'&\014yvJ7\035sU4}N4S8\022w \027y\035`^%aC2Sb\015d[s\035\020=\022y0\006\022fgCf\037\021C#oU8U`^!gI>N+H+b\016\014#`@2S`\020(oJ>\000'\003\022i0\020\014i}B:OfX#`@2S`Cx\011]'dH)bbB6\015\014!|H.M%^'cBf\037\010\022fgD4S8\022\010\014iiU4Hu\016\024}'dH)\035VU'|D3\035@^!gI>N", 4, decodedStrings, 0);
		unpack("\022x\017\0145kF)^mU(iN5Xv\016", 2, decodedStrings, count);
		strings = decodedStrings;
	}

	// Splits a packed table into length-prefixed chunks and decodes each one
	private static int unpack(final String packed, int chunkLength, final String[] target, int count) {
		int position = 0;
		while (true) {
			target[count++] = decode(packed.substring(position, position + chunkLength));
			position += chunkLength;
			if (position >= packed.length()) {
				return count;
			}
			chunkLength = packed.charAt(position);
			position++;
		}
	}

	/**
	 * Same scheme as in HTMLChangeListPrinter but with different keys, so a table from one class
	 * cannot be read by the other.
	 */
	private static String decode(final String chunk) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 7) {
				case 0: key = 0x30; break;
				case 1: key = 0x46; break;
				case 2: key = 0x0e; break;
				case 3: key = 0x27; break;
				case 4: key = 0x5b; break;
				case 5: key = 0x3d; break;
				default: key = 0x05; break;
			}
			chars[index] ^= key;
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
