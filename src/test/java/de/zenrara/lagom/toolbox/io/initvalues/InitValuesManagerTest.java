/*
 * Writes the init values of a program state to a temporary CSV file, changes them, and reads the
 * file back to check what is restored and what is reported. JUnit creates a new instance for each
 * test, so state and iv start fresh every time. Each test ends by calling messages(), which
 * flushes the Swing event queue and closes any dialogs that reading opened, so windows do not
 * carry over to the next test.
 */
package de.zenrara.lagom.toolbox.io.initvalues;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.exceptions.ValueValidationException;
import de.zenrara.lagom.generic.initvalues.GenericInitValues;
import de.zenrara.lagom.generic.mason.SimStateImplementation;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Scenario files through the program's state (message windows need a display, e.g. xvfb-run). */
public class InitValuesManagerTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();
	private final SimStateImplementation state = new SimStateImplementation(1);
	private final GenericInitValues iv = state.getFoundation().getInitValues();

	@Test
	public void roundTripKeepsValuesOfAllTypes() throws Exception {
		final File lFile = tmp.newFile();
		// The values cover a double, an int, a boolean, a choice name, a vector entry and a matrix
		// entry.
		setValues(0.3, 7, true, "Cobb-Douglas", 1.5, 0.07);
		state.writeInitValuesToCSV(lFile);
		// Different values are set before reading, so only the read can bring the first set back.
		setValues(0.1, 5, false, "CES", 1.0, 0.03);
		state.readInitValuesFromCSV(lFile);
		assertEquals(0.3, iv.getHousehold().getSavingRate(), 0);
		assertEquals(7, iv.getFoundation().getFirmsPerSector());
		assertTrue(iv.getFoundation().isUseProfiler());
		// startsWith is used because the full choice name is longer than the prefix.
		assertTrue(iv.getHousehold().getConsumptionTechnologyName().startsWith("Cobb-Douglas"));
		assertEquals(1.5, iv.getSector().getInitialWage()[2], 0);
		assertEquals(0.07, iv.getFirm().getInitialCirculatingInputCoefficients()[1][2], 0);
		messages();
	}

	private void setValues(final double pRate, final int pFirms, final boolean pProfiler, final String pTechnology,
			final double pWage, final double pCoefficient) {
		iv.getHousehold().setSavingRate(pRate);
		iv.getFoundation().setFirmsPerSector(pFirms);
		iv.getFoundation().setUseProfiler(pProfiler);
		// The name is chosen from the choice domain by prefix; the last match wins, and with no
		// match the name stays as it was.
		for (final Object lName : iv.getHousehold().domConsumptionTechnology()) {
			if (lName.toString().startsWith(pTechnology)) {
				iv.getHousehold().setConsumptionTechnologyName(lName.toString());
			}
		}
		iv.getSector().getInitialWage()[2] = pWage;
		iv.getFirm().getInitialCirculatingInputCoefficients()[1][2] = pCoefficient;
	}

	@Test
	public void unknownTagsAndIDsAreReportedAndTheRestIsRead() throws Exception {
		iv.getHousehold().setSavingRate(0.3);
		final File lFile = tmp.newFile();
		state.writeInitValuesToCSV(lFile);
		// Each entry is a tag line "type,group,name" followed by a value line. This adds an
		// unknown type tag, a Text entry with an unknown name, and value lines before the real
		// file.
		Files.writeString(lFile.toPath(), "Bogus,x\nText,Household,oldName\n12,\n" + Files.readString(lFile.toPath()));
		iv.getHousehold().setSavingRate(0.1);
		state.readInitValuesFromCSV(lFile);
		// The garbage entries do not stop the real saving rate from being read.
		assertEquals(0.3, iv.getHousehold().getSavingRate(), 0);
		final String lMessages = messages();
		// Unknown tags are reported in quotes, and unknown names as group.name.
		assertTrue(lMessages, lMessages.contains("'Bogus'") && lMessages.contains("Household.oldName"));
	}

	@Test
	public void missingRequiredParameterAndUnknownNamesFail() throws Exception {
		final File lFile = tmp.newFile();
		state.writeInitValuesToCSV(lFile);
		final String lText = Files.readString(lFile.toPath());
		// This relies on the exact text the writer produces for the elasticity entry; without that
		// entry, reading must fail and name the parameter.
		Files.writeString(lFile.toPath(), lText.replace("Float,Firm,elasticity\n0.5,\n", ""));
		expectFailure(lFile, ParameterParserException.class, "Firm.elasticity");
		final String lFunction = iv.getFirm().getProductionFunctionName();
		Files.writeString(lFile.toPath(), lText.replace(lFunction, "Nonsense"));
		// An unknown production function name fails validation, and the message carries the bad
		// value.
		expectFailure(lFile, ValueValidationException.class, "Nonsense");
		Files.writeString(lFile.toPath(), lText.replace(iv.getHousehold().getConsumptionTechnologyName(), "Nonsense"));
		iv.getFirm().setProductionFunctionName(lFunction);
		// An unknown consumption technology fails with a message that names the parameter.
		expectFailure(lFile, ValueValidationException.class, "Consumption Technology");
	}

	private void expectFailure(final File pFile, final Class<?> pException, final String pText) throws Exception {
		try {
			state.readInitValuesFromCSV(pFile);
			// fail() throws an AssertionError, which is an Error and not an Exception, so the
			// catch below does not swallow it.
			fail();
		} catch (final Exception e) {
			// Both the exception type and the message text are checked.
			assertTrue(e.toString(), pException.isInstance(e) && e.getMessage().contains(pText));
		}
		messages();
	}

	@Test
	public void sectorCountInFileResizesArraysBeforeTheyAreRead() throws Exception {
		// The state is written with three sectors and is then switched to ten before the read.
		iv.getFoundation().setNumberOfSectors(3);
		iv.getSector().getInitialWage()[1] = 7;
		final File lFile = tmp.newFile();
		state.writeInitValuesToCSV(lFile);
		iv.getFoundation().setNumberOfSectors(10);
		state.readInitValuesFromCSV(lFile);
		// Reading the file must apply the sector count first, so the arrays shrink to three
		// entries before the vector values are filled; the entries not set here read back as 1.
		assertArrayEquals(new double[] { 1, 7, 1 }, iv.getSector().getInitialWage(), 0);
		assertEquals(3, iv.getHousehold().getConsumptionTechnologyMutationMax().length);
		assertEquals(3, iv.getFirm().getInitialFixedInputCoefficients()[2].length);
		assertEquals(3, iv.getSector().getSectorNames().length);
		messages();
	}

	/** @return the text of the shown message windows, which are closed */
	static String messages() throws Exception {
		// Running an empty task with invokeAndWait lets the queued event-dispatch work finish, so
		// dialogs opened during the read are showing before the scan.
		SwingUtilities.invokeAndWait(() -> { });
		final StringBuilder lText = new StringBuilder();
		for (final Window lWindow : Window.getWindows()) {
			if (lWindow instanceof JDialog && lWindow.isShowing()) {
				// Each dialog is expected to hold a JOptionPane whose message is a scroll pane
				// around a JTextArea; any other dialog would throw ClassCastException.
				final JOptionPane lPane = (JOptionPane) ((JDialog) lWindow).getContentPane().getComponent(0);
				lText.append(((JTextArea) ((JScrollPane) lPane.getMessage()).getViewport().getView()).getText());
				lWindow.dispose();
			}
		}
		return lText.toString();
	}
}
