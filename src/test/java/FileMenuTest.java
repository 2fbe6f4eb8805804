/*
 * Drives the File menu items on a running program and checks what each leaves behind: the saved
 * picture's size, the help window's text, wrapping and close button, the address logged for the
 * browser, and the exit status. Each test builds its own program, and the @After method closes it.
 * The exit test instead launches ExitMain in child JVMs, because exiting ends the JVM the program
 * runs in.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import org.junit.After;
import org.junit.Test;

/** The File menu's jobs: Save Image..., Help Notes, Goto Website... and Exit. */
public class FileMenuTest {
    private pushpull2 app;

    @After
    public void closeWindow() throws Exception {
        Sim.close(app);
    }

    @Test
    public void saveImageWritesTheWindowInTheFormatOfTheName() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        File dir = new File("saved").getAbsoluteFile();
        dir.mkdirs();
        File png = new File(dir, "window.png");
        // Deleted first so that a file left from an earlier run cannot pass the size checks.
        png.delete();
        app.dialog1.setDirectory(dir.getPath());
        app.dialog1.setFile("window.png");
        // AWT's own file dialog: it takes the keyboard under Xvfb, where no window manager hands
        // focus to the desktop's one.
        System.setProperty("sun.awt.disableGtkFileDialogs", "true");
        // Answers the dialog from its own thread, whatever the menu call is doing: it waits for
        // the dialog to open, then presses Enter once a second until the dialog closes, approving
        // the preset name.
        Thread approve = new Thread(() -> {
            try {
                Robot robot = new Robot();
                while (!app.dialog1.isShowing()) {
                    Thread.sleep(50);
                }
                while (app.dialog1.isShowing()) {
                    Thread.sleep(1000);
                    robot.keyPress(KeyEvent.VK_ENTER);
                    robot.keyRelease(KeyEvent.VK_ENTER);
                }
            } catch (InterruptedException | java.awt.AWTException e) {
                throw new IllegalStateException(e);
            }
        });
        approve.start();
        Sim.fire(app, app.menuitem2);
        // Joining first means the dialog has been approved before the file is read.
        approve.join();
        BufferedImage saved = ImageIO.read(png);
        // The saved picture must be exactly ximg by yimg pixels.
        assertEquals(app.ximg, saved.getWidth());
        assertEquals(app.yimg, saved.getHeight());
    }

    @Test
    public void helpNotesShowTheSystemFiguresAndTheWrappedTextUntilClose() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        Sim.fire(app, app.menuitem3);
        assertEquals(1, app.helpflag);
        assertTrue(app.wdhelp.isShowing());
        String text = app.notesArea.getText();
        assertTrue(text.startsWith("(c) 2011-2022 by Alex Sample\n\nSample, A. and Tester, B. 2022."));
        assertTrue(text.contains(" Java Runtime Version from " + System.getProperty("java.vendor") + "\n"));
        assertTrue(text.contains(" User Name = " + System.getProperty("user.name") + "\n"));
        assertTrue(text.contains(" RAM Size = "));
        assertTrue(text.contains(" Memory allotted (Xmx) to Java = "));
        assertFalse(text.contains("*") || text.contains("^"));
        assertTrue(text.contains(" HOW TO USE PROGRAM...see TOP MENU LINE\n\n [File] (see top left)."));
        // no picture here, so lines break at the first space past 120 characters
        assertEquals(120, app.textareawidth);
        // A line that ends in a space was broken by the wrapper, so it must run past 120
        // characters with no earlier space after index 120; a 126-character line whose trailing
        // space is at index 125 passes only if indexes 121 to 124 hold no space. Any other line
        // fits in 121 characters or has no space to break at.
        for (String line : text.split("\n")) {
            if (line.endsWith(" ")) {
                assertTrue(line, line.length() > 120 && line.lastIndexOf(' ', line.length() - 2) < 121);
            } else {
                assertTrue(line, line.length() <= 121 || !line.substring(0, 121).contains(" "));
            }
        }

        // The first JButton found in the help window's tree is taken as its close button.
        JButton close = find(app.wdhelp, JButton.class);
        Sim.onEdt(close::doClick);
        // Closing clears helpflag and disposes the window, so it is no longer displayable.
        assertEquals(0, app.helpflag);
        assertFalse(app.wdhelp.isDisplayable());
    }

    /**
     * Depth-first search of the container's children, and of their children in turn; returns null
     * when no component of the type is found.
     */
    private static <T> T find(Container in, Class<T> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gotoWebsiteAsksTheDesktopBrowserForTheHelpAddress() throws Exception {
        Sim.shortRuns("1", "1", "0");
        app = Sim.start();
        // The address sent to the desktop browser is expected as the first line of the file named
        // by BROWSER_LOG, which must be set; deleting the file first means any content comes from
        // this request.
        File log = new File(System.getenv("BROWSER_LOG"));
        log.delete();
        Sim.fire(app, app.menuitem5);
        Sim.waitFor(() -> log.length() > 0, "the browser to be asked");
        assertEquals("http://www.simulation-help.example/h.htm", Files.readAllLines(log.toPath()).get(0));
    }

    @Test
    public void exitProgramAndClosingTheWindowEndTheProgramWithStatusZero() throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The child class path joins the location of the program's classes with ExitMain's, so the
        // child JVM can load both.
        String classpath = new File(pushpull2.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator
                + new File(ExitMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (String way : new String[] {"menu", "window"}) {
            Process child = new ProcessBuilder(java, "-cp", classpath, "ExitMain", way).inheritIO().start();
            // The 25-second limit is shorter than ExitMain's 30-second fallback, so a program that
            // never exits fails here, before status 3 could be reported.
            assertTrue(way, child.waitFor(25, TimeUnit.SECONDS));
            assertEquals(way, 0, child.exitValue());
        }
    }
}
