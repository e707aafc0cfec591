package de.zenrara.lagom.generic;

import de.zenrara.lagom.generic.initvalues.SectorInitValues;
import de.zenrara.lagom.toolbox.ProbeBase;

/**
 * A sector: the firms producing one good. It gives the production functions the initial data of
 * the sector and records the sector's output, price and employment.
 */
public class Sector extends ProbeBase {

  private final Foundation foundation;
  private final int index;

  /**
   * @param pFoundation the model
   * @param pIndex the index of the sector and of its good
   */
  public Sector(final Foundation pFoundation, final int pIndex) {
    super("Sector", pFoundation.getInitValues().getSector().getSectorNames()[pIndex], new String[] {}, new String[] {});
    foundation = pFoundation;
    index = pIndex;
  }

  /** @return the index of the sector and of its good */
  public int getIndex() {
    return index;
  }

  /**
   * @param pSector the index of a good
   * @return the depreciation rate of that good used as fixed capital
   */
  public double getInitFixedCapitalDepreciationRate(final int pSector) {
    return sectorInitValues().getFixedCapitalDepreciationRate()[pSector];
  }

  /** @return the initial wage of this sector */
  public double calcInitWage() {
    return sectorInitValues().getInitialWage()[index];
  }

  private SectorInitValues sectorInitValues() {
    return foundation.getInitValues().getSector();
  }
}
