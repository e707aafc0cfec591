package sim.portrayal;

import de.zenrara.lagom.toolbox.Helpers;
import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.gui.VariableInfoAndValueBase;
import de.zenrara.lagom.toolbox.gui.VariableInfoValueHistory;
import de.zenrara.lagom.toolbox.math.ValueMemory;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Iterator;
import java.util.LinkedList;

import sim.display.ProbeDisplayHandler;

/**
 * Displays the data from probes as Chart
 */
public class LineChartPortrayal extends ProbePortrayal
{
  /**
   * Min distance in y dimension that a line needs to have to be printed next to it.
   */
  private static final int MIN_LINE_DISTANCE_Y = 16;

  /**
   * Min distance in x dimension that a line needs to have to be printed next to it.
   */
  private static final int MIN_LINE_DISTANCE_X = 44;

  /**
   * Default Font (is there any?).
   */
  private final static Font DEFAULT_FONT = new Font("sansserif", Font.PLAIN, 11);

  /**
   * Creates a Portrayal displaying all watched Data available.
   * @param pPDH the current {@link ProbeDisplayHandler}.
   */
  public LineChartPortrayal(final ProbeDisplayHandler pPDH)
  {
    super(pPDH);
  }

  /**
   * Draw the content.
   * 
   * @param pProbe Probe that the portrayal draws.
   * @param pGraphics the out graphics.
   * @param pDrawInfo the info about the draw.
   * 
   */
  public void draw(final Object pProbe, final Graphics2D pGraphics, final DrawInfo2D pDrawInfo)
  {
    // This must come first, because every tc coordinate below is computed from this draw info.
    this.tc.setDrawInfo(pDrawInfo);
    pGraphics.setFont(DEFAULT_FONT);

    // All variables share the x scale of the longest history, so their right ends line up.
    int lLineLength = findLongestLine();

    LinkedList<VariableInfoAndValueBase> lVInfos = this.display.getVariableInfos();
    Iterator<VariableInfoAndValueBase> iterInfos = lVInfos.iterator();

    // The grid is drawn before the curves so they paint over it.
    drawVerticalGrid(pGraphics, lLineLength);

    while (iterInfos.hasNext())
    {
      // Every entry must be a VariableInfoValueHistory, or the cast fails.
      VariableInfoValueHistory lVInfo = (VariableInfoValueHistory) iterInfos.next();
      synchronized (lVInfo)
      {
        // Variables coloured black are skipped, as are those with no data for this probe.
        if (lVInfo.probeExist((ProbeBase) pProbe) && !lVInfo.getColor().equals(Color.BLACK))
        {
          if (lVInfo.isShowGrid())
          {
            if (lVInfo.isShowLog()) drawLogGrid(pGraphics, lVInfo);
            else drawLinearGrid(pGraphics, lVInfo);
          }
          drawZero(pGraphics, lVInfo);
          drawValueLines((ProbeBase) pProbe, pGraphics, lVInfo, lLineLength);
        }
      }
    }

    // The header and border come last so they stay on top.
    drawHeader(pGraphics, (ProbeBase) pProbe);
    drawBorder(pGraphics);
  }

  /**
   * Find out how many lines are in the Probe with most lines.
   * @return number of lines.
   */
  public int findLongestLine()
  {
    // An empty list gives 0.
    int lLongest = 0;
    LinkedList<VariableInfoAndValueBase> lVInfos = this.display.getVariableInfos();
    Iterator<VariableInfoAndValueBase> iterInfos = lVInfos.iterator();
    while (iterInfos.hasNext())
    {
      VariableInfoValueHistory lVInfo = (VariableInfoValueHistory) iterInfos.next();
      lLongest = Math.max(lLongest, lVInfo.getContainerLength());
    }
    return lLongest;
  }

  /**
   * Draws the line at Zero if in the value bounds.
   * @param pGraphics the canvas (2d) to draw on.
   * @param pVInfo the {@link VariableInfoAndValueBase} instance containing the variable informations.
   */
  private void drawZero(final Graphics2D pGraphics, final VariableInfoValueHistory pVInfo)
  {
    // The line is drawn only when the range strictly spans zero; a range that ends at zero gets no
    // line.
    if (pVInfo.getMinValue() < 0 && pVInfo.getMaxValue() > 0)
    {
      pGraphics.setPaint(pVInfo.getColor().darker().darker());
      int lZeroY = this.tc.y(pVInfo.normalizeValue(0));
      pGraphics.drawLine(this.tc.x(0), lZeroY, this.tc.x(1), lZeroY);
    }
  }

