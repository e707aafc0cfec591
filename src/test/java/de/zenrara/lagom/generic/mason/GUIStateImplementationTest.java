/*
 * Builds the GUI implementation, which opens its console, and checks how the parameter tabs are
 * nested: the Model tab holds the groups, Agents holds one tab per agent type, and the Household
 * tab lists its parameters. The console is disposed in the finally block even when an assertion
 * fails.
 */
package de.zenrara.lagom.generic.mason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

import sim.portrayal.InitValueInspector;
import sim.portrayal.inspector.TabbedInspector;

public class GUIStateImplementationTest {

  /** The console opens with the parameter tabs in its Model tab (needs a display, e.g. xvfb-run). */
  @Test
  public void consoleShowsParameterTabs() {
    final GUIStateImplementation lGUI = new GUIStateImplementation();
    try {
      final JTabbedPane lTabs = lGUI.console.getTabPane();
      assertTrue(lTabs.indexOfTab("Control") >= 0);
      // The Model tab's component is a scroll pane, and its viewport view is the tabbed inspector
      // of the parameter groups.
      final TabbedInspector lModel = (TabbedInspector) ((JScrollPane) lTabs.getComponentAt(lTabs.indexOfTab("Model")))
          .getViewport().getView();
      assertEquals(List.of("Core", "Agents", "Initial Economic Data", "Emissions Scenario"), titles(lModel.tabs));
      // Index 1 is Agents and index 2 below is Household, matching the title orders asserted
      // above.
      final TabbedInspector lAgents = (TabbedInspector) lModel.tabs.getComponentAt(1);
      assertEquals(List.of("Sector", "Firm", "Household", "Financial", "Government", "ImportExport"),
          titles(lAgents.tabs));
      final InitValueInspector lHousehold = (InitValueInspector) lAgents.tabs.getComponentAt(2);
      final List<String> lNames = new ArrayList<String>();
      // Collects the names shown in the UI through the inspector's properties, one per parameter.
      for (int i = 0; i < lHousehold.properties.numProperties(); i++) {
        lNames.add(lHousehold.properties.getName(i));
      }
      assertTrue(lNames.toString(), lNames.contains("Savings Rate"));
      assertTrue(lNames.toString(), lNames.contains("Consumption Technology"));
    } finally {
      lGUI.console.dispose();
    }
  }

  /**
   * Returns the titles in tab order, so the list comparisons check the order as well as the names.
   */
  private static List<String> titles(final JTabbedPane pTabs) {
    final List<String> lTitles = new ArrayList<String>();
    for (int i = 0; i < pTabs.getTabCount(); i++) {
      lTitles.add(pTabs.getTitleAt(i));
    }
    return lTitles;
  }
}
