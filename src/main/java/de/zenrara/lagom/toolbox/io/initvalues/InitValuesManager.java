package de.zenrara.lagom.toolbox.io.initvalues;

import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.exceptions.ParameterParserException;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Manages the parameters of all registered {@link InitValuesBase} objects: one {@link InitValueInfo}
 * per {@link InitValue} field, written to and read from init values files.
 */
public class InitValuesManager {

	private final List<InitValuesBase> initValuesObjects = new LinkedList<InitValuesBase>();

	/**
	 * Built on first use, since the objects register from their constructors before their fields
	 * are set; a new registration drops it.
	 */
	private List<InitValueInfo> initValueInfos = null;

	/** The messages collected for the next message window. */
	private final StringBuilder messages = new StringBuilder();

	/** Called by every {@link InitValuesBase} when it is constructed. */
	public void register(InitValuesBase pIVB) {
		initValuesObjects.add(pIVB);
		initValueInfos = null;
	}

	/**
	 * @return one info per {@link InitValue} field of every registered object (its class and its
	 *         superclasses), in the order of registration
	 */
	public List<InitValueInfo> getInitValueInfos() {
		if (initValueInfos == null) {
			List<InitValueInfo> lInfos = new LinkedList<InitValueInfo>();
			try {
				for (InitValuesBase lIVB : initValuesObjects) {
					for (Class<?> lClass = lIVB.getClass(); lClass != null; lClass = lClass.getSuperclass()) {
						for (Field lField : lClass.getDeclaredFields()) {
							if (lField.getAnnotation(InitValue.class) != null) {
								lInfos.add(new InitValueInfo(lIVB, lField));
							}
						}
					}
				}
			} catch (ParameterParserException e) {
				throw new IllegalStateException(e);
			}
			initValueInfos = lInfos;
		}
		return initValueInfos;
	}

	/**
	 * Writes every parameter that is not read-only, the highest priority first, so that e.g. the
	 * number of sectors comes before the per-sector arrays.
	 * 
	 * @param pFileName the file to write
	 */
	public void writeInitValuesToCSV(String pFileName) throws Exception {
		List<InitValueInfo> lInfos = new LinkedList<InitValueInfo>(getInitValueInfos());
		lInfos.sort(Comparator.comparingDouble(InitValueInfo::getPriority).reversed());
		InitValuesFileWriterCSV lWriter = new InitValuesFileWriterCSV();
		for (InitValueInfo lIVI : lInfos) {
			lWriter.writeValue(lIVI);
		}
		lWriter.writeBufferToFile(pFileName);
	}

	/**
	 * Reads a file written by {@link #writeInitValuesToCSV(String)}. Unknown IDs and tags are
	 * reported and skipped. Missing parameters are left alone when their exclude partner was read,
	 * set to their default when they ask for it, and reported; missing required ones make the read
	 * fail. Then every object is validated. The messages are shown in one window that does not block.
	 * 
	 * @param pFileName the file to read
	 * @throws ParameterParserException if a required parameter is missing or a value is malformed
	 * @throws de.zenrara.lagom.exceptions.ValueValidationException if an object rejects its values
	 */
	public void readInitValuesFromCSV(String pFileName) throws Exception {
		readInitValuesFromCSV(pFileName, true);
	}

