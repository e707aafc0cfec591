package sim.util;

import de.zenrara.lagom.toolbox.StringTools;
import de.zenrara.lagom.toolbox.io.initvalues.InitValueInfo;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The parameters of one inspector tab: the {@link InitValueInfo}s whose inspector filter equals the
 * tab's filter, ordered by their position in the tab.
 */
public class InitValueProperties extends Properties
{
  private static final long serialVersionUID = 1L;

  /** The parameters of the tab, in the order shown. */
  private final List<InitValueInfo> infos = new ArrayList<InitValueInfo>();

  /**
   * Takes the parameters of pIVM whose inspector filter equals pFilter and marks them as added to a
   * tab.
   * 
   * @param pIVM the manager of the parameters
   * @param pObject not used; the parameters come from pIVM
   * @param pFilter the inspector filter of the tab
   */
  public InitValueProperties(final InitValuesManager pIVM, final Object pObject, final String pFilter)
  {
    for (final InitValueInfo lIVI : pIVM.getInitValueInfos())
    {
      if (lIVI.getTabFilter().equals(pFilter))
      {
        lIVI.addedToTab();
        this.infos.add(lIVI);
      }
    }
    this.infos.sort(Comparator.comparingDouble(InitValueInfo::getPosInTab));
  }

  /** The parameters of a tab stay the same. */
  public boolean isVolatile() { return false; }

  /** @return the number of parameters of the tab */
  public int numProperties() { return this.infos.size(); }

  /** @return the value read by the parameter's getter, or null if it fails */
  public Object getValue(final int pIndex)
  {
    try
    {
      return this.infos.get(pIndex).invokeGetter();
    } catch (final Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /** @return the result of the object's public dom&lt;Field&gt;() method, or null if it has none */
  public Object getDomain(final int pIndex)
  {
    final InitValueInfo lIVI = this.infos.get(pIndex);
    try
    {
      final Method lDomain = lIVI.getInitValuesInstance().getClass()
          .getMethod("dom" + StringTools.firstCharToUpperCase(lIVI.getField().getName()));
      return lDomain.invoke(lIVI.getInitValuesInstance());
    } catch (final NoSuchMethodException e)
    {
      return null;
    } catch (final Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /** @return false for read-only parameters */
  public boolean isReadWrite(final int pIndex) { return !this.infos.get(pIndex).isReadOnly(); }

  /** @return the name shown in the user interface */
  public String getName(final int pIndex) { return this.infos.get(pIndex).getNameInUI(); }

  /** @return the type of the parameter's field */
  public Class getType(final int pIndex) { return this.infos.get(pIndex).getField().getType(); }

  /**
   * Sets the value through the parameter's setter. If the object then fails its validation, e.g.
   * for an unknown name, the old value is restored.
   * 
   * @return the new value, or null if it was not set
   */
  protected Object _setValue(final int pIndex, final Object pValue)
  {
    final InitValueInfo lIVI = this.infos.get(pIndex);
    try
    {
      final Object lOldValue = lIVI.invokeGetter();
      lIVI.invokeSetter(pValue);
      try
      {
        lIVI.getInitValuesInstance().validate(new LinkedList<String>());
      } catch (final Exception e)
      {
        lIVI.invokeSetter(lOldValue);
        return null;
      }
      return lIVI.invokeGetter();
    } catch (final Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /** @return the description of the parameter, or "" */
  public String getToolTipText(final int pIndex) { return this.infos.get(pIndex).getToolTipText(); }

  /** @return the info of the parameter at pIndex */
  public InitValueInfo getInitValueInfo(final int pIndex) { return this.infos.get(pIndex); }
}
