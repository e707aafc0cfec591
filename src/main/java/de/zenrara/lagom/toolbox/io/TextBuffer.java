package de.zenrara.lagom.toolbox.io;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Collects text in memory; reads it from and writes it to a file.
 */
public class TextBuffer implements Iterable<String> {

	private final StringBuilder buffer = new StringBuilder();

	/** @param pFileName the file whose text replaces the buffer */
	public void readFromFile(String pFileName) throws IOException {
		buffer.setLength(0);
		buffer.append(new String(Files.readAllBytes(Paths.get(pFileName)), StandardCharsets.UTF_8));
	}

	/** @return the lines of the buffer, without line feeds */
	@Override
	public Iterator<String> iterator() {
		return Arrays.asList(buffer.toString().split("\r?\n")).iterator();
	}

	/** @param pAdditionalText the text to append */
	public void addText(String pAdditionalText) {
		buffer.append(pAdditionalText);
	}

	/** @param pFileName the file the buffer is written to */
	public void writeBufferToFile(String pFileName) throws IOException {
		Files.write(Paths.get(pFileName), buffer.toString().getBytes(StandardCharsets.UTF_8));
	}
}
