package de.zenrara.lagom.toolbox.io;

import java.util.LinkedList;
import java.util.List;

/**
 * A text of several lines, a parameter type of the init values file.
 */
public class MultiLineText {

	private final List<String> text = new LinkedList<String>();

	/** @return the lines */
	public List<String> getText() {
		return text;
	}

	/** @param pLine the line to append */
	public void addLine(String pLine) {
		text.add(pLine);
	}

	@Override
	public String toString() {
		return String.join("\n", text);
	}
}
