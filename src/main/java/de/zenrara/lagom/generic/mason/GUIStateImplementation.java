/*
 * Starts the GUI version of the simulation. main decides whether assertions are on, and then the
 * constructor creates the model with a time-based seed and opens the console. getInspector
 * assembles the parameter tabs from the InitValuesManager and then checks that every parameter
 * ended up in a tab. addDiagrams registers the chart windows.
 */
package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.util.List;

import sim.display.ConsoleXT;
import sim.display.GUIStateXT;
import sim.portrayal.Inspector;
import sim.portrayal.inspector.TabbedInspector;

public class GUIStateImplementation extends GUIStateXT {

  public GUIStateImplementation() {
    // The millisecond clock is cast to int, which keeps only its low 32 bits, so each launch
    // normally gets a different seed.
    super(new SimStateImplementation((int) System.currentTimeMillis()));
    console = new ConsoleXT(this); //NOPMD - has to be reregistered for each GUIState subclass
    console.setVisible(true);
    console.setSize(700, 780);
  }

  /**
   * Assertions are on unless an argument equals -da or -disableassertions, compared
   * case-insensitively. The class loader's default status applies only to classes initialized
   * afterwards, so it must be set before the constructor below first touches the simulation
   * classes.
   */
  public static void main(final String[] theArgs) {
    // by default enable assertions for GUI version
    boolean lEnableAssertion = true;
    for (final String arg : theArgs) {
      if (arg.toLowerCase().equals("-da") || arg.toLowerCase().equals("-disableassertions")) {
        lEnableAssertion = false;
      }
    }
    if (lEnableAssertion) {
      java.lang.ClassLoader.getSystemClassLoader().setDefaultAssertionStatus(true);
    }
    new GUIStateImplementation();
  }

  public static String getName() {
    return "Lagom generiC";
  }

  /* (non-Javadoc)
   * @see sim.display.GUIState#getInspector()
   */
  @Override
  public Inspector getInspector() {
    final InitValuesManager lIVM = foundation.getInitValuesManager();
    // Tab 1 - Top Level
    final TabbedInspector lInspectors = new TabbedInspector(true);
    // With false, only the visible tab is refreshed rather than every tab.
    lInspectors.setUpdatingAllInspectors(false);
    // default properties
    addToTabbed(lInspectors, lIVM, "Core", "Foundation");
    // Subtab - Parameters connected to agentSets
    final TabbedInspector lTabbedAgentInspectors = new TabbedInspector(true);
    addTabToTabbed(lInspectors, lTabbedAgentInspectors, "Agents");

    // The last argument of each call is the same key that @InitValue fields give as their
    // inspector, for example "Household" and "Data" in HouseholdInitValues.
    addToTabbed(lTabbedAgentInspectors, lIVM, "Sector", "Sector");
    addToTabbed(lTabbedAgentInspectors, lIVM, "Firm", "Firm");
    addToTabbed(lTabbedAgentInspectors, lIVM, "Household", "Household");
    addToTabbed(lTabbedAgentInspectors, lIVM, "Financial", "Financial");
    addToTabbed(lTabbedAgentInspectors, lIVM, "Government", "Government");
    addToTabbed(lTabbedAgentInspectors, lIVM, "ImportExport", "Import");
    addToTabbed(lInspectors, lIVM, "Initial Economic Data", "Data");
    addToTabbed(lInspectors, lIVM, "Emissions Scenario", "Emissions");
    // The completeness check below runs only after all tabs have been added, so any new tab must
    // be inserted before it.
    lInspectors.setVolatile(true);

    // Check that all parameters added to inspectors
    lIVM.checkThatAllParametersAreTabbed();
    return lInspectors;
  }

  /* (non-Javadoc)
   * @see sim.display.GUIStateXT#getResultInspector()
   */
  @Override
  public Inspector getResultInspector() {
    return null;
  }

  @Override
  protected void addDiagrams(final List<DiagramBase> pDiagrams) {
    // Diagrams are appended to the caller's list in this order, and each one receives this GUI
    // state and its controller.
    pDiagrams.add(new SectorBarDiagram(this, controller, 550, 240, false));
    pDiagrams.add(new SectorLineChart(this, controller, 530, 240, false));
    pDiagrams.add(new FirmBarDiagram(this, controller, 50, 360, false));
    pDiagrams.add(new FirmLineChart(this, controller, 30, 360, false));
    pDiagrams.add(new FirmVectorDiagram(this, controller, 50, 360, false));
    pDiagrams.add(new HouseholdBarDiagram(this, controller, 20, 700, false));
    pDiagrams.add(new HouseholdVectorDiagram(this, controller, 20, 700, false)); // TODO: Opentabs bei GUIState
    pDiagrams.add(new ImportExportBarDiagram(this, controller, 150, 240, false));
    pDiagrams.add(new ImportExportLineChart(this, controller, 130, 240, false));
    pDiagrams.add(new FinancialLineChart(this, controller, 80, 300, false));
    pDiagrams.add(new GovernmentLineChart(this, controller, 180, 300, false));
    pDiagrams.add(new EmissionsLineChart(this, controller, 280, 300, false));
    if (foundation.useProfiler()) {
      diagrams.add(new ProfilerLineChart(this, controller, 130, 240, false));
    }
  }
}
