package sim.portrayal;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.awt.Color;
import java.awt.Graphics2D;

import sim.display.GUIState;
import sim.display.ProbeDisplayHandler;

/**
 * The base of the portrayals that draw a probe into its cell of a diagram: the cell can be hit
 * and inspected with a {@link ProbeInspector}.
 */
public class ProbePortrayal extends SimplePortrayal2D
{
  private static final long serialVersionUID = 1L;

  /** The handler of the diagram, with its variables and options. */
  protected final ProbeDisplayHandler display;

  /** Maps the cell being drawn to pixels. */
  protected final TransformCoordinates tc = new TransformCoordinates();

  /**
   * @param pPDH the handler of the diagram
   */
  public ProbePortrayal(final ProbeDisplayHandler pPDH)
  {
    display = pPDH;
  }

  /**
   * Draws the border of the cell set in {@link #tc}.
   * 
   * @param pGraphics the canvas
   */
  protected void drawBorder(final Graphics2D pGraphics)
  {
    pGraphics.setPaint(Color.GRAY);
    pGraphics.drawRect(this.tc.x(0), this.tc.y(1), this.tc.width(1), this.tc.height(1));
  }

  /**
   * The whole cell is hit.
   */
  @Override
  public boolean hitObject(final Object pProbe, final DrawInfo2D pRange)
  {
    return pRange.clip.intersects(pRange.draw.x - pRange.draw.width / 2, pRange.draw.y - pRange.draw.height / 2,
        pRange.draw.width, pRange.draw.height);
  }

  /**
   * @return a {@link ProbeInspector} of the probe of the cell
   */
  @Override
  public Inspector getInspector(final LocationWrapper pWrapper, final GUIState pState)
  {
    return new ProbeInspector((ProbeBase) pWrapper.getObject(), pState);
  }

  /**
   * Maps a cell to pixels: x runs from 0 at the left to 1 at the right of the cell, y from 0 at
   * the bottom to 1 at the top, inside a small margin.
   */
  public static class TransformCoordinates
  {
    /** The pixels between the cell's edge and the drawing. */
    private static final int MARGIN = 2;

    private DrawInfo2D drawInfo;

    /** @param pDrawInfo the cell: draw is centred on it, as ObjectGridPortrayal2D gives it */
    public void setDrawInfo(final DrawInfo2D pDrawInfo)
    {
      drawInfo = pDrawInfo;
    }

    /** @return the cell */
    public DrawInfo2D getDrawInfo()
    {
      return drawInfo;
    }

    /**
     * @param pX 0 for the left edge, 1 for the right edge
     * @return the pixel column
     */
    public int x(final double pX)
    {
      return (int) (drawInfo.draw.x - drawInfo.draw.width / 2 + MARGIN + pX * innerWidth());
    }

    /**
     * @param pY 0 for the bottom edge, 1 for the top edge
     * @return the pixel row
     */
    public int y(final double pY)
    {
      return (int) (drawInfo.draw.y + drawInfo.draw.height / 2 - MARGIN - pY * innerHeight());
    }

    /**
     * @param pWidth a part of the width
     * @return its pixels
     */
    public int width(final double pWidth)
    {
      return (int) (pWidth * innerWidth());
    }

    /**
     * @param pHeight a part of the height
     * @return its pixels
     */
    public int height(final double pHeight)
    {
      return (int) (pHeight * innerHeight());
    }

    /**
     * @param pX a pixel column
     * @return whether it lies between the left and the right edge
     */
    public boolean inRangeX(final int pX)
    {
      return pX >= x(0) && pX <= x(1);
    }

    /**
     * @param pY a pixel row
     * @return whether it lies between the top and the bottom edge
     */
    public boolean inRangeY(final int pY)
    {
      return pY >= y(1) && pY <= y(0);
    }

    private double innerWidth()
    {
      return drawInfo.draw.width - 2 * MARGIN;
    }

    private double innerHeight()
    {
      return drawInfo.draw.height - 2 * MARGIN;
    }
  }
}