  /**
   * Draws a Grid in the background of the graphs bounded by the maxVal and minVal.
   * 
   * @param pGraphics the canvas (2d) to draw on.
   * @param pVInfo the {@link VariableInfoAndValueBase} instance containing the variable informations.
   */
  private void drawLinearGrid(final Graphics2D pGraphics, final VariableInfoValueHistory pVInfo)
  {
    pGraphics.setPaint(pVInfo.getColor().darker().darker().darker());
    // Find the right value difference for the lines,
    int lNumLines = (this.tc.height(1) - 1) / MIN_LINE_DISTANCE_Y;
    // Lines are at least 16 px apart. A height of 161 allows 10 lines, and the span divided by 10
    // goes through ceilScentific to give the step. The first line is the lowest multiple of the
    // step at or above the minimum: min -3.7 and step 2 give -2.
    double lValueDifferencePerLine =
        Helpers.ceilScentific(pVInfo.getSpan() / lNumLines, -1, 0, false);
    // we now have all lines with a fixed distance in value.
    // since this distance is too small in the pixel dimension we start with the first line.
    // find the right line before or on the smallest value
    double lDrawLineAtValue =
        Math.ceil(pVInfo.getMinValue() / lValueDifferencePerLine) * lValueDifferencePerLine;
    // start drawing all the lines above until pVInfo.maxVal is reached.
    do
    {
      // The body runs at least once, even when the first line lies at or above the maximum.
      int lY = this.tc.y(pVInfo.normalizeValue(lDrawLineAtValue));
      drawHorizontalLine(pGraphics, lY);
      // Pixel y grows downward, so this skips labels within 12 px of the top edge.
      if (lY - this.tc.y(1) > 12)
      {
        // Values more than ten steps from zero get lCoefs 1 for formatScentific; others get 0.
        int lCoefs =
            (Math.abs(lDrawLineAtValue / lValueDifferencePerLine) > 10) ? 1
                : 0;
        pGraphics.drawString(Helpers.formatScentific(lDrawLineAtValue, lCoefs), this.tc.x(0) + 2, lY - 2);
      }
      lDrawLineAtValue += lValueDifferencePerLine;
    } while (lDrawLineAtValue < pVInfo.getMaxValue());
  }

  /**
   * Draws a Grid in the background of the graphs bounded by the maxVal and minVal.
   * 
   * @param pGraphics the canvas (2d) to draw on.
   * @param pVInfo the {@link VariableInfoAndValueBase} instance containing the variable informations.
   */
  private void drawLogGrid(final Graphics2D pGraphics, final VariableInfoValueHistory pVInfo)
  {
    pGraphics.setPaint(pVInfo.getColor().darker().darker().darker());

    // The log scale needs a positive min and max. The decades are the floored exponents: min 0.5
    // and max 2000 give -1 and 3.
    double lLowest = Math.floor(Math.log10(pVInfo.getMinValue()));
    double lHighest = Math.floor(Math.log10(pVInfo.getMaxValue()));

    // lDif is how many decades each grid step covers, and it is at least 1. Five decades with room
    // for 10 lines give 1.
    int lMaxLines = (this.tc.height(1) - 1) / MIN_LINE_DISTANCE_Y;
    // Find the right value difference for the lines,
    double lDif = Math.ceil((lHighest - lLowest + 1) / lMaxLines);

    // start drawing all the lines above until pVInfo.maxVal is reached.
    for (double lDrawLineAtValue = lLowest; lDrawLineAtValue - lDif < lHighest; lDrawLineAtValue +=
        lDif)
    {
      // The last value drawn may lie above lHighest by less than lDif. Lines outside the range are
      // dropped by drawHorizontalLine.
      double lE = Math.pow(10, lDrawLineAtValue);
      int lY = this.tc.y(pVInfo.normalizeValue(lE));
      int lNextPow = this.tc.y(pVInfo.normalizeValue(Math.pow(10, lDrawLineAtValue + 1)));
      int lInc = 10;
      // The pixel height of one decade picks the subdivision. Over 100 px gives lines at 1 to 9
      // times 10^k, over 60 px gives 1, 3, 5, 7 and 9 times, and otherwise only 10^k is drawn.
      if (lY - lNextPow > 100) lInc = 1;
      else
        if (lY - lNextPow > 60) lInc = 2;

      for (int i = 0; i < 9; i += lInc)
      {
        lY = this.tc.y(pVInfo.normalizeValue(lE + i * lE));
        drawHorizontalLine(pGraphics, lY);
        // Only the power of ten itself is labelled.
        if ((lY - this.tc.y(1) > 12) && (i == 0))
        {
          pGraphics.drawString(Helpers.formatScentific(lE + i * lE, 0), this.tc.x(0) + 2, lY - 2);
        }
      }
    }
  }

