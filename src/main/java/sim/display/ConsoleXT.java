package sim.display;

import de.zenrara.lagom.toolbox.io.probevalues.ProbeManager;

import java.awt.FileDialog;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import sim.engine.SimState;
import sim.engine.Steppable;
import sim.engine.Stoppable;
import sim.portrayal.FieldPortrayal;
import sim.portrayal.Inspector;
import sim.portrayal.ProbeInspector;
import sim.util.Utilities;

public class ConsoleXT extends sim.display.Console
 { 
    private static final long serialVersionUID = 6726957709660706080L;

    Inspector resultInspector;
    JScrollPane resultInspectorScrollPane;

    /**
     * Requires the superclass to have a tab titled "Displays" and a second tab titled "Console".
     * Every Box on the Displays panel gets its own Open, Save and Save As buttons.
     */
    public ConsoleXT( GUIStateXT pSimulation )
    {
        super( pSimulation );
        innerInspectorPanel.setDividerLocation( 20 );

        // Add buttons to load, safe and safe as to
        // Display propertie window
        JPanel lFrameListPane = (JPanel) tabPane.getComponentAt( tabPane.indexOfTab( "Displays" ) );
        for ( int iComponent = 0; iComponent < lFrameListPane.getComponentCount(); iComponent++ )
        {
            if ( lFrameListPane.getComponent( iComponent ) instanceof Box )
            {
                Box lBox = (Box) lFrameListPane.getComponent( iComponent );

                // Button: open
                JButton button = new JButton( "Open" );
                button.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        doDisplayOpen();
                    };
                } );
                lBox.add( button );

                // Button: save
                button = new JButton( "Save" );
                button.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        doDisplaySave();
                    };
                } );
                lBox.add( button );

                // Button: save as
                button = new JButton( "Save As" );
                button.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        doDisplaySaveAs();
                    };
                } );
                lBox.add( button );

            } // of if (component instanceof Box) {
        } // of for (iComponent ...

        // Add buttons to selection the result file output
        JMenu lFileMenu = new JMenu( "Results" );
        menuBar.add( lFileMenu );

        // Radio button: file output -> Single
        JMenuItem single = new JRadioButtonMenuItem( "Write results into a single file", false );
        // File-mode changes are disabled in an applet. Enabled items apply the mode through
        // doChangeCode instead of setting it directly from the event thread.
        if ( SimApplet.isApplet )
        {
            single.setEnabled( false );
        }
        single.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                doChangeCode( new Runnable()
                {
                    public void run()
                    {
                        doSingleOutputFile();
                    }

                    private void doSingleOutputFile()
                    {
                        ( (SimStateXT) simulation.state ).getProbeManager().setFileMode( ProbeManager.FileMode.SINGLE );
                    }
                } );
            }
        } );
        lFileMenu.add( single );

        // Radio button: file output -> Multiple
        JMenuItem multiple = new JRadioButtonMenuItem( "Write results in seperate files for each Agent", false );
        if ( SimApplet.isApplet )
        {
            multiple.setEnabled( false );
        }
        multiple.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                doChangeCode( new Runnable()
                {
                    public void run()
                    {
                        doMultipleOutputFile();
                    }

                    private void doMultipleOutputFile()
                    {
                        ( (SimStateXT) simulation.state ).getProbeManager().setFileMode( ProbeManager.FileMode.MULTIPLE );
                    }
                } );
            }
        } );
        lFileMenu.add( multiple );

        // Radio button: no
        JMenuItem no = new JRadioButtonMenuItem( "Write nothing", true );
        if ( SimApplet.isApplet )
        {
            no.setEnabled( false );
        }
        no.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                doChangeCode( new Runnable()
                {
                    public void run()
                    {
                        doNoOutputFile();
                    }

                    private void doNoOutputFile()
                    {
                        ( (SimStateXT) simulation.state ).getProbeManager().setFileMode( ProbeManager.FileMode.NO_FILE );
                    }
                } );
            }
        } );
        lFileMenu.add( no );

        // Grouping makes the three modes mutually exclusive. "Write nothing" starts out selected.
        ButtonGroup types = new ButtonGroup();
        types.add( single );
        types.add( multiple );
        types.add( no );

        // Load standard simulation file, if it exists
        simulationFile = new File( "Default.csv" );
        openSimulationFile();

        // Load standard display file
        displayFile = new File( "default.display" );
        openDisplayFile();

        // Select TabPane->Model as active tabulator
        tabPane.setSelectedIndex( tabPane.indexOfTab( "Model" ) );

        timeBox.setVisible( false ); // Set the running time panel off
        // The assertion runs only when assertions are enabled. The rename happens either way.
        assert ( tabPane.getTitleAt( 1 ).equals( "Console" ) );
        tabPane.setTitleAt( 1, "Control" );
    }

    /**
     * This method is identical to a Method in the superset, but a tab with the result inspector is added.
     */
    @Override
    void buildModelInspector()
    {
        super.buildModelInspector();
        // Removing the old tab first keeps repeated rebuilds, such as after loading a scenario,
        // from stacking duplicate result tabs.
        if ( resultInspectorScrollPane != null )
        {
            tabPane.remove( resultInspectorScrollPane );
        }
        resultInspector = ( (GUIStateXT) simulation ).getResultInspector( );
        if ( resultInspector != null )
        {
            String name = resultInspector.getName();
            if ( name == null || name.length() == 0 )
            {
                name = "Results";
            }
            resultInspectorScrollPane = new JScrollPane( resultInspector )
            {
                Insets insets = new Insets( 0, 0, 0, 0 );

                /** Returns zero Insets. */
                @Override
                public Insets getInsets()
                {
                    return insets;
                }
            };
            // A fresh JPanel supplies the default panel background, so the viewport matches the
            // surrounding panels.
            resultInspectorScrollPane.getViewport().setBackground( new JPanel().getBackground() );
            tabPane.addTab( name, resultInspectorScrollPane );
            tabPane.revalidate();
        }
    }

    /**
     * This method is identical to a Method in the superset, but the title of the detached frame is set to
     * the probe name.
     */
    @Override
    void detatchInspector()
    {
        int currentInspector = inspectorList.getSelectedIndex();
        if ( currentInspector == -1 )
        {
            return; // nothing to detatch
        }

        // live detach
        inspectorNames.remove( currentInspector );
        Stoppable stoppable = (Stoppable) inspectorStoppables.remove( currentInspector );
        JScrollPane oldInspector = (JScrollPane) inspectorToolbars.remove( currentInspector );
        // The location is taken before removal so the new frame opens where the inspector was
        // shown.
        Point oldInspectorLocation = oldInspector.getLocationOnScreen();

        // inspector that we're removing
        Inspector i = (Inspector) oldInspector.getViewport().getView();
        oldInspector.remove( i );

        JFrame frame = i.createFrame( stoppable );
        frame.setLocation( oldInspectorLocation );
        frame.setVisible( true );
        // Requires every listed inspector to be a FieldPortrayal.CustomInspector whose
        // objectInspector is a ProbeInspector. Anything else throws ClassCastException here.
        frame.setTitle( ( (ProbeInspector) ( (FieldPortrayal.CustomInspector) i ).objectInspector ).getProbeName() );

        // we DO NOT STOP it, since it's now being used by the new controller.
        // so we seem to drop it into space, but in fact it's just in the new controller
        if ( inspectorNames.size() == 0 )
        {
            currentInspector = -1;
        }
        else
        {
            // If the removed inspector was the last one, the previous one is selected. For
            // example, with three inspectors, detaching index 2 leaves two and selects index 1.
            if ( currentInspector == inspectorNames.size() )
            {
                currentInspector--;
            } // a new inspector gets the same position if there's another inspector in the same position

        }

        // now reset the inspector
        resetInspectors( currentInspector );
    }

    /**
     * This method is identical to a Method in the superset, but the result inspector is updated.
     */
    @Override
    void startSimulation()
    {
        super.startSimulation();
        if ( resultInspector != null )
        {
            Steppable stepper = new Steppable()
            {

                public void step( final SimState state )
                {
                    // Updates run on the Swing thread. Locking the schedule keeps the model from
                    // advancing while the inspector reads it.
                    SwingUtilities.invokeLater( new Runnable()
                    {
                        public void run()
                        {
                            // lock the schedule while we're updating the inspector
                            synchronized (state.schedule)
                            {
                                if ( resultInspector.isVolatile() )
                                {
                                    resultInspector.updateInspector();
                                    resultInspector.repaint();
                                }
                            }
                        }
                    } );
                }
            };
            // The stepper is scheduled only for volatile inspectors. A non-volatile one is updated
            // only when rebuilt.
            if ( resultInspector.isVolatile() )
            {
                simulation.scheduleImmediateRepeat( true, stepper );
            }
        }
    }

    /**
     * This method is identical to a Method in the superset, but a volatile result inspector is updated and
     * repainted as well.
     */
    @Override
    public void refresh()
    {
        super.refresh();
        if ( resultInspector != null && resultInspector.isVolatile() )
        {
            resultInspector.updateInspector();
            resultInspector.repaint();
        }
        getContentPane().repaint();
    }

    /**
     * The display specifing the loaded simulation and the displayed diagrams
     */
    File displayFile = null;

    public void doDisplaySaveAs()
    {
        // Cancelling the dialog leaves displayFile unchanged. The ".display" suffix is added if it
        // is missing.
        java.awt.FileDialog fd = new java.awt.FileDialog( this, "Save Display Properties As...", FileDialog.SAVE );
        fd.setVisible( true );
        if ( fd.getFile() != null )
        {
            displayFile = new File( fd.getDirectory(), Utilities.ensureFileEndsWith( fd.getFile(), ".display" ) );
            doDisplaySave();
        }
    }

    public void doDisplaySave()
    {
        // With no file yet, this defers to Save As. Save As calls back only when a file was
        // chosen, so cancelling cannot loop.
        if ( displayFile == null )
        {
            doDisplaySaveAs();
            return;
        }

        try ( java.io.FileOutputStream f = new java.io.FileOutputStream( displayFile ) )
        {
            ( (GUIStateXT) simulation ).storeDiagramState( f );
        }
        catch (Exception e)
        {
            Utilities.informOfError( e, "An error occurred while saving the Display Properties to the file "
                    + displayFile.getName(), null );
        }

    }

    public void doDisplayOpen()
    {
        // A cancelled dialog returns null, which clears displayFile. A later Save then prompts for
        // a name.
        displayFile = openFileDialog( "Load Display Properties...", "display" );
        openDisplayFile();
    }

    /** Interpret the user input for the file with diagram state information. */
    public void openDisplayFile()
    {
        // The seed is passed on even when nothing was loaded.
        if ( displayFile != null && displayFile.exists() )
        {
            try ( java.io.FileInputStream fis = new java.io.FileInputStream( displayFile ) )
            {
                ( (GUIStateXT) simulation ).recallDiagramState( fis );
            }
            catch (Throwable e)
            { // RuntimeException or IOException
                Utilities.informOfError( e, "An error occurred while loading the Display Properties from the file "
                        + displayFile, null );
            }
        }
        setRandomNumberGenerator( ( (SimStateXT) simulation.state ).getSeed() );
    }

    @Override
    public void doSaveAs()
    {
        java.awt.FileDialog fd = new java.awt.FileDialog( this, "Save Scenario As...", FileDialog.SAVE );
        fd.setVisible( true );
        if ( fd.getFile() != null )
        {
            simulationFile = new File( fd.getDirectory(), Utilities.ensureFileEndsWith( fd.getFile(), ".csv" ) );
            doSave();
        }
    }

    @Override
    public void doSave()
    {
        // Same fallback as doDisplaySave: Save As calls back only when a file was chosen.
        if ( simulationFile == null )
        {
            doSaveAs();
            return;
        }
        try
        {
            ( (SimStateXT) simulation.state ).writeInitValuesToCSV( simulationFile );
        }
        catch (Exception e)
        {
            Utilities.informOfError( e, "An error occurred while saving the scenario to the file "
                    + simulationFile.getName(), null );
        }
    }

    @Override
    public void doOpen()
    {
        simulationFile = openFileDialog( "Load Scenario...", "csv" );
        openSimulationFile();
    }

    public void openSimulationFile()
    {
        if ( simulationFile != null && simulationFile.exists() )
        {
            try
            {
                ( (SimStateXT) simulation.state ).readInitValuesFromCSV( simulationFile );

                // Inspectors are rebuilt so they show the values just read from the file.
                removeAllInspectors( true );
                buildModelInspector();
                setTitle( GUIState.getName( simulation.getClass() ) + " - " + simulationFile.getName() );
            }
            catch (Throwable e)
            { // RuntimeException or IOException
                Utilities.informOfError( e, "An error occurred while loading the scenario from the file "
                        + simulationFile, null );
            }
        }

        setRandomNumberGenerator( ( (SimStateXT) simulation.state ).getSeed() );
    }

    /**
     * Open a file dialog for reading file matching the given extension.
     * 
     * @param pTitle
     * @param pExtension
     * @return the corresponding java sys File instance.
     */
    private File openFileDialog( String pTitle, final String pExtension )
    {
        FileDialog fd = new FileDialog( this, pTitle, FileDialog.LOAD );
        // Accepts a name only when ensureFileEndsWith leaves it unchanged. Some platforms' AWT
        // dialogs ignore filename filters.
        fd.setFilenameFilter( new FilenameFilter()
        {
            @Override
            public boolean accept( File dir, String name )
            {
                return Utilities.ensureFileEndsWith( name, pExtension ).equals( name );
            }
        } );

        // stop if not stopped
        if ( getPlayState() != PS_STOPPED )
        {
            pressStop();
        }

        fd.setVisible( true );

        if ( fd.getFile() == null )
        {
            return null;
        }
        else
        {
            return new File( fd.getDirectory(), fd.getFile() );
        }
    }

    /**
     * Sets the random number for the simulation. This method is identical to a Method in the superset, but
     * the new seed is also passed to the simulation.
     */
    @Override
    public void setRandomNumberGenerator( final int val )
    {
        // The seed is stored locally, set in the superclass, then forwarded to the simulation
        // through doChangeCode. val is final so the Runnable can capture it.
        randomSeed = val;
        super.setRandomNumberGenerator( val );
        doChangeCode( new Runnable()
        {
            @Override
            public void run()
            {
                ( (GUIStateXT) simulation ).setNewSeed( val );
            }
        } );
    }

    /**
     * This method is identical to a Method in the superset, but allows for disabling the simulation start in
     * case of the pressed pause button if the simulation is currently stopped.
     */
    @Override
    synchronized void pressPause( boolean shouldStartSimulationIfStopped )
    {
        if ( getPlayState() == PS_PLAYING )
        {
            // Playing becomes paused: the play thread ends first, then a final refresh runs.
            killPlayThread();

            // set the icons
            pauseButton.setIcon( I_PAUSE_ON );
            pauseButton.setPressedIcon( I_PAUSE_OFF );
            playButton.setIcon( I_PLAY_OFF );
            playButton.setPressedIcon( I_PLAY_ON );

            setPlayState( PS_PAUSED );
            refresh(); // need to do a final dump to potentially move one step and to do its Steppables

        }
        else if ( getPlayState() == PS_PAUSED )
        // we're paused?
        { // step onwards by n steps

            // When paused, each press advances up to numStepsPerStepButtonPress steps. It stops
            // early when step returns false or the end time or step limit is reached.
            for ( int x = 0; x < numStepsPerStepButtonPress; x++ )
            {
                if ( !simulation.step() || simulation.state.schedule.time() >= getWhenShouldEndTime()
                        || simulation.state.schedule.getSteps() >= getWhenShouldEnd() )
                {
                    pressStop();
                    // A rate of -1 makes the rate view show an empty text while stepping by hand.
                    updateTime( simulation.state.schedule.getSteps(), simulation.state.schedule.time(), -1 );
                    break;
                }
                updateTime( simulation.state.schedule.getSteps(), simulation.state.schedule.time(), -1 );
            }

            refresh();

        }
        else if ( getPlayState() == PS_STOPPED )
        {
            // When stopped, this enters the paused state without taking a step. With
            // shouldStartSimulationIfStopped false, startSimulation is not called.
            if ( shouldStartSimulationIfStopped )
            {
                startSimulation();
            }

            // set the icons
            stopButton.setIcon( I_STOP_OFF );
            stopButton.setPressedIcon( I_STOP_ON );
            pauseButton.setIcon( I_PAUSE_ON );
            pauseButton.setPressedIcon( I_PAUSE_OFF );
            playButton.setIcon( I_PLAY_OFF );
            playButton.setPressedIcon( I_PLAY_ON );

            setPlayState( PS_PAUSED );

            refresh();
        }

        repaint();
    }

    /**
     * This method is identical to a Method in the superset, but the result inspector is updated
     */
    @Override
    public synchronized void pressPlay()
    {
        if ( getPlayState() == PS_STOPPED )
        {
            // set the icons
            stopButton.setIcon( I_STOP_OFF );
            stopButton.setPressedIcon( I_STOP_ON );
            playButton.setIcon( I_PLAY_ON );
            playButton.setPressedIcon( I_PLAY_OFF );
            pauseButton.setIcon( I_PAUSE_OFF );
            pauseButton.setPressedIcon( I_PAUSE_ON );

            repaint();
            // The simulation must be started before the play thread spawns. Resuming from pause
            // does not start it again.
            startSimulation();
            spawnPlayThread();
            setPlayState( PS_PLAYING );
        }
        else if ( getPlayState() == PS_PAUSED )
        {
            // set the icons
            pauseButton.setIcon( I_PAUSE_OFF );
            pauseButton.setPressedIcon( I_PAUSE_ON );
            playButton.setIcon( I_PLAY_ON );
            playButton.setPressedIcon( I_PLAY_OFF );
            spawnPlayThread();
            setPlayState( PS_PLAYING );
        } // else we're already playing

        repaint(); // need to redraw the buttons
    }

    /**
     * This method is identical to a Method in the superset, but the displayed time is computed from the
     * start time and the period length of the simulation.
     */
    @Override
    void updateTime( long steps, double time, double rate )
    {
        boolean simulationExists = simulation != null && simulation.state != null;
        int showing;
        // The values are copied under the time lock. The switch then works on the local copy of
        // showing.
        synchronized (this.time)
        {
            lastRate = rate;
            lastSteps = steps;
            lastTime = time;
            showing = this.showing;
        }

        switch (showing)
        {
        case SHOWING_TIME:
            SimStateXT lState = (SimStateXT) simulation.state;
            // The simulated time is the start time plus steps times the period length. For
            // example, start 2000, period 0.25 and 6 steps give 2001.5.
            double stepInYear = lState.getStartTime() + lastSteps * lState.getPeriodLength();
            updateTimeText( simulationExists ? simulation.state.schedule.getTimestamp( stepInYear, "At Start", "At End" )
                    : "" );
            break;
        case SHOWING_STEPS:
            updateTimeText( simulationExists ? ( "" + lastSteps ) : "" );
            break;
        case SHOWING_TPS:
            // A rate of 0 leaves the text unchanged, and a negative rate clears it.
            if ( lastRate != 0.0 ) updateTimeText( ( lastRate < 0 ) ? "" : rateFormat.format( lastRate ) );
            break;
        default: // SHOW NOTHING
            updateTimeText( "" );
        break;
        }
    }
}
