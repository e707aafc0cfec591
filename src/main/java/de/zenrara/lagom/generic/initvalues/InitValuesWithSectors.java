/*
 * Base for parameter sets that hold one array entry per sector. The sector count and the sector
 * names are static, so every instance shares them. It builds arrays and square matrices of that
 * size, and it recovers a scalar default from an array or matrix when all its entries agree.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesBase;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

public class InitValuesWithSectors extends InitValuesBase {
  protected static int numSectors = 10;

  private static String nameArray[];

  InitValuesWithSectors(final InitValuesManager pIVM) {
    super(pIVM);
  }

  /**
   * Updates the shared count but rebuilds only this object's arrays through setArrayValues; other
   * instances keep arrays of the old length until numSectorsChanged is called on them.
   */
  public void numSectorsChanged(final int pNumSectors) {
    numSectors = pNumSectors;
    setArrayValues();
  }

  protected double[] createArray(final double pNewValue) {
    return ArrayTools.createArray(numSectors, pNewValue);
  }

  protected double[][] createMatrix(final double pNewValue) {
    return ArrayTools.createMatrix(numSectors, numSectors, pNewValue);
  }

  // TODO: Wert von aufrufender Funktion als defaultValue übermitteln statt den rückgabe wert der Funktion als 1ten parameter übergeben
  protected double checkForDefault(final double pDefaultValue, final double pDefaultArray[]) {
    // A NaN from allElementsHaveSameValue means the entries differ, so the caller's previous
    // default is kept. Example: {0.1, 0.1} returns 0.1, while {0.1, 0.2} returns pDefaultValue.
    if (!Double.isNaN(ArrayTools.allElementsHaveSameValue(pDefaultArray))) {
      return ArrayTools.allElementsHaveSameValue(pDefaultArray);
    } else {
      return pDefaultValue;
    }
  }

  protected double checkForDefault(final double pDefaultValue, final double pDefaultMatrix[][]) {
    if (!Double.isNaN(ArrayTools.allElementsHaveSameValue(pDefaultMatrix))) {
      return ArrayTools.allElementsHaveSameValue(pDefaultMatrix);
    } else {
      return pDefaultValue;
    }
  }

  protected void setSectorNames(final String pNames[]) {
    nameArray = pNames;
  }

  public String[] getSectorNames() {
    return nameArray; // oder ein objekt mit allen value beschreibungen und verschiedenen zugriffsmethoden
  }

}
