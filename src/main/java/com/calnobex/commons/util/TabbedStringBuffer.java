/*
 * Builds multi-line text in which each line written through indent gets one leading tab per
 * current indent level and ends with a newline.
 */
package com.calnobex.commons.util;

public class TabbedStringBuffer {

	private final StringBuilder stringBuilder = new StringBuilder();
	private int indentLevel;

	/**
	 * At level 2, indent("<a>") appends two tabs, then <a>, then a newline.
	 */
	public void indent(final String text) {
		for(int i = 0; i < indentLevel; i++) {
			stringBuilder.append('\t');
		}
		stringBuilder.append(text);
		nextLine();
	}

	public void increaseIndent() {
		indentLevel++;
	}

	public void decreaseIndent() {
		indentLevel--;
	}

	public void nextLine() {
		stringBuilder.append('\n');
	}

	@Override
	public String toString() {
		return stringBuilder.toString();
	}
}
