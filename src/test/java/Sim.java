/*
 * Test helper that writes the program's settings file, starts pushpull2, and waits until its
 * runner thread is idling on the animated start screen. Tests then drive the program through its
 * menu and key handlers and poll its fields until a condition holds or a minute passes. Results
 * can be read from output files, offscreen-image pixels or captured standard output, and close
 * stops the runner thread and disposes the window.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts pushpull2 as main does and drives it through its own menus, keys and buttons. */
final class Sim {
    private Sim() {}

    /** Writes pushpull2@.txt in the working folder (target/test-work) and removes the run's outputs. */
    static void settings(String... lines) throws Exception {
        Files.write(Paths.get("pushpull2@.txt"), Arrays.asList(lines));
        // The earlier run's output file is removed so that later reads see only this run's lines.
        Files.deleteIfExists(Paths.get("pushpull2ss.txt"));
    }

    /** Settings for short runs: 4 traps, 10 beetles, 2 infestations, the given flight hours and runs. */
    static void shortRuns(String hours, String runs, String timelapse) throws Exception {
        settings("4", "0", "1", "10", "0.5", "2", "1", hours, "100", runs, "1", timelapse, "1", "0.6", "90", "2");
    }

    static pushpull2 start() throws Exception {
        pushpull2 app = new pushpull2();
        // run() sets flag 22 once it is started; it sleeps only inside its loop, after that
        waitFor(() -> app.runner.getState() == Thread.State.TIMED_WAITING && app.flag == 0 && app.numlines == 26
                && app.dx > 0, "the animated start screen");
        return app;
    }

    static void close(pushpull2 app) throws Exception {
        if (app == null) {
            return;
        }
        // Clearing isrunning lets the runner loop end, and the 5-second join keeps a stuck thread
        // from hanging the test before dispose runs on the event thread.
        app.isrunning = false;
        app.runner.join(5000);
        EventQueue.invokeAndWait(app::dispose);
    }

    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    /** Chooses a menu item the way AWT reports it: the item as source, its label as command. */
    static void fire(pushpull2 app, MenuItem item) throws Exception {
        // invokeAndWait blocks, so the handler has finished when fire returns.
        onEdt(() -> app.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
    }

    static void key(pushpull2 app, int code) {
        // Unlike fire, this calls the handler on the caller's thread with no modifiers.
        app.keyPressed(new KeyEvent(app, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void waitFor(BooleanSupplier state, String what) throws Exception {
        // The condition is checked every 20 ms for up to 60 seconds, and on timeout an
        // AssertionError names what was awaited.
        long end = System.currentTimeMillis() + 60000;
        while (!state.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Starts Begin Simulation with Delay 5 and waits for the first steps. */
    static void run(pushpull2 app) throws Exception {
        // The delay item is chosen before the start item, and istep > 3 shows that steps are
        // already running.
        fire(app, app.menu9item4);
        fire(app, app.menu9item1);
        waitFor(() -> app.flag == 1 && app.istep > 3, "the run to play");
    }

    static List<String> lines(String file) throws Exception {
        return Files.readAllLines(Paths.get(file));
    }

    /** Pixels of one colour in a rectangle of the program's offscreen image. */
    static int count(pushpull2 app, Color color, int x0, int y0, int x1, int y1) {
        // The rectangle is half-open, so (0, 0, 10, 5) checks 50 pixels, and alpha is masked off
        // so only RGB is compared.
        BufferedImage img = (BufferedImage) app.offscreenImg;
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if ((img.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** What the action prints on standard output. */
    static String stdout(Action action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The old stream is restored in finally even when the action throws.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    static void delete(String... names) throws Exception {
        for (String name : names) {
            Files.deleteIfExists(Paths.get(name));
        }
    }

    /**
     * Unlike Runnable, this lets an action throw checked exceptions.
     */
    interface Action {
        void run() throws Exception;
    }
}