  /**
   * Draws the vertical grid.
   * 
   * @param pGraphics the canvas (2d) to paint on.
   * @param pLineLength the limit of the line to draw.
   */
  void drawVerticalGrid(final Graphics2D pGraphics, final int pLineLength)
  {
    pGraphics.setPaint(Color.GRAY.darker());
    // Find the right value difference for the lines,
    int lNumLines = (this.tc.width(1) - 1) / MIN_LINE_DISTANCE_X;
    // Columns are at least 44 px apart, so a chart narrower than 45 px gets no vertical grid.
    if (lNumLines == 0) return;
    // the value difference between the lines is at least 1.
    double lValueDifferencePerLine = Math.max(1, Helpers.ceilScentific(pLineLength / lNumLines, 0, 0, false));
    // pLineLength / lNumLines is integer division. The step is then snapped to a leading 1, 2, 5
    // or 10: 30 becomes 50, 7 becomes 10 and 4 becomes 5.
    int lNumNumerals = (int) Math.ceil(Math.log10(lValueDifferencePerLine));
    int lFirstNumber = (int) (lValueDifferencePerLine / Math.pow(10, lNumNumerals - 1));
    if ((lFirstNumber > 2) && (lFirstNumber < 5)) lFirstNumber = 5;
    else
      if (lFirstNumber > 5) lFirstNumber = 10;

    lValueDifferencePerLine = lFirstNumber * Math.pow(10, lNumNumerals - 1);

    // Drawing starts one step in, so there is never a line at sample 0, and at least one line is
    // drawn.
    double lDrawLineAtValue = lValueDifferencePerLine;
    do
    {
      // Sample 1 maps to the left edge and pLineLength to the right, so grid numbers count samples
      // from 1.
      int lX = this.tc.x((lDrawLineAtValue - 1.0) / (pLineLength - 1.0));
      drawVerticalLine(pGraphics, lX);
      // Labels appear only when more than 30 px from the right edge and when the chart's bottom
      // reaches below the clip. They are then placed along the clip's bottom edge.
      if (this.tc.x(1) - lX > 30 &&
          ((this.tc.getDrawInfo().draw.y + this.tc.getDrawInfo().draw.height) > (this.tc.getDrawInfo().clip.y + this.tc
              .getDrawInfo().clip.height)))
        pGraphics
            .drawString(Integer.toString((int) lDrawLineAtValue), lX + 2,
                (int) (this.tc.getDrawInfo().clip.y + this.tc.getDrawInfo().clip.height) - 2);
      lDrawLineAtValue += lValueDifferencePerLine;
    } while (lDrawLineAtValue < pLineLength);
  }

