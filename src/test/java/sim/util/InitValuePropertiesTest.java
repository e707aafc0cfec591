/*
 * Builds InitValueProperties tabs over a program state's init values manager, each filtered by a
 * group name. Parameters are looked up by their display names and set from strings, as the
 * inspector's fields do, and then read back through the init values' getters.
 */
package sim.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenrara.lagom.generic.initvalues.GenericInitValues;
import de.zenrara.lagom.generic.mason.SimStateImplementation;

import java.util.List;

import org.junit.Test;

/** Values set through a tab's properties as the inspector's fields set them. */
public class InitValuePropertiesTest
{
  private final GenericInitValues iv = new SimStateImplementation(1).getFoundation().getInitValues();

  private InitValueProperties tab(final String pFilter)
  {
    // The second constructor argument is passed as null, and the filter selects the group of
    // parameters the tab shows.
    return new InitValueProperties(iv.getInitValuesManager(), null, pFilter);
  }

  /**
   * Looks up a property's index by its display name; an unknown name throws an AssertionError that
   * carries the name.
   */
  private static int index(final Properties pTab, final String pName)
  {
    for (int i = 0; i < pTab.numProperties(); i++)
    {
      if (pTab.getName(i).equals(pName))
      {
        return i;
      }
    }
    throw new AssertionError(pName);
  }

  @Test
  public void fieldsSetTheParameters()
  {
    final InitValueProperties lHousehold = tab("Household");
    assertEquals("Suppliers Sampling Rate", lHousehold.getName(0));
    // setValue parses the string and returns the value it has set.
    assertEquals(0.3, lHousehold.setValue(index(lHousehold, "Savings Rate"), "0.3"));
    assertEquals(0.3, iv.getHousehold().getSavingRate(), 0);

    final Properties lFoundation = tab("Foundation");
    lFoundation.setValue(index(lFoundation, "Use Profiler"), "true");
    assertTrue(iv.getFoundation().isUseProfiler());

    final int lTechnology = index(lHousehold, "Consumption Technology");
    final List<?> lNames = (List<?>) lHousehold.getDomain(lTechnology);
    // A choice property takes the index as a string, so "1" selects the second entry of its
    // domain.
    lHousehold.setValue(lTechnology, "1");
    assertEquals(lNames.get(1), iv.getHousehold().getConsumptionTechnologyName());
    // Index −1 is refused: setValue returns null and the previous choice, index 1, stays in place.
    assertNull(lHousehold.setValue(lTechnology, "-1"));
    assertEquals(1, iv.getHousehold().getConsumptionTechnology());
  }
}
