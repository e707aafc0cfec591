package sim.portrayal;

import de.zenrara.lagom.toolbox.Helpers;
import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.gui.VariableInfoAndValueBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import sim.display.ProbeDisplayHandler;

/**
 * Displays the current values of a probe as bars: one bar per shown scalar variable, or one bar
 * per component of each shown vector variable. Each variable has its own scale, named at the
 * right with its upper end in the variable's colour.
 */
public class BarChartPortrayal extends ProbePortrayal
{
  private static final long serialVersionUID = 1L;

  /**
   * The part of a bar's slot left free on each side.
   */
  private static final double GAP = 0.1;

  /**
   * The height of a line of text.
   */
  private static final int LINE_HEIGHT = 12;

  private final static Font DEFAULT_FONT = new Font("sansserif", Font.PLAIN, 11);

  /**
   * @param pPDH the handler of the diagram
   */
  public BarChartPortrayal(final ProbeDisplayHandler pPDH)
  {
    super(pPDH);
  }

  /**
   * Draws the bars, then the name of the probe, the scales and the border.
   * 
   * @param pProbe Probe that the portrayal draws.
   * @param pGraphics the out graphics.
   * @param pDrawInfo the info about the draw.
   */
  @Override
  public void draw(final Object pProbe, final Graphics2D pGraphics, final DrawInfo2D pDrawInfo)
  {
    this.tc.setDrawInfo(pDrawInfo);
    pGraphics.setFont(DEFAULT_FONT);
    ProbeBase lProbe = (ProbeBase) pProbe;

    // The bars are collected first, each as its colour and its bottom and top on the scale,
    // because their number gives their width.
    List<Color> lColors = new ArrayList<Color>();
    List<double[]> lBars = new ArrayList<double[]>();
    List<Color> lScaleColors = new ArrayList<Color>();
    List<String> lScales = new ArrayList<String>();
    for (VariableInfoAndValueBase lVInfo : this.display.getVariableInfos())
    {
      synchronized (lVInfo)
      {
        if (lVInfo.probeExist(lProbe) && !lVInfo.getColor().equals(Color.BLACK))
        {
          // In log scale bars start at the lower end, and values below 1 are drawn at 1.
          double lBase = lVInfo.isShowLog() ? 0 : lVInfo.normalizeValue(0);
          for (double lValue : lVInfo.getValues(lProbe))
          {
            lColors.add(lVInfo.getColor());
            lBars.add(new double[] { lBase,
                lVInfo.normalizeValue(lVInfo.isShowLog() ? Math.max(1, lValue) : lValue) });
          }
          lScaleColors.add(lVInfo.getColor().darker());
          lScales.add(lVInfo.getName() + " " + Helpers.formatScentific(lVInfo.getMaxValue(), 1));
        }
      }
    }

    double lSlot = 1.0 / Math.max(1, lBars.size());
    // The upper end of the scales lies below the lines of the name and the scales.
    double lHeight = 1 - (double) LINE_HEIGHT * Math.max(1, lScales.size()) / this.tc.height(1);
    for (int iBar = 0; iBar < lBars.size(); iBar++)
    {
      pGraphics.setPaint(lColors.get(iBar));
      int lX = this.tc.x((iBar + GAP) * lSlot);
      int lTop = this.tc.y(lHeight * Math.max(lBars.get(iBar)[0], lBars.get(iBar)[1]));
      int lBottom = this.tc.y(lHeight * Math.min(lBars.get(iBar)[0], lBars.get(iBar)[1]));
      pGraphics.fillRect(lX, lTop, Math.max(1, this.tc.x((iBar + 1 - GAP) * lSlot) - lX), lBottom - lTop);
    }
    for (int iScale = 0; iScale < lScales.size(); iScale++)
    {
      pGraphics.setPaint(lScaleColors.get(iScale));
      pGraphics.drawString(lScales.get(iScale),
          this.tc.x(1) - 2 - pGraphics.getFontMetrics().stringWidth(lScales.get(iScale)),
          this.tc.y(1) + LINE_HEIGHT * (iScale + 1));
    }

    pGraphics.setPaint(Color.BLACK);
    pGraphics.drawString(lProbe.portrayalName(), this.tc.x(0.05), this.tc.y(1) + LINE_HEIGHT);
    drawBorder(pGraphics);
  }
}