	/**
	 * Reads as {@link #readInitValuesFromCSV(String)} does.
	 * 
	 * @param pFileName the file to read
	 * @param pShowMessages false to drop the messages, for a read that is repeated and reported later
	 */
	public void readInitValuesFromCSV(String pFileName, boolean pShowMessages) throws Exception {
		Map<String, InitValueInfo> lInfosByID = new HashMap<String, InitValueInfo>();
		for (InitValueInfo lIVI : getInitValueInfos()) {
			lInfosByID.put(lIVI.getID(), lIVI);
		}
		try {
			InitValuesFileReaderCSV lReader = new InitValuesFileReaderCSV(pFileName, this);
			Set<String> lReadIDs = new HashSet<String>();
			InitValuesFileReaderCSV.ValueIDWithParamaters lID;
			while ((lID = lReader.getNextInitValueID()) != null) {
				InitValueInfo lIVI = lInfosByID.get(lID.valueID);
				if (lIVI == null) {
					// its value lines are skipped by the reader as stray lines
					addToMessageDialog("Parameter '" + lID.valueID + "' is unknown and will be ignored\n");
				} else {
					lReader.readInitValue(lIVI, lID.parameters);
					lReadIDs.add(lID.valueID);
				}
			}

			List<String> lMissingRequired = new LinkedList<String>();
			for (InitValueInfo lIVI : getInitValueInfos()) {
				if (lIVI.isReadOnly() || lReadIDs.contains(lIVI.getID()) || lReadIDs.contains(lIVI.getExcludeID())) {
					continue;
				}
				if (lIVI.setToDefaultIfMissing()) {
					lIVI.setToDefault();
					if (lIVI.showWarningIfMissing()) {
						addToMessageDialog("Parameter '" + lIVI.getID() + "' is missing and set to its default value "
								+ lIVI.getDefaultValue() + "\n");
					}
				} else if (lIVI.getRequired()) {
					lMissingRequired.add(lIVI.getID());
				} else if (lIVI.showWarningIfMissing()) {
					addToMessageDialog("Parameter '" + lIVI.getID() + "' is missing and keeps its value\n");
				}
			}
			if (!lMissingRequired.isEmpty()) {
				throw new ParameterParserException("Required parameters are missing in " + pFileName + ": "
						+ lMissingRequired);
			}

			List<String> lWarnings = new LinkedList<String>();
			for (InitValuesBase lIVB : initValuesObjects) {
				lIVB.validate(lWarnings);
			}
			for (String lWarning : lWarnings) {
				addToMessageDialog(lWarning + "\n");
			}
		} finally {
			if (pShowMessages) {
				showMessageDialog();
			} else {
				messages.setLength(0);
			}
		}
	}

	/** @param pMessage a message for the next message window, ending with a line feed */
	public void addToMessageDialog(String pMessage) {
		messages.append(pMessage);
	}

	/**
	 * Shows the collected messages in one window that does not block, and forgets them. Nothing is
	 * shown without messages or without a display.
	 */
	private void showMessageDialog() {
		final String lText = messages.toString();
		messages.setLength(0);
		if (lText.isEmpty() || GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JTextArea lTextArea = new JTextArea(lText);
				lTextArea.setEditable(false);
				JScrollPane lScrollPane = new JScrollPane(lTextArea);
				lScrollPane.setPreferredSize(new Dimension(600, 200));
				JDialog lDialog = new JOptionPane(lScrollPane, JOptionPane.WARNING_MESSAGE).createDialog(null,
						"Init values");
				lDialog.setModal(false);
				lDialog.setVisible(true);
			}
		});
	}

	/** Resizes the per-sector arrays of all objects. */
	public void numSectorsChanged(int pNumSectors) {
		for (InitValuesBase lIVB : initValuesObjects) {
			if (lIVB instanceof de.zenrara.lagom.generic.initvalues.InitValuesWithSectors) {
				((de.zenrara.lagom.generic.initvalues.InitValuesWithSectors) lIVB).numSectorsChanged(pNumSectors);
			}
		}
	}

	/** Reports every parameter with an inspector filter that no tab took. */
	public void checkThatAllParametersAreTabbed() {
		for (InitValueInfo lIVI : getInitValueInfos()) {
			if (!lIVI.getTabFilter().isEmpty() && !lIVI.isAddedToTab()) {
				addToMessageDialog("Parameter '" + lIVI.getID() + "' of inspector '" + lIVI.getTabFilter()
						+ "' is in no tab\n");
			}
		}
		showMessageDialog();
	}
}
