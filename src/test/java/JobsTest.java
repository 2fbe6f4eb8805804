/*
 * End-to-end tests that start the program as its main would and drive it through menu items, keys
 * and mouse presses. They check public fields, the settings file pushpull2@.txt, the results file
 * pushpull2ss.txt, saved frames and pixel colours in the drawn window. The run state is read
 * through flag: 1 while a run steps, 15 while paused, 6 after the last run and 0 on the start
 * screen. Sim.shortRuns and Sim.settings are always called before Sim.start, because the settings
 * are read when the program starts. The @After method closes each instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;

/** One test a job of the simulation, through the program as main starts it. */
public class JobsTest {
    private pushpull2 app;

    @After
    public void closeWindow() throws Exception {
        Sim.close(app);
    }

    /**
     * Sky and ground are counted along one pixel row a quarter of the way down and one three
     * quarters of the way down.
     */
    private static final Color SKY = new Color(0, 100, 255);
    private static final Color GROUND = new Color(55, 155, 55);

    @Test
    public void startWritesDefaultSettingsDrawsStartScreenAndEscapeStartsRunning() throws Exception {
        // With no settings file present, start must write the sixteen defaults, one per line.
        Sim.delete("pushpull2@.txt");
        app = Sim.start();
        assertEquals(Arrays.asList("25", "0", "2.86", "1000", "1.0", "20", "0.5", "4.0", "100.0", "8", "1", "0",
                "3", "0.6", "90.0", "1"), Sim.lines("pushpull2@.txt"));
        assertTrue(app.getTitle().startsWith("Semiochemical Push-Pull Trapping"));
        assertEquals(12, app.getMenuBar().getMenuCount());
        int w = app.xwidth;
        int h = app.ywidth;
        // More than half of each counted row must be sky or ground.
        assertTrue(Sim.count(app, SKY, 0, h / 4, w, h / 4 + 1) > w / 2);
        assertTrue(Sim.count(app, GROUND, 0, h * 3 / 4, w, h * 3 / 4 + 1) > w / 2);

        // Key handling runs on the event thread; Escape sets flag to 1 at once, and stepping then
        // raises istep.
        Sim.onEdt(() -> {
            Sim.key(app, KeyEvent.VK_ESCAPE);
            assertEquals(1, app.flag);
        });
        Sim.waitFor(() -> app.istep > 0, "steps after Escape");
    }

    @Test
    public void settingsFileSetsValuesAndEmptyOrMissingLinesTakeDefaults() throws Exception {
        // Only six lines are given, so empty lines and lines past the sixth take defaults; 50.7
        // becomes 50 searchers, while the file keeps the text 50.7 as it was read.
        Sim.settings("9", "", "1.5", "50.7", "", "3");
        app = Sim.start();
        assertEquals(9, app.ntraps);
        assertEquals(0, app.grid);
        assertEquals(1.5, app.eartrap, 0);
        assertEquals(50, app.nbeetles);
        assertEquals(1.0, app.earaggregation, 0);
        assertEquals(3, app.naggregations);
        assertEquals(100.0, app.ylen1, 0);
        assertEquals(1, app.model);
        assertEquals(Arrays.asList("9", "0", "1.5", "50.7", "1.0", "3", "0.5", "4.0", "100.0", "8", "1", "0",
                "3", "0.6", "90.0", "1"), Sim.lines("pushpull2@.txt"));
    }