  /**
   * Draws the Header (name of portrayal) of a probe.
   * @param pGraphics the canvas (2d) to draw on.
   * @param pProbe the probe to get the name from.
   */
  private void drawHeader(final Graphics2D pGraphics, final ProbeBase pProbe)
  {
    pGraphics.setPaint(Color.BLACK);

    // In the transposed layout the name goes at the left of the visible area, otherwise at its
    // top. With showOnlyPortrayalNameForTheHighestProbe set, only a probe passing the clip
    // comparison is named; without it, every probe is named.
    if (this.display.isTransposed())
    {
      if (pProbe.showOnlyPortrayalNameForTheHighestProbe()
          && this.tc.getDrawInfo().draw.x - this.tc.getDrawInfo().draw.width < this.tc.getDrawInfo().clip.x)
        pGraphics.drawString(pProbe.portrayalName(),
            (int) (this.tc.getDrawInfo().clip.x) + 12,
            this.tc.y(1) + 12);
      else
        if (!pProbe.showOnlyPortrayalNameForTheHighestProbe())
          pGraphics.drawString(pProbe.portrayalName(), this.tc.x(0.05), this.tc.y(1) + 12);
    } else
    {
      if (pProbe.showOnlyPortrayalNameForTheHighestProbe()
          && this.tc.getDrawInfo().draw.y - this.tc.getDrawInfo().draw.height < this.tc.getDrawInfo().clip.y)
        pGraphics.drawString(pProbe.portrayalName(),
            this.tc.x(0.05),
            (int) (this.tc.getDrawInfo().clip.y) + 12);
      else
        if (!pProbe.showOnlyPortrayalNameForTheHighestProbe()) pGraphics.drawString(pProbe.portrayalName(), this.tc.x(0.05),
            this.tc.y(1) + 12);
    }
  }

  /**
   * Draws a single vertical line on the canvas.
   * 
   * @param pGraphics the canvas (2d) to draw upon.
   * @param pX the x-position of this line.
   */
  private void drawVerticalLine(final Graphics2D pGraphics, final int pX)
  {
    if (this.tc.inRangeX(pX)) pGraphics.drawLine(pX, this.tc.y(0), pX, this.tc.y(1));
  }

  /**
   * Draws a single horizontal line on the canvas.
   * 
   * @param pGraphics the canvas (2d) to draw upon.
   * @param pY the y-position of this line.
   */
  void drawHorizontalLine(final Graphics2D pGraphics, final int pY)
  {
    if (this.tc.inRangeY(pY)) pGraphics.drawLine(this.tc.x(0), pY, this.tc.x(1), pY);
  }

  /**
   * Draws all visible lines in the intervall.
   * 
   * @param pGraphics the canvas (2d) to paint on.
   * @param pVInfo the {@link VariableInfoAndValueBase} instance containing the variable informations.
   * @param pMaxLineLength the maximal length of one line.
   */
  private void drawValueLines(final ProbeBase pProbe, final Graphics2D pGraphics,
      final VariableInfoValueHistory pVInfo, final int pMaxLineLength)
  {
    // Fewer than two values make no segment.
    if (pVInfo.getContainerLength() < 2) return;
    // Since we only generate the next value when drawing it the borders between the lines are more
    // interesting
    // than the values. So we will risk, to actually reach aliasing, because the detail of 1% are not
    // needed.
    ValueMemory lValues = new ValueMemory(this.display.getSmooth());

    // pMaxLineLength comes from findLongestLine, so it is at least this container length, which is
    // at least 2 here, and the divisor is never zero.
    double lXPosDiff = 1.0 / (pMaxLineLength - 1);

    // Histories are right-aligned. With 100 as the longest and 40 values here, drawing starts at
    // position 60, x = 60/99.
    int lStartPos = pMaxLineLength - pVInfo.getProbeLength(pProbe);
    double lXPos = lStartPos * lXPosDiff;

    double lY1, lY2, value;

    pGraphics.setPaint(pVInfo.getColor().darker());
    lValues.add(pVInfo.getValueAtIndex(pProbe, 0));
    lY1 = pVInfo.normalizeValue(lValues.average());
    // In log mode, values below 1 are drawn at 1.
    if (pVInfo.isShowLog() && lValues.average() < 1) lY1 = pVInfo.normalizeValue(1);

    // These are the pixel bounds of the value range; since y grows downward, lBottom is the larger
    // number.
    int lBottom = this.tc.y(pVInfo.normalizeValue(pVInfo.getMinValue()));
    int lTop = this.tc.y(pVInfo.normalizeValue(pVInfo.getMaxValue()));

    for (int iLinePos = 1; iLinePos < pMaxLineLength - lStartPos; iLinePos++)
    {
      lValues.add(pVInfo.getValueAtIndex(pProbe, iLinePos));
      value = lValues.average();
      lY2 = pVInfo.normalizeValue(value);
      if (pVInfo.isShowLog() && value < 1) lY2 = pVInfo.normalizeValue(1);
      drawClippedLine(pGraphics, this.tc.x(lXPos), this.tc.y(lY1), this.tc.x(lXPos + lXPosDiff),
          this.tc.y(lY2), lTop, lBottom);
      // Each segment's end becomes the next segment's start.
      lY1 = lY2;
      lXPos += lXPosDiff;
    }
  }

