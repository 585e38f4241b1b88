/*
 * Writes a string to a file as UTF-8 bytes, replacing any content the file already had.
 */
package com.calnobex.commons.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class IOUtils {

	public static void save2UTF8(final File file, final String text) throws IOException {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
