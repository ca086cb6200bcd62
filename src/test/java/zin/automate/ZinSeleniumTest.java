/*
 * Exercises ZinSelenium's script runner against a PageServer page, using one browser that is
 * opened before all tests and closed after them. Each test feeds script text, then reads the page
 * state back through report(). The builder's log sink appends to LOG, so log messages can be
 * checked.
 */
package zin.automate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import zin.PageServer;
import zin.exception.ZinException;
import zin.exception.ZinRuntimeException;
import zin.tools.ZinConstant;

public class ZinSeleniumTest {

    private static final StringBuffer LOG = new StringBuffer();
    private static PageServer page;
    private static ZinSelenium zinSelenium;

    @BeforeClass
    public static void openBrowser() throws Exception {
        page = new PageServer();
        zinSelenium = new ZinSelenium.Builder().build((clazz, msg) -> LOG.append(msg).append('\n'));
    }

    @AfterClass
    public static void closeBrowser() {
        zinSelenium.close();
        page.stop();
    }

    private static String report() throws ZinException {
        // The script calls the page's report(). Its request is synchronous, so the server has
        // recorded the query before this returns.
        zinSelenium.runZinSeleniumScript("js\n    report()\n");
        return page.report;
    }

    @Test
    public void scriptDrivesThePage() throws Exception {
        long start = System.currentTimeMillis();
        // Shows that commands ignore case and that //, # and -- lines are skipped. Everything
        // after the XPath on an input line is typed, spaces included. Backticks wrap an XPath that
        // contains spaces.
        zinSelenium.runZinSeleniumScript(String.join("\n",
                "VISIT " + page.url,
                "// a comment",
                "# another",
                "-- and another",
                "Input //input[@id='r'] hello world",
                "press //input[@id='r'] Enter tab",
                "click `//button[text()='Log in']`",
                "sleep 300"));
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertEquals("hello world|entered clicked", report());
        assertTrue(LOG.toString().contains("Visited " + page.url));
        assertTrue(LOG.toString().contains("Pressed ENTER, TAB keys"));
    }

    @Test
    public void methodsAreStoredAndCalledWithTheirValues() throws Exception {
        // A def line saves the method under zinData/sel_scripts, in a file named after it and its
        // two parameters. Deleting the file first proves that this run wrote it.
        Path file = new File(ZinConstant.ZIN_DATA_DIR + "sel_scripts" + ZinConstant.SLASH + "zinFill_2.sel").toPath();
        Files.deleteIfExists(file);
        zinSelenium.runZinSeleniumScript(String.join("\n",
                "def zinFill first, second",
                "    input //input[@id='r'] first",
                "    input //input[@id='r'] second",
                "DEF zinWrap n",
                "    Call zinFill n, n"));
        assertTrue(Files.readString(file).startsWith("def zinFill first, second"));

        // "n" stands inside "zinFill", and the value "second" is a parameter name: neither is replaced
        zinSelenium.runZinSeleniumScript("visit " + page.url + "\nzinFill second, B\nzinWrap C");
        // zinFill second, B types 'second' then 'B'. zinWrap C calls zinFill C, C, which types 'C'
        // twice. Input appends, giving secondBCC, and with no key or click the title stays start.
        assertEquals("secondBCC|start", report());
    }

    @Test
    public void badScriptLinesFail() {
        // An unknown command name is a checked ZinException, while an unbalanced backtick is
        // unchecked.
        ZinException unknown = assertThrows(ZinException.class, () -> zinSelenium.runZinSeleniumScript("zinNoSuchMethod 1"));
        assertEquals("zinNoSuchMethod : No such method found!", unknown.getMessage());

        ZinRuntimeException backtick = assertThrows(ZinRuntimeException.class, () -> zinSelenium.runZinSeleniumScript("click `//button"));
        assertTrue(backtick.getMessage().contains("can only have 0 or 2 backticks, while it had 1!"));
    }

    @Test
    public void builderUsesTheChosenDriver() {
        // GHOST_WEBDRIVER fails at build. With Firefox and a folder that holds no driver, the
        // error names the geckodriver.exe path expected inside that folder.
        ZinRuntimeException ghost = assertThrows(ZinRuntimeException.class,
                () -> new ZinSelenium.Builder().webDriver(ZinSelenium.WebDriverUsed.GHOST_WEBDRIVER).build(null));
        assertEquals("Set value for this GHOST_WEBDRIVER", ghost.getMessage());

        String folder = System.getProperty("java.io.tmpdir") + ZinConstant.SLASH + "zinNoDriver";
        RuntimeException firefox = assertThrows(RuntimeException.class,
                () -> new ZinSelenium.Builder().webDriver(ZinSelenium.WebDriverUsed.FIREFOX_WEBDRIVER).webDriverPath(folder).build(null));
        assertTrue(firefox.getMessage(), firefox.getMessage().contains(folder + ZinConstant.SLASH + "geckodriver.exe"));
    }
}
