package sim.display;

import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.gui.VariableInfoAndValueBase;
import de.zenrara.lagom.toolbox.gui.VariableInfoValueHistory;

import java.util.LinkedList;
import java.util.List;

import sim.field.grid.ObjectGrid2D;
import sim.portrayal.BarChartPortrayal;
import sim.portrayal.LineChartPortrayal;
import sim.portrayal.SimpleInspector;
import sim.portrayal.grid.ObjectGridPortrayal2D;

/**
 * Holds the probes of a diagram and its recorded variables, lays out one cell per probe in the
 * diagram's display, records the values after each step and repaints. Its getters and setters are
 * the options of the diagram shown by a MASON inspector.
 */
public class ProbeDisplayHandler
{
    /** The kinds of diagrams. */
    public enum Kind
    {
        /** the current value of each scalar variable as a bar */
        BAR,
        /** the history of each scalar variable as a line */
        LINE,
        /** each component of the vector variables as a bar */
        VECTOR
    }

    /** The pixel width of a cell. */
    public static final int CELL_WIDTH = 400;

    /** The pixel height of a cell. */
    public static final int CELL_HEIGHT = 150;

    private final Display2D display;
    private final Kind kind;
    private final ObjectGridPortrayal2D gridPortrayal = new ObjectGridPortrayal2D();
    private List<ProbeBase> probes = new LinkedList<ProbeBase>();
    private final LinkedList<VariableInfoAndValueBase> variableInfos = new LinkedList<VariableInfoAndValueBase>();

    /** The variable of each name of the probes, in the order of the names. */
    private VariableInfoAndValueBase[] infoOfName = new VariableInfoAndValueBase[0];

    private boolean transposed = false;
    private int smooth = 1;

    /**
     * @param pDisplay the display the cells are drawn in
     * @param pKind the kind of diagram
     */
    public ProbeDisplayHandler( Display2D pDisplay, Kind pKind )
    {
        display = pDisplay;
        kind = pKind;
        gridPortrayal.setPortrayalForNonNull( kind == Kind.LINE ? new LineChartPortrayal( this )
                : new BarChartPortrayal( this ) );
        layout();
    }

    /**
     * Takes the probes of a new run. The values of all variables are forgotten; variables of the
     * earlier runs keep their options.
     * 
     * @param pProbes the probes of the diagram's group
     * @return the variables that were added
     */
    public List<VariableInfoAndValueBase> reset( List<ProbeBase> pProbes )
    {
        probes = pProbes;
        for ( VariableInfoAndValueBase lInfo : variableInfos )
        {
            lInfo.clear();
        }
        List<VariableInfoAndValueBase> lAdded = new LinkedList<VariableInfoAndValueBase>();
        String[] lNames = probes.isEmpty() ? new String[0] : names( probes.get( 0 ) );
        infoOfName = new VariableInfoAndValueBase[lNames.length];
        for ( int i = 0; i < lNames.length; i++ )
        {
            for ( VariableInfoAndValueBase lInfo : variableInfos )
            {
                if ( lInfo.getName().equals( lNames[i] ) )
                {
                    infoOfName[i] = lInfo;
                }
            }
            if ( infoOfName[i] == null )
            {
                infoOfName[i] = kind == Kind.LINE ? new VariableInfoValueHistory( lNames[i], variableInfos.size() )
                        : new VariableInfoAndValueBase( lNames[i], variableInfos.size() );
                variableInfos.add( infoOfName[i] );
                lAdded.add( infoOfName[i] );
            }
        }
        layout();
        return lAdded;
    }

    private String[] names( ProbeBase pProbe )
    {
        return kind == Kind.VECTOR ? pProbe.getVectorNames() : pProbe.getScalarNames();
    }

    /** Records the current values of all probes and repaints. */
    public void update()
    {
        for ( ProbeBase lProbe : probes )
        {
            for ( int i = 0; i < infoOfName.length; i++ )
            {
                // The copy keeps the recorded vector when the probe changes its own.
                double[] lValues = kind == Kind.VECTOR ? lProbe.getVectorValue( i ).clone()
                        : new double[] { lProbe.getScalarValue( i ) };
                synchronized ( infoOfName[i] )
                {
                    infoOfName[i].addValues( lProbe, lValues );
                }
            }
        }
        display.repaint();
    }

    /**
     * Puts one cell per probe into the display, below each other or, transposed, side by side, and
     * attaches the inspectors of the options.
     */
    private void layout()
    {
        int lCells = Math.max( 1, probes.size() );
        int lColumns = transposed ? lCells : 1;
        int lRows = transposed ? 1 : lCells;
        ObjectGrid2D lGrid = new ObjectGrid2D( lColumns, lRows );
        int iCell = 0;
        for ( ProbeBase lProbe : probes )
        {
            lGrid.set( transposed ? iCell : 0, transposed ? 0 : iCell, lProbe );
            iCell++;
        }
        gridPortrayal.setField( lGrid );
        display.insideDisplay.width = lColumns * CELL_WIDTH;
        display.insideDisplay.height = lRows * CELL_HEIGHT;
        display.detatchAll();
        display.attach( gridPortrayal, "Probes" );
        display.attach( new SimpleInspector( this, display.simulation, "Options" ), "Options" );
        for ( VariableInfoAndValueBase lInfo : variableInfos )
        {
            display.attach( new SimpleInspector( lInfo, display.simulation, lInfo.getName() ), lInfo.getName() );
        }
        display.insideDisplay.revalidate();
        display.repaint();
    }

    /** @return the recorded variables */
    public LinkedList<VariableInfoAndValueBase> getVariableInfos()
    {
        return variableInfos;
    }

    /** @return true: the variables have inspectors of their own */
    public boolean hideVariableInfos()
    {
        return true;
    }

    /** @return whether the cells stand side by side instead of below each other */
    public boolean isTransposed()
    {
        return transposed;
    }

    /** @param pTransposed whether the cells stand side by side instead of below each other */
    public void setTransposed( boolean pTransposed )
    {
        transposed = pTransposed;
        layout();
    }

    /** @return over how many values the lines are averaged; 1 or less for none */
    public int getSmooth()
    {
        return smooth;
    }

    /** @param pSmooth over how many values the lines are averaged; 1 or less for none */
    public void setSmooth( int pSmooth )
    {
        smooth = pSmooth;
    }
}
