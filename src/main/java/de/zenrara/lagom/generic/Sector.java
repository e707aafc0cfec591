package de.zenrara.lagom.generic;

import de.zenrara.lagom.generic.initvalues.SectorInitValues;
import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A sector: the firms producing one good. It gives the production functions the initial data of
 * the sector and records the sector's output, price and employment.
 */
public class Sector extends ProbeBase {

  private final Foundation foundation;
  private final int index;
  private final List<Firm> firms = new ArrayList<Firm>();
  private double output;
  private double price = 1.0;
  private double employment;

  /**
   * @param pFoundation the model
   * @param pIndex the index of the sector and of its good
   */
  public Sector(final Foundation pFoundation, final int pIndex) {
    super("Sector", pFoundation.getInitValues().getSector().getSectorNames()[pIndex],
        new String[] {"output", "price", "employment"}, new String[] {});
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

  /** @param pFirm a firm producing the sector's good */
  void addFirm(final Firm pFirm) {
    firms.add(pFirm);
  }

  /** @return the firms producing the sector's good */
  public List<Firm> getFirms() {
    return firms;
  }

  /** @param pQuantity a quantity of the sector's good, split evenly over its firms */
  void addDemand(final double pQuantity) {
    for (final Firm lFirm : firms) {
      lFirm.addDemand(pQuantity / firms.size());
    }
  }

  /** Sums up the output and employment of the firms; the price is their output-weighted price. */
  void update() {
    output = 0.0;
    employment = 0.0;
    double lValue = 0.0;
    for (final Firm lFirm : firms) {
      output += lFirm.getOutput();
      lValue += lFirm.getPrice() * lFirm.getOutput();
      employment += lFirm.getEmployees();
    }
    if (output > 0.0) {
      price = lValue / output;
    }
  }

  /** @return the output of the sector's firms */
  public double getOutput() {
    return output;
  }

  /** @return the output-weighted price of the sector's firms; 1 at the start */
  public double getPrice() {
    return price;
  }

  /** @return the number of households working for the sector's firms */
  public double getEmployment() {
    return employment;
  }

  private SectorInitValues sectorInitValues() {
    return foundation.getInitValues().getSector();
  }
}