  /**
   * Draws a line clipped at pTop and pBottom.
   * 
   * @param pGraphics the canvas (2d) to paint on.
   * @param pX1 Position x of line at the begin.
   * @param pY1 Position y of line at the begin.
   * @param pX2 Position x of line at the end.
   * @param pY2 Position y of line at the end.
   * @param pTop clip at this position
   * @param pBottom clip at this position
   */
  private void drawClippedLine(final Graphics2D pGraphics, final int pX1, final int pY1, final int pX2,
      final int pY2, final int pTop, final int pBottom)
  {
    // When both ends are below the range, a red line just inside the bottom edge marks the
    // out-of-range values.
    if (pY1 > pBottom && pY2 > pBottom)
    {
      drawRedLine(pGraphics, pX1, pBottom - 1, pX2, pBottom - 1);
      return;
    }
    // The same applies when both ends are above the range, just inside the top edge.
    if (pY1 < pTop && pY2 < pTop)
    {
      drawRedLine(pGraphics, pX1, pTop + 1, pX2, pTop + 1);
      return;
    }
    int lCX1, lCX2, lCY1, lCY2;

    // Cut the line at the left end
    if (pY1 >= pTop && pY1 <= pBottom)
    {
      lCX1 = pX1;
      lCY1 = pY1;
    }
    else
    {
      // An end outside the bounds is moved along the line to where it meets the bound. Only
      // segments with differing y reach a gradient call, so the gradient is never zero here.
      if (pY1 > pBottom)
      {
        lCX1 = Math.round(pX1 + (pBottom - pY1) / gradient(pX1, pY1, pX2, pY2));
        lCY1 = pBottom;
      }
      else
      {
        lCX1 = Math.round(pX1 + (pTop - pY1) / gradient(pX1, pY1, pX2, pY2));
        lCY1 = pTop;
      }
    }

    // Cut the line at the right end
    if (pY2 >= pTop && pY2 <= pBottom)
    {
      lCX2 = pX2;
      lCY2 = pY2;
    }
    else
    {
      if (pY2 > pBottom)
      {
        lCX2 = Math.round(pX2 + (pBottom - pY2) / gradient(pX1, pY1, pX2, pY2));
        lCY2 = pBottom;
      }
      else
      {
        lCX2 = Math.round(pX2 + (pTop - pY2) / gradient(pX1, pY1, pX2, pY2));
        lCY2 = pTop;
      }
    }
    // draw the line
    pGraphics.drawLine(lCX1, lCY1, lCX2, lCY2);
  }

  /**
   * Draws a red line. Only used to draw lines outside of the viewport.
   * 
   * @param pGraphics the canvas (2d) to paint on.
   * @param pX1 Position x of line at the begin.
   * @param pY1 Position y of line at the begin.
   * @param pX2 Position x of line at the end.
   * @param pY2 Position y of line at the end.
   */
  private void drawRedLine(final Graphics2D pGraphics, final int pX1, final int pY1, final int pX2,
      final int pY2)
  {
    // The previous paint is restored so the following segments keep the variable's colour.
    Paint lPaint = pGraphics.getPaint();
    pGraphics.setPaint(Color.RED);
    pGraphics.drawLine(pX1, pY1, pX2, pY2);
    pGraphics.setPaint(lPaint);
  }

  /**
   * Gradient = Steigung der Geraden.
   * @param pX1 Position x of line at the begin.
   * @param pY1 Position y of line at the begin.
   * @param pX2 Position x of line at the end.
   * @param pY2 Position y of line at the end.
   * @return the gradient of the line.
   */
  private float gradient(final float pX1, final float pY1, final float pX2, final float pY2)
  {
    // This uses float division: equal x values give an infinite gradient, so the cut leaves x
    // unchanged rather than throwing.
    return (pY2 - pY1) / (pX2 - pX1);
  }
}