    @Test
    public void parameterMenusSetTheValueKeepItsSlotAndRebuildTheScene() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        // A nonzero step count lets the check below show that a menu change rebuilds the scene and
        // sets istep back to 0.
        app.istep = 55;
        Sim.fire(app, app.menu1item4);
        assertEquals(16, app.ntraps);
        // tmpp holds each setting's text in its slot, counted from 1 in the order of the settings
        // file.
        assertEquals("16", app.tmpp[1]);
        assertEquals(0, app.istep);
        // Sixteen traps make a 4 x 4 grid with EARc 1 in a 100 m field, spaced 98/3 apart, so trap
        // 5 starts the second column at x 1 + 98/3.
        assertEquals(1.0 + 98.0 / 3, app.jv[5], 1e-9);
        Sim.fire(app, app.menu1item14);
        assertEquals("3", app.tmpp[2]);
        // Grid 3 puts the 16 traps round the border, 392 / 16 = 24.5 m apart, so trap 2 sits at x
        // 1 + 98 * 4 / 16 on the side y 1.
        assertEquals(1.0 + 98.0 * 4 / 16, app.jv[2], 1e-9);
        assertEquals(1.0, app.kv[2], 0);
        Sim.fire(app, app.menu1item13);
        assertEquals(0, app.grid);
        Sim.fire(app, app.menu2item3);
        assertEquals("0.5", app.tmpp[3]);
        // dsr and mad add the same 1.0 to the trap and infestation values: 1.0 + 0.5 = 1.5 here
        // and 1.0 + 0.25 = 1.25 below.
        assertEquals(1.5, app.dsr, 1e-9);
        Sim.fire(app, app.menu3item2);
        assertEquals("50", app.tmpp[4]);
        Sim.fire(app, app.menu4item3);
        assertEquals("0.25", app.tmpp[5]);
        assertEquals(1.25, app.mad, 1e-9);
        Sim.fire(app, app.menu5item2);
        assertEquals("5", app.tmpp[6]);
        Sim.fire(app, app.menu5item9);
        assertEquals("3", app.tmpp[16]);
        assertEquals(new Color(255, 155, 0), new Color(app.aggRed, app.aggGreen, app.aggBlue));
        Sim.fire(app, app.menu11item4);
        assertEquals("0.5", app.tmpp[14]);
        Sim.fire(app, app.menu12item3);
        assertEquals("2", app.tmpp[13]);
        // The repellent count is 16 * 25 positions times the per-tree number in slot 13.
        assertEquals(16 * 25 * 2, app.ninhibitors);
        Sim.fire(app, app.menu6item4);
        assertEquals("2.0", app.tmpp[7]);
        Sim.fire(app, app.menu7item1);
        assertEquals("0.25", app.tmpp[8]);
        // Steps follow the duration at 3600 a unit: 0.25 gives 900, just as 0.05 gives 180 in the
        // tests below.
        assertEquals(900, app.nsteps);
        Sim.fire(app, app.menu8item2);
        assertEquals("200.0", app.tmpp[9]);
        assertEquals(200.0, app.ylen1, 0);
        Sim.fire(app, app.menu9item);
        assertEquals("2", app.tmpp[11]);
        // Slot 11 set to 2 places searchers 0.01 m inside one side of the field, which is now 200
        // m; only the first nbeetles - killm - mated entries are checked.
        for (int b = 1; b <= app.nbeetles - app.killm - app.mated; b++) {
            assertTrue(app.xv[b] == .01 || app.yv[b] == .01 || app.xv[b] == 200 - .01 || app.yv[b] == 200 - .01);
        }
        Sim.fire(app, app.menu9item0);
        assertEquals(1, app.model);
        assertEquals("1", app.tmpp[11]);
    }

    @Test
    public void beginSimulationPlaysTheRunsAndWritesBothFiles() throws Exception {
        // A duration of 0.05 gives 180 steps a run, and there are two runs.
        Sim.shortRuns("0.05", "2", "0");
        app = Sim.start();
        // Deleted after start, so the file read later can only come from the end of the runs.
        Sim.delete("pushpull2@.txt");
        Sim.fire(app, app.menu9item4);
        Sim.fire(app, app.menu9item1);
        Sim.waitFor(() -> app.flag == 6, "the end of the runs");
        List<String> rows = Sim.lines("pushpull2ss.txt");
        // One header row plus one row per run.
        assertEquals(3, rows.size());
        assertEquals("trapped,find aggregations,time of sim", rows.get(0));
        for (String row : rows.subList(1, 3)) {
            int[] v = Arrays.stream(row.split(",")).mapToInt(Integer::parseInt).toArray();
            // Each row holds the trapped count, the count that found an infestation and the last
            // step. With ten searchers in all, a run ends at step 180 or once all ten are either
            // trapped or at an infestation.
            assertTrue(row, v[0] + v[1] <= 10 && (v[2] >= 180 || v[0] + v[1] == 10));
        }
        assertEquals(Arrays.asList(app.tmpp).subList(1, 17), Sim.lines("pushpull2@.txt"));
        int w = app.xwidth;
        int h = app.ywidth;
        // Colours are counted over the whole window after the last run; each threshold only shows
        // that the element was drawn.
        assertTrue("field", Sim.count(app, new Color(245, 245, 210), 0, 0, w, h) > 1000);
        assertTrue("trees", Sim.count(app, new Color(110, 230, 110), 0, 0, w, h) > 1000);
        assertTrue("repellents", Sim.count(app, new Color(255, 0, 0), 0, 0, w, h) > 100);
        assertTrue("traps", Sim.count(app, new Color(100, 190, 255), 0, 0, w, h) > 100);
        assertTrue("infestations", Sim.count(app, new Color(255, 255, 0), 0, 0, w, h) > 10);
        // The magenta message half way down may appear after flag reaches 6, so the test waits for
        // it.
        Sim.waitFor(() -> Sim.count(app, new Color(255, 0, 255), 0, h / 2 - 20, w, h / 2) > 50, "SIMULATION DONE");
    }

    @Test
    public void enterValuesOkShowPutsBadValuesBackSavesAndRunsWhileCancelKeepsThePlace() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.fire(app, app.menu9item3);
        assertTrue(app.wd1.isShowing());
        assertEquals("10", app.text4.getText());
        new Robot().waitForIdle(); // the X server's placement of the new dialog must not undo the move below
        // Cancel (but3) must dispose the moved dialog, and reopening it shows the same bounds, so
        // its place is kept.
        Sim.onEdt(() -> app.wd1.setBounds(100, 120, 700, 300));
        Sim.onEdt(() -> app.actionPerformed(new ActionEvent(app.but3, ActionEvent.ACTION_PERFORMED, app.but3.getLabel())));
        assertFalse(app.wd1.isDisplayable());
        Sim.fire(app, app.menu9item3);
        assertEquals(new Rectangle(100, 120, 700, 300), app.wd1.getBounds());

        // The checks below show what OK (but2) puts back: -3 becomes 0, 2 becomes 0, 7 becomes 1,
        // 0.01 becomes 0.05 and -1 becomes 0, in both the fields and the file. OK then starts a
        // run.
        Sim.onEdt(() -> {
            app.text1.setText("-3");
            app.text2.setText("2");
            app.text8.setText("0.01");
            app.text11.setText("7");
            app.text13.setText("-1");
        });
        Sim.onEdt(() -> app.actionPerformed(new ActionEvent(app.but2, ActionEvent.ACTION_PERFORMED, app.but2.getLabel())));
        assertFalse(app.wd1.isDisplayable());
        assertEquals(0, app.ntraps);
        assertEquals("0", app.text1.getText());
        assertEquals("0", app.text2.getText());
        assertEquals("1", app.text11.getText());
        assertEquals(0, app.ninhibpertree);
        assertEquals(Arrays.asList("0", "0", "1", "10", "0.5", "2", "1", "0.05", "100", "1", "1", "0", "0", "0.6",
                "90", "2"), Sim.lines("pushpull2@.txt"));
        Sim.waitFor(() -> app.flag == 6, "the end of the run");
        List<String> rows = Sim.lines("pushpull2ss.txt");
        // Rows 0 to 18 list the settings, row 19 is the header and row 20 is the single run.
        assertEquals(21, rows.size());
        assertEquals("Attractive infestations, searchers start anywhere = 1", rows.get(0));
        assertEquals("Number traps = 0", rows.get(1));
        assertEquals("Spaced in Grid", rows.get(2));
        // The step count is derived from the duration: 0.05 gives 180.0.
        assertEquals("Number of steps = 180.0", rows.get(12));
        assertEquals("Number simulations = 1", rows.get(18));
        assertEquals("trapped,find aggregations,time of sim", rows.get(19));
    }

    @Test
    public void badParametersArePrintedAndShownOnTheStartScreenAndNothingRuns() throws Exception {
        Sim.settings("4", "0", "2", "10", "0.5", "2", "1", "1", "100", "1", "1", "0", "1", "0.6", "90", "1");
        app = Sim.start();
        // The settings load without complaint; the trap message is printed only when firing
        // menu1item12 rebuilds the scene.
        String printed = Sim.stdout(() -> Sim.fire(app, app.menu1item12));
        assertTrue(printed, printed.contains("Too many traps or too large Trap EARc in 100.0 x 100.0 m area"));
        Sim.fire(app, app.menu9item1);
        // Starting with bad parameters returns to the start screen with errmes set, and no step is
        // taken and no results file is written.
        Sim.waitFor(() -> app.flag == 0 && "BAD PARAMETERS".equals(app.errmes), "the start screen");
        int w = app.xwidth;
        Sim.waitFor(() -> Sim.count(app, new Color(0, 255, 255), w / 2, 150, w, 205) > 100, "BAD PARAMETERS drawn");
        assertEquals(0, app.istep);
        assertFalse(new File("pushpull2ss.txt").exists());
    }

    @Test
    public void endSimulationGoesBackToTheAnimatedStartScreen() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.run(app);
        Sim.fire(app, app.menu9item2);
        int dx = app.dx;
        // A change in dx shows that the start-screen animation is running again; istep must then
        // stay still.
        Sim.waitFor(() -> app.dx != dx, "the start screen to animate");
        Thread.sleep(100);
        int step = app.istep;
        Thread.sleep(200);
        assertEquals(step, app.istep);
        assertTrue(Sim.count(app, SKY, 0, app.ywidth / 4, app.xwidth, app.ywidth / 4 + 1) > app.xwidth / 2);
    }

    @Test
    public void runControlsSetDelaySearcherSizeAndNumberOfRuns() throws Exception {
        Sim.settings("0", "0", "1", "10", "0.5", "0", "0.1", "1", "100", "8", "1", "0", "0", "0.6", "90", "1");
        app = Sim.start();
        Sim.run(app);
        Sim.fire(app, app.menu9item5);
        // The three delay items set 30, 100 and 1000 ms.
        assertEquals(30, app.delay);
        Sim.fire(app, app.menu9item6);
        assertEquals(100, app.delay);
        Sim.fire(app, app.menu9item12);
        assertEquals(1000, app.delay);
        // Each toggle moves big on, from 1 to 2, and the frame drawn after big 2 must hold more
        // black pixels than the frame after big 1.
        int small = beetlePixelsAfterToggle();
        assertEquals(1, app.big);
        int large = beetlePixelsAfterToggle();
        assertEquals(2, app.big);
        assertTrue(small + " < " + large, small > 0 && small < large);
        Sim.fire(app, app.menu9item9);
        assertEquals(1, app.nsimulations);
        assertEquals("1", app.tmpp[10]);
        // The two run-count items set both nsimulations and its slot 10 text.
        Sim.fire(app, app.menu9item10);
        assertEquals(8, app.nsimulations);
        assertEquals("8", app.tmpp[10]);
    }

    /** Toggles the searchers' size and counts the black pixels inside the field of the next frame. */
    private int beetlePixelsAfterToggle() throws Exception {
        Sim.fire(app, app.menu9item11);
        int step = app.istep;
        // Waits for a new step so that the frame counted is drawn at the toggled size.
        Sim.waitFor(() -> app.istep != step, "the next frame");
        Thread.sleep(300);
        // The field's side in pixels is xlen1 * scx, and the count starts one pixel in from xo and
        // yo.
        int side = (int) (app.xlen1 * app.scx);
        return Sim.count(app, Color.BLACK, app.xo + 1, app.yo + 1, app.xo + side, app.yo + side);
    }

    @Test
    public void superFastItemTogglesAndSkipsTheDelayBetweenRedraws() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.run(app);
        Sim.fire(app, app.menu9item12);
        Sim.fire(app, app.menu9item13);
        assertEquals(1, app.superfast);
        int step = app.istep;
        // At the 1000 ms delay, more than 150 steps passing shows that SuperFast takes many steps
        // between redraws.
        Sim.waitFor(() -> app.istep > step + 150, "steps between the 1000 ms redraws");
        Sim.fire(app, app.menu9item13);
        assertEquals(0, app.superfast);
        // Toggling back keeps the item's label and keeps it in menu9.
        assertEquals("Toggle SuperFast (update every 100 steps)", app.menu9item13.getLabel());
        assertTrue(app.menu9item13.getParent() == app.menu9);
    }

    @Test
    public void clickPausesTheRunAndAnotherClickResumesIt() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.run(app);
        Sim.onEdt(() -> click());
        // The press pauses the run at once: flag 15.
        assertEquals(15, app.flag);
        int w = app.xwidth;
        int h = app.ywidth;
        // The black PAUSED... text is drawn right of centre, just above the middle.
        Sim.waitFor(() -> Sim.count(app, Color.BLACK, w / 2 + 50, h / 2 - 30, w / 2 + 250, h / 2) > 100, "PAUSED...");
        Thread.sleep(100);
        int step = app.istep;
        Thread.sleep(300);
        assertEquals(step, app.istep);
        Sim.onEdt(() -> click());
        assertEquals(1, app.flag);
        Sim.waitFor(() -> app.istep > step, "the run to go on");
    }

    private void click() {
        // A single press at 400,400 with no modifiers and a click count of 1; each press toggles
        // pause.
        app.mousePressed(new MouseEvent(app, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 400, 400, 1, false));
    }

    @Test
    public void timeLapseWritesFramesFromStepHundred() throws Exception {
        // A 180-step run with timelapse 150 must leave two frames and no third, and the run sets
        // timelapse back to 0.
        Sim.shortRuns("0.05", "1", "150");
        Sim.delete("timelapse1.png", "timelapse2.png", "timelapse3.png");
        app = Sim.start();
        assertEquals(150, app.timelapse);
        Sim.fire(app, app.menu9item1);
        Sim.waitFor(() -> app.flag == 6, "the end of the run");
        for (String name : new String[] {"timelapse1.png", "timelapse2.png"}) {
            BufferedImage frame = ImageIO.read(new File(name));
            assertEquals(app.ximg, frame.getWidth());
            assertEquals(app.yimg, frame.getHeight());
        }
        assertFalse(new File("timelapse3.png").exists());
        assertEquals(0, app.timelapse);
    }

    @Test
    public void arrowKeysSteerTheStartScreenAndKeysAreIgnoredElsewhere() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.onEdt(() -> {
            for (int i = 0; i < 50; i++) {
                // bb is clamped: fifty presses either way end at the limit, 1.0 for left and -1.0
                // for right.
                Sim.key(app, KeyEvent.VK_LEFT);
            }
            assertEquals(1.0, app.bb, 0);
            for (int i = 0; i < 50; i++) {
                Sim.key(app, KeyEvent.VK_RIGHT);
            }
            assertEquals(-1.0, app.bb, 0);
        });
        Sim.run(app);
        Sim.onEdt(() -> {
            // While paused, an arrow key leaves bb unchanged and Escape does not resume the run,
            // so flag stays 15.
            click();
            double bb = app.bb;
            Sim.key(app, KeyEvent.VK_LEFT);
            Sim.key(app, KeyEvent.VK_ESCAPE);
            assertEquals(bb, app.bb, 0);
            assertEquals(15, app.flag);
        });
    }
}
