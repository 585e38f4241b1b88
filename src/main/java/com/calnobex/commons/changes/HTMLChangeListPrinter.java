/*
 * Command-line entry point that takes a command word and an output directory, picks a
 * search-engine filter from that word, and has SearchEngineXMLGenerator write the matching engines
 * into the directory. It then writes a second small file there holding the command word and the
 * number of engines accepted. Every text fragment comes from the strings table, which the static
 * block fills through unpack and decode when the class loads.
 */
package com.calnobex.commons.changes;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.searchengine.api.SearchEngineAcceptor;
import com.calnobex.commons.util.TabbedStringBuffer;

import java.io.File;
import java.io.IOException;

public abstract class HTMLChangeListPrinter {

	public static void main(final String[] args) throws IOException {
		// Any argument count other than two prints two usage lines and writes no file.
		if(args.length == 2) {
			String commandType = args[0];
			File outputDir = new File(args[1]);
			SearchEngineAcceptor acceptor;
			// Three command words share the direct acceptor; a word matching none of the branches
			// throws IllegalArgumentException before any file is written.
			if(strings[0].equals(commandType) || strings[4].equals(commandType) || strings[9].equals(commandType)) {
				acceptor = SearchEngineAcceptor.SUPPORTED_DIRECT;
			} else if(strings[6].equals(commandType)) {
				acceptor = SearchEngineAcceptor.SUPPORTED_BACKLINKS;
			} else if(strings[2].equals(commandType)) {
				// This command accepts no type at all, so the list written is empty and the count
				// is 0.
				acceptor = type -> false;
			} else {
				throw new IllegalArgumentException();
			}
			// Custom types are rejected before the chosen acceptor is asked, so the acceptor only
			// ever sees non-custom types.
			writeList(outputDir, commandType, type -> {
				if(type.isCustom()) {
					return false;
				}
				if(!acceptor.accept(type)) {
					return false;
				}
				return true;
			});
		} else {
			System.out.println(strings[1]);
			System.out.println(strings[7]);
		}
	}
	
	private static void writeList(final File outputDir, final String commandType, SearchEngineAcceptor acceptor) throws IOException {
		// The list file is written first because its return value, the number of accepted types,
		// goes into the summary line below.
		int searchEnginesCount = new SearchEngineXMLGenerator().generate(outputDir, acceptor);
		
		TabbedStringBuffer tabbedStringBuffer = new TabbedStringBuffer();
		tabbedStringBuffer.indent(strings[10]);
		tabbedStringBuffer.increaseIndent();
		tabbedStringBuffer.indent('$' + commandType + strings[8] + searchEnginesCount + strings[3]);
		tabbedStringBuffer.decreaseIndent();
		tabbedStringBuffer.indent(strings[5]);
		
		IOUtils.save2UTF8(new File(outputDir, strings[11]), tabbedStringBuffer.toString());
	}
	
	
	/**
	 * Filled only by the static block; every index used above must stay below its 12 entries.
	 */
	private static final String[] strings;

	// Encoded string table, decoded at class load
	static {
		String[] decodedStrings = new String[12];
		// Only the first chunk length is passed in; the returned count is the slot where the
		// second call continues filling.
		int count = unpack("]j<CWjUL`7Z9zx3OQ8\020g_\037dwjQAl7d]qD\177y;F@gB\01771GYoQAol\010\010mE[{'\\\024fY]n1\\[pI\021\010@~&ZQcSG\001\024\011\\b&MUwTF\177\002\0205\011Mj1CXk^Dx?ld?EUlT\\1rZUl[Lc7K_gB\003+!A@gQZo;\\\030\"[Jr%GFfC\003+0IWi\\Fe9[\030\"_Z\177 MUaX\011ph=]Zv\020\022+\010Dn+_[pT\\", 11, decodedStrings, 0);
		unpack("\0234\"@D\021\\n3ZWjUAl;FQq\036_c\"", 5, decodedStrings, count);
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

	private static String decode(final String chunk) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		// The key cycles with period 7, so index 9 uses the case for 9 % 7 = 2. The do-while
		// touches chars[0] before checking, so an empty chunk would throw.
		do {
			int key;
			switch (index % 7) {
				case 0: key = 0x2f; break;
				case 1: key = 0x0b; break;
				case 2: key = 0x52; break;
				case 3: key = 0x28; break;
				case 4: key = 0x34; break;
				case 5: key = 0x02; break;
				default: key = 0x30; break;
			}
			chars[index] ^= key;
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
