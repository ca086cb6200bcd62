/*
 * Opens a two-pane Swing window for running scripts through a ZinSelenium instance. The left pane
 * holds editable script text; selecting some of it and pressing Ctrl+Enter passes the selection to
 * runZinSeleniumScript. The right pane collects messages from the ZinSelenium log callback and any
 * failures from script runs. The static fields zinSelenium and logTextArea are shared between
 * testTask, the key handler, the close handler and logText, and testTask is where both are
 * assigned.
 */
package zin.monitor;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import zin.automate.ZinSelenium;
import zin.test.ZinTest;
import zin.tools.ZIO;
import zin.tools.ZinConstant;
import zin.user.ZinTestUser;
import zin.user.ZinUser;

public class ZinWindowTest {
	
	
	/**
	 * Built once in testTask and then used by both the key handler and the window-closing handler.
	 */
	static ZinSelenium zinSelenium;
 
	/**
	 * Every log line is written here through logText. It is assigned in testTask after the
	 * ZinSelenium is built.
	 */
	static JTextArea logTextArea = null;
	
	/**
	 * main passes this user to ZinTest, which runs testTask once per configured iteration and
	 * times it.
	 */
	final static private ZinTestUser ZIN_SELENIUM_WINDOW= new ZinTestUser() {
		
		@Override
		public void testTask() {
			try {
				// Messages that the built ZinSelenium logs are turned into strings and appended to
				// the log pane.
				zinSelenium = new ZinSelenium.Builder().build(new ZinUser() {
					@Override
					public void log(Class<?> clazz, Object msg) {
						logText(logTextArea,  msg.toString());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				// The rest of testTask needs zinSelenium, so a failed build exits with status 1
				// before any window opens.
				System.exit(1);
			}
			final int tabSize = 2;
			final int extraWidthAfterHalf = 100;
			final int subtractedHeight = 80;
			final int fontSize = 12;

			final JTextArea scriptTextArea= new JTextArea();
			scriptTextArea.setEditable(true);
			scriptTextArea.setVisible(true);
			scriptTextArea.setLocation(5 , 10 );
			// Width is half the screen plus 100 and height is the screen minus 80, so a 1920x1080
			// screen gives 1060x1000.
			scriptTextArea.setSize(ZinConstant.SCREEN_SIZE.width/2+extraWidthAfterHalf, ZinConstant.SCREEN_SIZE.height-subtractedHeight);
			scriptTextArea.setWrapStyleWord(true);
			scriptTextArea.setLineWrap(true);
			scriptTextArea.setTabSize(tabSize);
			scriptTextArea.setFont(new Font(Font.SANS_SERIF,Font.BOLD,fontSize));

			JScrollPane scriptTextScrollPane= new JScrollPane( scriptTextArea);
			// The frame uses a null layout, so the scroll pane needs its own explicit bounds,
			// matching the text area's.
			scriptTextScrollPane.setSize(ZinConstant.SCREEN_SIZE.width/2+extraWidthAfterHalf, ZinConstant.SCREEN_SIZE.height-subtractedHeight);
			scriptTextScrollPane.setLocation(5 , 10 );
			scriptTextScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

			logTextArea= new JTextArea();
			logTextArea.setEditable(true);
			logTextArea.setVisible(true);
			// With sub = 130 on a 1920-wide screen, the log pane starts at x=1090, which is 25 px
			// past the script pane's right edge at 1065. Its width is 960-130-10 = 820, so it ends
			// 10 px short of the screen edge.
			int sub =extraWidthAfterHalf+30;
			logTextArea.setLocation(ZinConstant.SCREEN_SIZE.width/2+sub , 10 );
			logTextArea.setTabSize(tabSize);
			logTextArea.setSize(ZinConstant.SCREEN_SIZE.width/2-sub-10, ZinConstant.SCREEN_SIZE.height-subtractedHeight);
			logTextArea.setWrapStyleWord(true);

			JScrollPane logTextScrollPane= new JScrollPane( logTextArea);
			logTextScrollPane.setSize(ZinConstant.SCREEN_SIZE.width/2- sub-10, ZinConstant.SCREEN_SIZE.height-subtractedHeight);
			logTextScrollPane.setLocation(ZinConstant.SCREEN_SIZE.width/2+ sub , 10 );
			logTextScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			
			scriptTextArea.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Ctrl+Enter runs the selected script text
					if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_ENTER && scriptTextArea.getSelectedText() != null) {
						try {
							zinSelenium.runZinSeleniumScript(scriptTextArea.getSelectedText());
						} catch (Exception e1) {
							// A failed script run is not rethrown; it is written to the log pane
							// with a timestamp and the full stack trace.
							logText(logTextArea, new Date()+" : "+ ZIO.getStackTrace(e1));
						}
					}
				}
			});
			final JFrame jFrame= new JFrame("zinFrame");
			jFrame.setVisible(true);
			jFrame.setSize(ZinConstant.SCREEN_SIZE);

			jFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);

			// With no layout manager, each pane stays at the location and size set on it above.
			jFrame.setLayout(null);
			jFrame.getContentPane().add(scriptTextScrollPane);
			jFrame.getContentPane().add(logTextScrollPane);
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jFrame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					// zinSelenium is closed in this listener before the process exits.
					zinSelenium.close();
					System.exit(0);
				}
			});
			
		}
	};
	
	/**
	 * Appends logText to the pane's current text and keeps only the last 50,000 characters. For
	 * example, 60,000 characters lose their first 10,000. The blank line is added after trimming,
	 * so the pane can hold 50,002 characters.
	 */
	static void logText(JTextArea logTextArea, String logText) {
		String current = logTextArea.getText();
		current += logText;
		int len = current.length();
		int limit = (int)50e3;
		if (len>=limit)
			current = current.substring(len-limit);
		logTextArea.setText(current + "\n\n");
	}
	
	public static void main(String[] args) {
		// The constructor runs the test at once, so building the ZinTest opens the window.
		new ZinTest(ZIN_SELENIUM_WINDOW);
	}

}
