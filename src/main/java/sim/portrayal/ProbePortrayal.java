package sim.portrayal;

import sim.display.ProbeDisplayHandler;

/** TODO */
public class ProbePortrayal extends SimplePortrayal2D
{
  private static final long serialVersionUID = 1L;

  protected final ProbeDisplayHandler display;
  protected final TransformCoordinates tc = new TransformCoordinates();

  public ProbePortrayal(final ProbeDisplayHandler pPDH)
  {
    display = pPDH;
  }

  /** TODO */
  protected void drawBorder(final java.awt.Graphics2D pGraphics)
  {
  }

  /** TODO */
  public static class TransformCoordinates
  {
    private DrawInfo2D drawInfo;
    public void setDrawInfo(final DrawInfo2D pDrawInfo) { drawInfo = pDrawInfo; }
    public DrawInfo2D getDrawInfo() { return drawInfo; }
    public int x(final double pX) { return 0; }
    public int y(final double pY) { return 0; }
    public int width(final double pWidth) { return 0; }
    public int height(final double pHeight) { return 0; }
    public boolean inRangeX(final int pX) { return false; }
    public boolean inRangeY(final int pY) { return false; }
  }
}
