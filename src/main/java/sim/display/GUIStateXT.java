package sim.display;

import de.zenrara.lagom.generic.Foundation;
import de.zenrara.lagom.generic.mason.SimStateImplementation;
import de.zenrara.lagom.toolbox.gui.DiagramBase;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import sim.engine.SimState;
import sim.engine.Steppable;
import sim.portrayal.Inspector;
import sim.portrayal.InitValueInspector;
import sim.portrayal.inspector.TabbedInspector;

/**
 * A GUIState with parameter tabs built from {@link InitValuesManager}s, a result inspector and
 * diagrams of the probes whose state can be stored and recalled.
 */
public abstract class GUIStateXT extends GUIState
{
    /** The console; set by the subclass. */
    public ConsoleXT console;

    /** The model; set here, since the console builds the model inspector before init. */
    protected final Foundation foundation;

    /** The diagrams, filled by {@link #addDiagrams(List)} in init. */
    protected final List<DiagramBase> diagrams = new LinkedList<DiagramBase>();

    protected GUIStateXT( SimStateImplementation pState )
    {
        super( pState );
        foundation = pState.getFoundation();
        // Read before the console calls init, so that the diagrams added there (the profiler chart)
        // follow Default.csv; its messages are dropped, since the console reads the file again and
        // reports them and any error.
        File lDefault = new File( "Default.csv" );
        if ( lDefault.exists() )
        {
            try
            {
                foundation.getInitValuesManager().readInitValuesFromCSV( lDefault.getPath(), false );
            }
            catch ( Exception e )
            {
                // reported when the console reads the file
            }
        }
    }

    /** Adds a tab with the parameters of the given filter to pTabbed. */
    public void addToTabbed( TabbedInspector pTabbed, InitValuesManager pIVM, String pTab, String pFilter )
    {
        pTabbed.addInspector( new InitValueInspector( this, pIVM, pTab, pFilter ), pTab );
    }

    /** Adds pTab as a tab named pName to pTabbed. */
    public void addTabToTabbed( TabbedInspector pTabbed, TabbedInspector pTab, String pName )
    {
        pTabbed.addInspector( pTab, pName );
    }

    /** @return the inspector shown in the results tab, or null for none */
    public abstract Inspector getResultInspector();

    /** Adds the diagrams of this simulation to pDiagrams. */
    protected abstract void addDiagrams( List<DiagramBase> pDiagrams );

    /** @return the diagrams */
    public List<DiagramBase> getDiagrams()
    {
        return diagrams;
    }

    @Override
    public void init( Controller pController )
    {
        super.init( pController );
        addDiagrams( diagrams );
    }

    /** Resets every diagram, which is then updated after each step. */
    @Override
    public void start()
    {
        super.start();
        for ( DiagramBase lDiagram : diagrams )
        {
            lDiagram.reset();
        }
        scheduleImmediateRepeat( true, new Steppable()
        {
            private static final long serialVersionUID = 1L;

            public void step( SimState pState )
            {
                for ( DiagramBase lDiagram : diagrams )
                {
                    lDiagram.update();
                }
            }
        } );
    }

    @Override
    public void quit()
    {
        super.quit();
        for ( DiagramBase lDiagram : diagrams )
        {
            lDiagram.quit();
        }
    }

    /** Writes the state of every diagram to pStream. */
    public void storeDiagramState( OutputStream pStream ) throws IOException
    {
        Properties lState = new Properties();
        for ( DiagramBase lDiagram : diagrams )
        {
            lDiagram.storeState( lState );
        }
        lState.store( pStream, "Diagram state" );
    }

    /** Reads the state of every diagram from pStream. */
    public void recallDiagramState( InputStream pStream ) throws IOException
    {
        Properties lState = new Properties();
        lState.load( pStream );
        for ( DiagramBase lDiagram : diagrams )
        {
            lDiagram.recallState( lState );
        }
    }

    /** Stores the seed and reseeds the model. */
    public void setNewSeed( int pSeed )
    {
        ( (SimStateXT) state ).setSeed( pSeed );
    }
}
