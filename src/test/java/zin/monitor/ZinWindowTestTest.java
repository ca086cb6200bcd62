/*
 * Drives the ZinWindowTest Swing window as a user would. It finds the frame titled zinFrame, puts
 * a script in its text area, selects it, sends Ctrl+Enter and then reads the log area. It also
 * checks that closing the window exits with status 0 and ends the browser session, and how logText
 * trims old text.
 */
package zin.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.openqa.selenium.NoSuchSessionException;

import zin.PageServer;

public class ZinWindowTestTest {

    private static void runSelected(JTextArea scriptTextArea, String script) throws Exception {
        // invokeAndWait runs this on the event dispatch thread and blocks until it finishes, so
        // the selected script has run before the test reads the log.
        SwingUtilities.invokeAndWait(() -> {
            scriptTextArea.setText(script);
            scriptTextArea.selectAll();
            scriptTextArea.dispatchEvent(new KeyEvent(scriptTextArea, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_ENTER, '\n'));
        });
    }

    @Test
    public void windowRunsTheSelectedScriptAndClosesTheBrowser() throws Exception {
        PageServer page = new PageServer();
        ZinWindowTest.main(new String[0]);
        JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().equals("zinFrame")).findFirst().get();
        // The script area is the view inside the scroll pane that is the content pane's first
        // component.
        JTextArea scriptTextArea = (JTextArea) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();

        runSelected(scriptTextArea, "visit " + page.url);
        assertTrue(ZinWindowTest.logTextArea.getText().contains(" : Visited " + page.url));
        runSelected(scriptTextArea, "click `//button");
        assertTrue(ZinWindowTest.logTextArea.getText().contains("can only have 0 or 2 backticks"));

        // Closing ends the program: the exit is turned into an exception so that the test goes on.
        System.setSecurityManager(new SecurityManager() {
            // Every permission check is allowed, so only the exit is intercepted.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class,
                    () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
            frame.dispose();
            page.stop();
        }
        // After the close the shared driver has quit, so any further visit finds no session.
        assertThrows(NoSuchSessionException.class, () -> ZinWindowTest.zinSelenium.visit(page.url));
    }

    @Test
    public void logKeepsTheLast50000Characters() {
        JTextArea logTextArea = new JTextArea("x".repeat(10));
        ZinWindowTest.logText(logTextArea, "y".repeat(50_000));
        // The 10 earlier x's are gone; only the new text and its two trailing newlines remain.
        assertEquals("y".repeat(50_000) + "\n\n", logTextArea.getText());
    }
}
