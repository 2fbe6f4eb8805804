/*
 * Runs in a child JVM: builds the program, then on the event thread fires the exit menu item for
 * "menu" or sends a window-closing event for anything else.
 */
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/** Starts pushpull2 in its own JVM and leaves it through File → Exit program or by closing the window. */
public class ExitMain {
    public static void main(String[] args) throws Exception {
        pushpull2 app = new pushpull2();
        EventQueue.invokeAndWait(() -> {
            if (args[0].equals("menu")) {
                app.actionPerformed(new ActionEvent(app.menuitem4, ActionEvent.ACTION_PERFORMED, app.menuitem4.getActionCommand()));
            } else {
                app.dispatchEvent(new WindowEvent(app, WindowEvent.WINDOW_CLOSING));
            }
        });
        // Runs only if the program is still alive, and the parent's 25-second wait fails first.
        Thread.sleep(30000);
        System.exit(3);
    }
}
