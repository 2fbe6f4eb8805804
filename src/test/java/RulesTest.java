/*
 * Checks the simulation rules on one shared program instance. The animation loop is stopped by
 * clearing isrunning and joining runner, and flag is set to 3, so only the tests call
 * initialize(), pshb() and paint(). Before each test, plainScene sets up a 100 m field with no
 * traps, infestations or searchers and a Random seeded with 7, so placements repeat on every run.
 * Each test then changes only the fields its case needs. Calls that build or step the scene go
 * through the event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Arrays;
import java.util.Random;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: the scene initialize() builds, one step of pshb(), the end of a run
 * in paint() and roundoff(). The animation thread is stopped so that only the test drives them.
 */
public class RulesTest {
    private static pushpull2 app;

    @BeforeClass
    public static void startProgram() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        app.isrunning = false;
        // Waits up to 5 s for the loop to notice isrunning is false, so that no frame races the
        // tests.
        app.runner.join(5000);
        app.flag = 3;
    }

    @AfterClass
    public static void closeProgram() throws Exception {
        Sim.close(app);
    }

    @Before
    public void plainScene() {
        app.xlen1 = 100;
        app.ylen1 = 100;
        app.ntraps = 0;
        app.eartrap = 1;
        app.grid = 0;
        app.naggregations = 0;
        app.earaggregation = 1;
        app.ninhibpertree = 1;
        app.nbeetles = 0;
        app.model = 1;
        app.groundspeed = 0.5;
        app.simduration = 1;
        // Seed 7 gives every test the same random placements and turns.
        app.rnd = new Random(7);
    }

    private static void initialize() throws Exception {
        Sim.onEdt(app::initialize);
        // errmes is used as the assertion message, so a rejected scene shows its reason.
        assertEquals(app.errmes, 0, app.errorpar);
    }

    private static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x1 - x2, y1 - y2);
    }

    /** Smallest distance between two of the first n points. */
    private static double closest(double[] x, double[] y, int n) {
        // The arrays are indexed from 1; every pair among the first n is compared.
        double min = Double.MAX_VALUE;
        for (int a = 1; a <= n; a++) {
            for (int b = a + 1; b <= n; b++) {
                min = Math.min(min, distance(x[a], y[a], x[b], y[b]));
            }
        }
        return min;
    }

    private static void assertTrapsInside(int n) {
        for (int t = 1; t <= n; t++) {
            // Every trap stays at least EARc away from each side of the field.
            assertTrue(app.jv[t] >= app.eartrap && app.jv[t] <= app.xlen1 - app.eartrap);
            assertTrue(app.kv[t] >= app.eartrap && app.kv[t] <= app.ylen1 - app.eartrap);
        }
    }

    @Test
    public void trapLayouts() throws Exception {
        app.ntraps = 16;
        initialize();
        for (int t = 1; t <= 16; t++) {
            // In the 4 x 4 grid, (t-1)/4 picks the column and (t-1)%4 the row, spaced (100 - 2 *
            // 1) / 3 = 98/3 from 1 m in.
            assertEquals(1 + 98.0 / 3 * ((t - 1) / 4), app.jv[t], 1e-9);
            assertEquals(1 + 98.0 / 3 * ((t - 1) % 4), app.kv[t], 1e-9);
        }

        app.ntraps = 10; // a 3 x 3 grid and one trap left over, placed at random
        initialize();
        // The centre trap of the 3 x 3 grid: spacing 98 / 2 = 49 from 1 m in, so 1 + 49 = 50.
        assertEquals(50.0, app.jv[5], 1e-9);
        assertTrapsInside(10);
        for (int t = 1; t <= 9; t++) {
            // The leftover trap is placed at least smax away from each grid trap.
            assertTrue(distance(app.jv[10], app.kv[10], app.jv[t], app.kv[t]) >= app.smax);
        }

        app.grid = 3;
        app.ntraps = 8;
        app.eartrap = 5;
        initialize();
        // Grid 3 runs the traps round the border from the corner (5,5); the 360 m border shared by
        // 8 traps gives the 45 m gridspace.
        double[][] periphery = {{5, 5}, {50, 5}, {95, 5}, {95, 50}, {95, 95}, {50, 95}, {5, 95}, {5, 50}};
        for (int t = 1; t <= 8; t++) {
            assertEquals(periphery[t - 1][0], app.jv[t], 1e-9);
            assertEquals(periphery[t - 1][1], app.kv[t], 1e-9);
        }
        assertEquals(45.0, app.gridspace, 1e-9);

        app.grid = 1;
        app.ntraps = 9;
        initialize();
        assertTrapsInside(9);
        // With grid 1, random traps are kept at least smax apart.
        assertTrue(closest(app.jv, app.kv, 9) >= app.smax);

        app.grid = 2;
        app.ntraps = 40;
        app.eartrap = 3;
        initialize();
        assertTrapsInside(40);
        // With grid 2, the 40 traps are kept at least 2 * EARc apart, so no two trap circles
        // overlap.
        assertTrue(closest(app.jv, app.kv, 40) >= 2 * app.eartrap);

        app.grid = 0;
        app.ntraps = 1024;
        // Called directly, because the helper would fail on errorpar; 1024 traps with EARc 1 are
        // rejected in a 100 x 100 field.
        Sim.onEdt(app::initialize);
        assertEquals(1, app.errorpar);
        assertEquals("Too many traps or too large Trap EARc in 100.0 x 100.0 m area", app.errmes);
    }

    @Test
    public void infestationsAndRepellentsSitAtTheTrees() throws Exception {
        app.naggregations = 12;
        app.aggcolor = 3;
        app.ninhibpertree = 3;
        initialize();
        assertEquals(new Color(255, 155, 0), new Color(app.aggRed, app.aggGreen, app.aggBlue));
        // Repellents are 16 * 25 tree positions times the three per tree.
        assertEquals(16 * 25 * 3, app.ninhibitors);
        for (int r = 1; r <= app.ninhibitors; r++) {
            // Each repellent sits exactly 1 m from its tree.
            assertEquals(1.0, distanceToTree(app.inhibx[r], app.inhiby[r]), 1e-9);
        }
        for (int a = 1; a <= 12; a++) {
            // Infestations lie within 1 m of a tree and at least 2 * EARa apart.
            assertTrue(distanceToTree(app.pv[a], app.qv[a]) <= 1.0);
        }
        assertTrue(closest(app.pv, app.qv, 12) >= 2 * app.earaggregation);

        app.naggregations = 5000;
        Sim.onEdt(app::initialize);
        assertEquals(1, app.errorpar);
        assertTrue(app.errmes.startsWith("Too many aggregations"));
    }

    /** Distance to the nearest tree: rows 6 m apart from 3 m, trees 4 m apart from 2 m. */
    private static double distanceToTree(double x, double y) {
        // Rounds to the nearest row and tree: x 10 gives 3 + 6 * round(7/6) = 9.
        double tx = 3 + 6 * Math.round((x - 3) / 6);
        double ty = 2 + 4 * Math.round((y - 2) / 4);
        return distance(x, y, tx, ty);
    }

    @Test
    public void beetlesStartAnywhereOrOnTheEdgeAndNeverInsideATrapOrInfestation() throws Exception {
        app.nbeetles = 2000;
        initialize();
        double sumX = 0;
        for (int b = 1; b <= 2000; b++) {
            assertTrue(app.xv[b] >= 0 && app.xv[b] <= 100 && app.yv[b] >= 0 && app.yv[b] <= 100);
            sumX += app.xv[b];
        }
        // Uniform starts have a mean x near the centre, 50 within 5.
        assertEquals(50, sumX / 2000, 5);

        app.model = 2;
        initialize();
        int[] edges = new int[4];
        for (int b = 1; b <= 2000; b++) {
            double x = app.xv[b];
            double y = app.yv[b];
            // Model 2 puts each searcher 0.01 m inside one side. The first matching test names the
            // side, so a corner counts toward the earlier one.
            int edge = y == .01 ? 0 : x == .01 ? 1 : x == 100 - .01 ? 2 : y == 100 - .01 ? 3 : -1;
            assertTrue(x + "," + y, edge >= 0);
            edges[edge]++;
        }
        // Each side must get more than 350 of the 2000 searchers, about 500 each if sides are
        // equal.
        assertTrue(Arrays.toString(edges), Arrays.stream(edges).allMatch(n -> n > 350));

        app.model = 1;
        app.ntraps = 4;
        app.eartrap = 10;
        initialize();
        // Four traps with EARc 10 cover much of the field. Searchers that start inside one are
        // counted in killm, and the first 2000 - killm all start outside every trap circle.
        assertTrue(app.killm > 100);
        for (int b = 1; b <= 2000 - app.killm; b++) {
            for (int t = 1; t <= 4; t++) {
                assertTrue(distance(app.xv[b], app.yv[b], app.jv[t], app.kv[t]) > 10);
            }
        }

        app.ntraps = 0;
        app.naggregations = 10;
        app.earaggregation = 2;
        initialize();
        // Infestations remove no one at the start: killm and mated stay 0, and no searcher starts
        // within EARa of one.
        assertEquals(0, app.killm + app.mated);
        for (int b = 1; b <= 2000; b++) {
            for (int a = 1; a <= 10; a++) {
                assertTrue(distance(app.xv[b], app.yv[b], app.pv[a], app.qv[a]) > 2);
            }
        }
    }

    /** One beetle heading straight along x, with nothing in the field but what a case puts there. */
    private static void beetle(double x, double y, double heading) {
        app.nbeetles = 1;
        app.killm = 0;
        app.mated = 0;
        app.xv[1] = x;
        app.yv[1] = y;
        app.av[1] = heading;
        app.inhibited[1] = 0;
        app.sde = 0;
        app.ntraps = 0;
        app.ninhibitors = 0;
        app.naggregations = 0;
        // dsr and mad are set as speed plus the trap or infestation radius, because initialize is
        // not called for these cases.
        app.dsr = app.groundspeed + app.eartrap;
        app.mad = app.groundspeed + app.earaggregation;
    }

    private static void step() throws Exception {
        Sim.onEdt(app::pshb);
    }

    @Test
    public void oneStepOfTheSearch() throws Exception {
        // A step is 0.6 m, trap EARc 0.1, infestation EARa 0.3, repellent radius 0.5, and the turn
        // away is a quarter circle.
        app.groundspeed = 0.6;
        app.eartrap = 0.1;
        app.earaggregation = 0.3;
        app.inhibrad = 0.5;
        app.anglerepelled = Math.PI / 2;

        beetle(49.7, 50, 0); // crosses the trap's circle though both ends of the step lie outside it
        app.ntraps = 1;
        app.jv[1] = 50;
        app.kv[1] = 50;
        step();
        // The step from 49.7 to 50.3 along y 50 passes the trap centre, so the crossed path
        // catches it even though neither end is within 0.1.
        assertEquals(1, app.killm);

        beetle(49.7, 50, Math.PI / 2); // passes 0.3 m beside the trap
        app.ntraps = 1;
        step();
        assertEquals(0, app.killm);
        // Heading pi/2 moves along y only, 50 + 0.6 = 50.6, passing 0.3 m beside the trap, well
        // beyond 0.1.
        assertEquals(50.6, app.yv[1], 1e-9);

        beetle(20, 20, 0); // the second beetle is caught next to an infestation the first one never nears
        app.nbeetles = 2;
        app.xv[2] = 49.7;
        app.yv[2] = 50;
        app.av[2] = 0;
        app.ntraps = 1;
        app.naggregations = 1;
        app.pv[1] = 50.3;
        app.qv[1] = 50.2;
        step();
        // Searcher 2 is counted as trapped, not mated, while searcher 1 simply moves 0.6 to x
        // 20.6.
        assertEquals(1, app.killm);
        assertEquals(0, app.mated);
        assertEquals(20.6, app.xv[1], 1e-9);

        beetle(49.8, 50, 0); // lands in the infestation ahead
        app.naggregations = 1;
        app.pv[1] = 50.5;
        app.qv[1] = 50;
        step();
        // 49.8 + 0.6 = 50.4 lies 0.1 from the infestation at 50.5, within 0.3.
        assertEquals(1, app.mated);

        beetle(49.8, 50, 0); // a repellent at its side turns it away from the same infestation
        app.naggregations = 1;
        app.ninhibitors = 1;
        app.inhibx[1] = 49.8;
        app.inhiby[1] = 50.2;
        // With timeon 1 the step records each repulsion in sdata as "r,<step>" and counts it in
        // sdct; it is set back to 0 so later steps record nothing.
        app.timeon = 1;
        app.sdct = 0;
        step();
        app.timeon = 0;
        assertEquals(1, app.sdct);
        assertEquals("r," + app.istep, app.sdata[1]);
        assertEquals(0, app.mated);
        assertEquals(1.0, app.inhibited[1], 0);
        // The turn is a quarter circle one way or the other, and the searcher does not move this
        // step: x stays 49.8.
        assertEquals(Math.PI / 2, Math.abs(app.av[1]), 1e-9);
        assertEquals(49.8, app.xv[1], 0);

        beetle(0.1, 0.2, 1.25 * Math.PI); // heads out of the field at a corner, the turn above still flagged
        app.sde = 0.5;
        // Two hundred steps with heading noise sde 0.5 must keep every position within 0 to 100,
        // and x + y over 1 shows the searcher left the corner.
        for (int i = 0; i < 200; i++) {
            step();
            assertTrue(app.xv[1] >= 0 && app.xv[1] <= 100 && app.yv[1] >= 0 && app.yv[1] <= 100);
        }
        assertTrue(app.xv[1] + app.yv[1] > 1);
    }

    @Test
    public void endOfRunAndItsRecords() throws Exception {
        app.nbeetles = 10;
        app.ntraps = 4;
        // paint draws into the offscreen image, so these calls need no visible frame.
        Graphics g = app.offscreenImg.getGraphics();
        app.nsteps = 50;
        app.timelapse = 0;
        app.flag = 1;
        app.killm = 9;
        app.mated = 0;
        app.istep = 49;
        // Step 49 of 50 with 9 of 10 trapped leaves the run going.
        Sim.onEdt(() -> app.paint(g));
        assertEquals(1, app.flag);
        app.mated = 1; // every beetle trapped or on a host ends the run
        // 9 + 1 = 10 ends the run: flag 2.
        Sim.onEdt(() -> app.paint(g));
        assertEquals(2, app.flag);
        app.flag = 1;
        app.killm = 0;
        app.mated = 0;
        app.istep = 50;
        app.timelapse = 7;
        // Reaching nsteps also ends the run, and it clears timelapse.
        Sim.onEdt(() -> app.paint(g));
        assertEquals(2, app.flag);
        assertEquals(0, app.timelapse);

        Sim.delete("pushpull2ss.txt");
        app.sim = 1;
        app.nsimulations = 2;
        app.sdct = 0;
        app.timeon = 0;
        app.killm = 3;
        app.mated = 2;
        app.istep = 50;
        app.nbeetles = 6;
        // After run 1 of 2, the header and the row killm,mated,istep are recorded. With 6
        // searchers the shares are 3/6 = 50.0 and 2/6 = 33.3 to one decimal. The next run then
        // starts at step 0.
        Sim.onEdt(() -> app.paint(g));
        assertEquals("trapped,find aggregations,time of sim", app.sdata[1]);
        assertEquals("3,2,50", app.sdata[2]);
        assertEquals(50.0, app.pptr, 0);
        assertEquals(33.3, app.ppfa, 0);
        assertEquals(50, app.pplast);
        assertEquals(2, app.sim);
        assertEquals(1, app.flag);
        assertEquals(0, app.istep);

        app.flag = 2;
        app.killm = 1;
        app.mated = 0;
        app.istep = 7;
        // After the last run, flag becomes 6 and sim is reset to 0, and both the results and the
        // settings are written.
        Sim.onEdt(() -> app.paint(g));
        assertEquals(6, app.flag);
        assertEquals(0, app.sim);
        assertEquals(Arrays.asList("trapped,find aggregations,time of sim", "3,2,50", "1,0,7"), Sim.lines("pushpull2ss.txt"));
        assertEquals(Arrays.asList(app.tmpp).subList(1, 17), Sim.lines("pushpull2@.txt"));

        app.flag = 2; // the records outgrow their first 2000 rows
        app.sim = 2;
        app.nsimulations = 3;
        // With sdct at 2000, the row goes to slot 2001, past the first 2000.
        app.sdct = 2000;
        app.killm = 1;
        app.istep = 7;
        Sim.onEdt(() -> app.paint(g));
        assertEquals("1,0,7", app.sdata[2001]);
    }

    @Test
    public void roundoffRoundsToTheGivenDecimals() {
        app.roff = 12.34567;
        app.deci = 3;
        app.roundoff();
        assertEquals(12.346, app.x1, 0);
        app.roff = 30.83333;
        app.deci = 1;
        app.roundoff();
        assertEquals(30.8, app.x1, 0);
        app.roff = 2.5;
        app.deci = 0;
        app.roundoff();
        // 2.5 with 0 decimals gives 3.0, so halves round up.
        assertEquals(3.0, app.x1, 0);
    }
}
