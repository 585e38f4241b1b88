/*
 * Runs HTMLChangeListPrinter.main with a command and a temporary output directory, then checks the
 * searchengines.xml and searchengines.php files it writes: the group order in the XML, which
 * engines are left out, and the count in the PHP. Other tests cover the usage text and unknown
 * commands.
 */
package com.calnobex.commons.changes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HTMLChangeListPrinterTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * PHP text from the most recent run call, stored as a side effect so tests can check it after
	 * the XML.
	 */
	private String php;

	/**
	 * Both files must exist once main returns, or read throws.
	 */
	private String run(final String command) throws IOException {
		HTMLChangeListPrinter.main(new String[] {command, folder.getRoot().getPath()});
		php = read("searchengines.php");
		return read("searchengines.xml");
	}

	private String read(final String fileName) throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), fileName).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Each part is searched for from the position where the previous one was found, so the parts
	 * must appear in the given order. For "abc", the parts "a","c" pass but "c","a" fail.
	 */
	private static void assertInOrder(final String text, final String... parts) {
		int position = 0;
		for(String part : parts) {
			position = text.indexOf(part, position);
			assertTrue(part + " in " + text, position >= 0);
		}
	}

	@Test
	public void directCommandGroupsMajorThenCountriesByName() throws IOException {
		String xml = run("rankchecker");
		assertInOrder(xml, "<searchengines>", "\"major_grp\"", "\"Google\"", "\"Bing\"", "\"Yahoo!\"", "\"Yandex\"", "</group>",
				"\"China\"", "\"Baidu\"", "\"Germany\" id=\"de_grp\"", "\"Google Germany\"", "\"Bing Germany\"", "\"United Kingdom\"", "\"Google UK\"", "</searchengines>");
		assertFalse(xml.contains("Intranet"));
		assertFalse(xml.contains("France"));
		assertFalse(xml.contains("Russia"));
		assertEquals("<?php\n\t$rankchecker_count = 8;\n?>\n", php);
	}

	@Test
	public void backlinksCommandListsBacklinksEngines() throws IOException {
		String xml = run("backlinks");
		assertInOrder(xml, "\"major_grp\"", "\"Google\"", "\"Bing\"", "\"Yandex\"", "</group>",
				"\"France\"", "\"Google France\"", "\"Germany\"", "\"Google Germany\"", "</group>\n</searchengines>");
		assertFalse(xml.contains("Yahoo!"));
		assertEquals("<?php\n\t$backlinks_count = 5;\n?>\n", php);
	}

	@Test
	public void outreachListsNoEngine() throws IOException {
		String xml = run("outreach");
		// An empty selection still writes an empty major group inside the root element.
		assertInOrder(xml, "\"major_grp\">\n\t</group>\n</searchengines>");
		assertFalse(xml.contains("<engine"));
		assertEquals("<?php\n\t$outreach_count = 0;\n?>\n", php);
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws IOException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures System.out and restores it in finally, so later tests print normally even if
		// main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			HTMLChangeListPrinter.main(new String[] {"rankchecker"});
		} finally {
			System.setOut(out);
		}
		assertInOrder(printed.toString(), "Usage: HTMLChangeListPrinter <command> <output directory>", "Commands: rankchecker");
	}

	@Test
	public void unknownCommandThrowsAndWritesNothing() throws IOException {
		try {
			run("unknown");
			fail();
		} catch(IllegalArgumentException expected) {
			// The IllegalArgumentException must come before any file is written, which leaves the
			// folder empty.
			assertEquals(0, folder.getRoot().list().length);
		}
	}
}
