package sim.util;

import de.zenrara.lagom.toolbox.io.initvalues.InitValueInfo;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

/**
 * TODO
 */
public class InitValueProperties extends Properties
{
  private static final long serialVersionUID = 1L;

  public InitValueProperties(final InitValuesManager pIVM, final Object pObject, final String pFilter)
  {
  }

  public boolean isVolatile() { return false; }
  public int numProperties() { return 0; }
  public Object getValue(final int pIndex) { return null; }
  public boolean isReadWrite(final int pIndex) { return false; }
  public String getName(final int pIndex) { return null; }
  public Class getType(final int pIndex) { return null; }
  protected Object _setValue(final int pIndex, final Object pValue) { return null; }
  public String getToolTipText(final int pIndex) { return ""; }
  public InitValueInfo getInitValueInfo(final int pIndex) { return null; }
}
