/*
 * Drives a Chrome or Firefox browser through Selenium and runs a small line-based script language
 * on top of it. The public methods such as visit, click and fillTheTextField hand off to the inner
 * ZinService, which finds elements, acts on them and logs through ZinPrivate to the supplied
 * ZinUser. A script is run line by line: the first word of each trimmed line picks a command from
 * the synonym map that the ScriptDictionary constructors fill, and ZinPrivate pulls the target,
 * typed value, key names or indented block out of the line. A method definition is saved as a file
 * named by method name and parameter count, and a call reads that file back, swaps the parameter
 * names for the given values and runs it recursively. The one WebDriver made in the constructor is
 * shared by all of this until close quits it.
 */
package zin.automate;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

import zin.exception.ZinException;
import zin.exception.ZinFileNotFoundException;
import zin.exception.ZinRuntimeException;
import zin.file.ZinFile;
import zin.string.ZinString;
import zin.tools.ZIO;
import zin.tools.ZinConstant;
import zin.user.ZinUser;

/**
 * Instances come only from Builder, because the constructor is private; both inner helper classes
 * read this instance's webDriver and zinUser.
 */
public class ZinSelenium {

    private static final String PROJECT_DIR = ZinConstant.PROJECT_DIR;
    private static final String CHROME_WEBDRIVER_NAME = "chromedriver.exe";
    private static final String FIREFOX_WEBDRIVER_NAME = "geckodriver.exe";
    private static final String SLASH = ZinConstant.SLASH;
    /**
     * Every log line from ZinPrivate.log goes to this user, tagged with ZinSelenium.class.
     */
    private ZinUser zinUser;
    private static final String ZIN_SCRIPT_DIR_PATH = ZinConstant.ZIN_DATA_DIR + "sel_scripts" + SLASH;
    private static final String ZIN_SEL_SCRIPT_METHOD_FILE_FORMAT = ".sel";
    private static final String NEW_LINE = ZinConstant.NEW_LINE;

    /**
     * Both helpers are non-static inner classes, built once in the constructor, so they share this
     * instance's driver and user.
     */
    private final ZinService zinService;
    private final ZinPrivate zinPrivate;
    public final Setting SETTING;
    private static final ZinFile ZIN_FILE = new ZinFile();

    private final String filePath;
    private WebDriver webDriver;

    /**
     * Maps a lowercased command word to its command and is filled only by the ScriptDictionary
     * constructors, so every lookup lowercases the word first.
     */
    private static final Map<String, ScriptDictionary> WORDS_WITH_MEANING = new HashMap<>();
    /**
     * Maps a lowercased key name or alias to a Selenium key and is filled by the KeySynonym
     * constructors.
     */
    private static final Map<String, Keys> keysSynonymMap = new HashMap<>();
    /**
     * Commands whose line has no target after the command word; extractFirstArgumetAfterCommand
     * returns an empty string for these.
     */
    private static final List<ScriptDictionary> FIELDS_NOT_HAVING_1st_N_2nd_ARG_FORMAT = new ArrayList<>();

    static {
        FIELDS_NOT_HAVING_1st_N_2nd_ARG_FORMAT.add(ScriptDictionary.COMMENT);
        FIELDS_NOT_HAVING_1st_N_2nd_ARG_FORMAT.add(ScriptDictionary.EXECUTE_JS);
        // touching the enums runs their constructors, which fill the synonym maps (the lines
        // above touch ScriptDictionary)
        KeySynonym keySynonym = KeySynonym.COMMAND;
    }

    /**
     * GHOST_WEBDRIVER has no case in the constructor's switch, so building with it throws
     * ZinRuntimeException.
     */
    public static enum WebDriverUsed {
        CHROME_WEBDRIVER, FIREFOX_WEBDRIVER, GHOST_WEBDRIVER
    }

    /**
     * A non-static inner class, so it reads filePath from the ZinSelenium instance that made it.
     */
    public class Setting {
        public String getZinSelScriptFileName() {
            return filePath;
        }
    }

    /**
     * The driver system property is set before the driver object is created so that the driver can
     * find its executable; with the Builder defaults, Chrome resolves to PROJECT_DIR + "resources"
     * + SLASH + "WebDrivers" + SLASH + "chromedriver.exe".
     */
    private ZinSelenium(WebDriverUsed webDriverUsed, String webDriverPath, String filePath, ZinUser zinUser) {
        zinPrivate = new ZinPrivate();
        zinService = new ZinService();
        SETTING = new Setting();
        this.zinUser = zinUser;
        this.filePath = filePath;

        switch (webDriverUsed) {
        case CHROME_WEBDRIVER:
            System.setProperty("webdriver.chrome.driver", webDriverPath + SLASH + CHROME_WEBDRIVER_NAME);
            webDriver = new ChromeDriver();
            break;
        case FIREFOX_WEBDRIVER:
            System.setProperty("webdriver.gecko.driver", webDriverPath + SLASH + FIREFOX_WEBDRIVER_NAME);
            webDriver = new FirefoxDriver();
            break;
        default:
            throw new ZinRuntimeException("Set value for this " + webDriverUsed);
        }

        webDriver.manage().window().maximize();
        // With this implicit wait, every findElement on this driver polls for up to 500 ms before
        // it throws NoSuchElementException.
        webDriver.manage().timeouts().implicitlyWait(500, TimeUnit.MILLISECONDS);
    }

    public void visit(String url) {
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        webDriver.get(url);
        zinPrivate.log("Visited " + url);
    }

    /**
     * The String overloads turn the text into a locator through resolveBy, then share the By
     * overloads' path into ZinService.
     */
    public WebElement fillTheTextField(String byText, String valueToBeFilled) {
        return fillTheTextField(zinPrivate.resolveBy(byText), valueToBeFilled);
    }

    public WebElement fillTheTextField(By by, String valueToBeFilled) {
        return zinService.fillTheTextField(by, valueToBeFilled);
    }

    /**
     * Sends key presses rather than text; the script's press command reaches this through the By
     * overload.
     */
    public WebElement fillTheTextField(String byText, Keys... keys) {
        return fillTheTextField(zinPrivate.resolveBy(byText), keys);
    }

    public WebElement fillTheTextField(By by, Keys... keys) {
        return zinService.fillTheTextField(by, keys);
    }

    public WebElement click(By by) {
        return zinService.click(by);
    }

    public WebElement click(String byText) {
        return click(zinPrivate.resolveBy(byText));
    }

    public void executeJavascript(String jsCode) {
        zinService.executeJavascript(jsCode);
    }

    /**
     * quit ends the whole browser session, so no other method works on this instance afterwards.
     */
    public void close() {
        webDriver.quit();
    }

    public void sleep(long millisec) {
        ZIO.sleep(millisec);
    }

    /**
     * Runs as a top-level script, so a def line in it saves a method file instead of being skipped
     * as a header.
     */
    public void runZinSeleniumScript(String zinSeleniumScript) throws ZinException {
        zinService.runZinSeleniumScript(zinSeleniumScript, false);
    }

    /**
     * Defaults to Chrome, a WebDrivers folder under PROJECT_DIR + "resources" and a script path of
     * resources/scripts/zin.zsel; each setter returns the builder for chaining.
     */
    public static class Builder {
        private WebDriverUsed webDriverUsed = WebDriverUsed.CHROME_WEBDRIVER;
        private String webDriverPath = PROJECT_DIR + "resources" + SLASH + "WebDrivers";
        private String filePath = PROJECT_DIR + "resources" + SLASH + "scripts" + SLASH + "zin" + ".zsel";

        public Builder webDriver(WebDriverUsed webDriverUsed) {
            this.webDriverUsed = webDriverUsed;
            return this;
        }

        public Builder webDriverPath(String webDriverPath) {
            this.webDriverPath = webDriverPath;
            return this;
        }

        public Builder zinSelScriptFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * The user passed here receives all log output of the built instance.
         */
        public ZinSelenium build(ZinUser zinUser) {
            return new ZinSelenium(webDriverUsed, webDriverPath, filePath, zinUser);
        }
    }

    private class ZinPrivate {

        private boolean isXPath(String byText) {
            return true;
        }

        public By resolveBy(String byText) {
            if (isXPath(byText)) {
                return By.xpath(byText);
            } else {
                return By.id(byText);
            }
        }

        /**
         * Every element lookup in this class goes through here, so the 500 ms implicit wait
         * applies to each one.
         */
        public WebElement getElement(By by) {
            return webDriver.findElement(by);
        }

        /**
         * Collects the block under scripts[i], meaning the following raw lines that are blank or
         * indented deeper than it, each followed by NEW_LINE. The line at i itself is not part of
         * the block.
         */
        public SimpleEntry<String, Integer> extractIdentatedDataAndIncrementedI(String[] scripts, int i) {
            int currentIdentationLength = getIdentationLength(scripts[i]);
            String output = "";
            i++;
            for (; i < scripts.length && (scripts[i].trim().length() == 0 || getIdentationLength(scripts[i]) > currentIdentationLength); i++) {
                output += scripts[i] + NEW_LINE;
            }
            // Returns the index of the last consumed line, so the caller's loop increment lands on
            // the first unconsumed line: for lines "js", "  a()", "  b()", "click x" with i=0, the
            // loop stops at 3 and 2 is returned.
            return new SimpleEntry<String, Integer>(output, --i);
        }

        /**
         * Takes the words after the target as key names: for "press //input ctrl ENTER" it looks
         * up "ctrl" and "enter" and returns CONTROL, ENTER.
         */
        public Keys[] extractKeys(String xPath, String scriptSentence) {
            int index = scriptSentence.indexOf(xPath);
            index += xPath.length();
            index = getIndexForValueToBeFilledStart(index, scriptSentence);
            String[] keysStr = scriptSentence.substring(index).trim().split("\\s+");
            List<Keys> keys = new ArrayList<>();
            for (String keyStr : keysStr) {
                keys.add(keysSynonymMap.get(keyStr.toLowerCase().trim()));
            }
            return ZIO.toArray(keys, Keys.class);
        }

        public String extractValueToBeFilled(String xPath, String scriptSentence) {
            int index = scriptSentence.indexOf(xPath);
            index += xPath.length();
            index = getIndexForValueToBeFilledStart(index, scriptSentence);
            return scriptSentence.substring(index).trim();
        }

        /**
         * Unknown words that start with //, # or -- become comments, and any other unknown word
         * becomes a method call: "//note" gives COMMENT and "login" gives CALL_METHOD.
         */
        public ScriptDictionary extractCommand(String firstArgument) {
            ScriptDictionary command = WORDS_WITH_MEANING.get(firstArgument.toLowerCase());
            if ((firstArgument.startsWith("//") || firstArgument.startsWith("#") || firstArgument.startsWith("--")) && command == null) {
                return ScriptDictionary.COMMENT;
            } else {
                if (command == null) {
                    return ScriptDictionary.CALL_METHOD;
                } else {
                    return command;
                }
            }
        }

        public String extractFirstArgumetAfterCommand(ScriptDictionary command, String firstArgument, String scriptSentence) {

            // For EXECUTE_JS the code comes from the indented lines below, so any text after the
            // js word on its own line is ignored.
            if (FIELDS_NOT_HAVING_1st_N_2nd_ARG_FORMAT.contains(command)) {
                return "";
            }

            String[] splittedScript = scriptSentence.split("\\s+");

            // A bare call such as "login a, b" has no call word, so the method name is the first
            // word itself.
            if (command == ScriptDictionary.CALL_METHOD && WORDS_WITH_MEANING.get(firstArgument.toLowerCase()) == null) {

                return firstArgument;

            }

            List<Integer> backtickIndexes = new ZinString(scriptSentence).indexOf("`");
            int howManyBacktick = backtickIndexes.size();
            // With no backticks the second whitespace token is the target; with two, the trimmed
            // text between them is, which lets a target hold spaces: "click `//a[@title='x y']`"
            // gives "//a[@title='x y']".
            if (howManyBacktick == 0 || howManyBacktick == 2) {
                String firstArgumentAfterCommand;
                if (howManyBacktick == 0) {
                    firstArgumentAfterCommand = splittedScript[1];
                } else {
                    firstArgumentAfterCommand = scriptSentence.substring(backtickIndexes.get(0) + 1, backtickIndexes.get(1)).trim();
                }
                return firstArgumentAfterCommand;
            } else {
                throw new ZinRuntimeException("Your script line " + NEW_LINE + scriptSentence + NEW_LINE + " can only have 0 or 2 backticks, while it had " + howManyBacktick + "!");
            }
        }

        /**
         * Strips the command word and method name, then splits the rest on commas: "def login
         * user, pass" gives ["user", "pass"].
         */
        public String[] extractMethodParameters(String firstArgument, String firstArgumentAfterCommand, String scriptSentence) {
            String parametersStr;
            if (WORDS_WITH_MEANING.get(firstArgument.toLowerCase()) == ScriptDictionary.CREATE_METHOD) {

                parametersStr = getSubStringAfterTheseStrings(scriptSentence, firstArgument, firstArgumentAfterCommand);

            } else if (WORDS_WITH_MEANING.get(firstArgument.toLowerCase()) == ScriptDictionary.CALL_METHOD) {

                parametersStr = getSubStringAfterTheseStrings(scriptSentence, firstArgument, firstArgumentAfterCommand);

            } else if (WORDS_WITH_MEANING.get(firstArgument.toLowerCase()) == null) {

                // A bare call has no command word to strip, so only the method name is removed.
                parametersStr = getSubStringAfterTheseStrings(scriptSentence, firstArgumentAfterCommand);

            } else {
                throw new ZinRuntimeException("Impossible exception! How did I end up in this condition for script=" + scriptSentence);
            }

            // Blank pieces are dropped, so "def f" yields no parameters and is stored as f_0.sel.
            String[] params = parametersStr.split("[,]");
            List<String> paramsList = new ArrayList<>();
            for (String param : params) {
                param = param.trim();
                if (param.isEmpty() == false) {
                    paramsList.add(param);
                }
            }
            return ZIO.toArray(paramsList, String.class);
        }

        /**
         * Each parameter name from the stored header line is replaced across the whole method
         * file, header included, wherever it stands as a whole word: no letter, digit or _ may
         * touch it, so "n" leaves "input" alone. All names are replaced in one pass, so a value
         * is never searched again. The index map keeps the name-to-position link that the length
         * sort below would otherwise lose. Example: header "def f a, ab" called as "f 1, 2" maps
         * ab to 2 and a to 1. If a name repeats, the last position wins.
         */
        public String updateMethodScriptWithParamsValue(String methodScriptContent, String[] paramsValues) {

            String[] methodScriptParams = getParamsFromSeleniumMethodScript(methodScriptContent);
            Map<String, Integer> methodScriptParamsWithIndex = new HashMap<>();
            for (int i = 0; i < methodScriptParams.length; i++) {
                methodScriptParamsWithIndex.put(methodScriptParams[i], i);
            }

            // Sort the array in descending order of length.
            // Replacing the longer one first prevents smaller string
            // to wrongly replacing part of longer string
            Arrays.sort(methodScriptParams, (a, b) -> Integer.compare(b.length(), a.length()));

            // Without names the alternation would be empty and would match empty text, for which
            // the index map has no entry.
            if (methodScriptParams.length == 0) {
                return methodScriptContent;
            }
            StringJoiner names = new StringJoiner("|");
            for (String methodParam : methodScriptParams) {
                names.add("\\Q" + methodParam + "\\E");
            }

            StringBuilder replaced = new StringBuilder();
            Matcher matcher = Pattern.compile("(?<!\\w)(" + names + ")(?!\\w)").matcher(methodScriptContent);
            while (matcher.find()) {
                // The group is always one of the header names, so the lookup finds an index; the
                // call's value count matches the header because the file was chosen by that count.
                String replacedValue = paramsValues[methodScriptParamsWithIndex.get(matcher.group(1))];
                matcher.appendReplacement(replaced, Matcher.quoteReplacement(replacedValue));
            }
            matcher.appendTail(replaced);

            return replaced.toString();
        }

        /**
         * Returns the parameters of the first def line in the stored method text, which
         * CREATE_METHOD writes as the file's first line; if there is no def line, the array is
         * empty.
         */
        private String[] getParamsFromSeleniumMethodScript(String methodScriptContent) {
            String[] supposedScripts = methodScriptContent.split("\n");
            for (int i = 0; i < supposedScripts.length; i++) {
                String scriptSentence = supposedScripts[i].trim();

                if (scriptSentence.isEmpty()) {
                    continue;
                }

                String[] splittedScript = scriptSentence.split("\\s+");
                String firstArgument = splittedScript[0];
                ScriptDictionary command = zinPrivate.extractCommand(firstArgument);
                String firstArgumentAfterCommand = zinPrivate.extractFirstArgumetAfterCommand(command, firstArgument, scriptSentence);

                switch (command) {
                case CREATE_METHOD:
                    return zinPrivate.extractMethodParameters(firstArgument, firstArgumentAfterCommand, scriptSentence);

                default:
                    break;
                }

            }
            return new String[] {};
        }

        /**
         * Trims the text and cuts off as many leading characters as each given string has, in
         * order, without checking them: "call login a, b" with "call" and "login" leaves " a, b".
         */
        private String getSubStringAfterTheseStrings(String strOfWhichToCreateSubstring, String... theseStrings) {
            for (String s : theseStrings) {
                strOfWhichToCreateSubstring = strOfWhichToCreateSubstring.trim();
                strOfWhichToCreateSubstring = strOfWhichToCreateSubstring.substring(s.length());
                strOfWhichToCreateSubstring.trim();
            }
            return strOfWhichToCreateSubstring;
        }

        /**
         * A space counts as 1 and a tab as 4, up to the first other character: "\t  x" measures 6.
         */
        private int getIdentationLength(String str) {
            int spaces = 0;
            int tabs = 0;
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ' ') {
                    spaces++;
                } else if (str.charAt(i) == '\t') {
                    tabs++;
                } else {
                    break;
                }
            }
            return spaces + tabs * 4;
        }

        /**
         * Skips blanks from i. If it reaches a backtick it returns the index just after it;
         * otherwise it returns one before the first non-blank, which callers trim away.
         */
        private int getIndexForValueToBeFilledStart(int i, String str) {
            while (i < str.length()) {
                if (str.charAt(i) == ' ' || str.charAt(i) == '\t') {
                    i++;
                    continue;
                } else if (str.charAt(i) == '`') {
                    return i + 1;
                } else {
                    break;
                }
            }
            return i - 1;
        }

        /**
         * Each message is prefixed with the current Date before it is handed to the user.
         */
        private void log(String msg) {
            zinUser.log(ZinSelenium.class, new Date() + " : " + msg);
        }
    }

    /**
     * Performs each browser action on the shared driver and logs it; both the public methods and
     * the script runner come through here.
     */
    private class ZinService {
        public WebElement fillTheTextField(By by, String valueToBeFilled) {
            WebElement element = zinPrivate.getElement(by);
            element.sendKeys(valueToBeFilled);
            zinPrivate.log("Filled some value in element " + by.toString());
            return element;
        }

        public WebElement fillTheTextField(By by, Keys... keys) {
            WebElement element = zinPrivate.getElement(by);
            element.sendKeys(keys);
            zinPrivate.log("Pressed " + ZIO.arrToStringWithSeparator(keys, ", ") + " keys in element " + by.toString());
            return element;
        }

        public WebElement click(By by) {
            WebElement element = zinPrivate.getElement(by);
            element.click();
            zinPrivate.log("Clicked element " + by.toString());
            return element;
        }

        public void executeJavascript(String jsCode) {
            // Runs the code only if the driver implements JavascriptExecutor, as ChromeDriver and
            // FirefoxDriver do; the log line is written either way.
            if (webDriver instanceof JavascriptExecutor) {
                ((JavascriptExecutor) webDriver).executeScript(jsCode);
            }
            zinPrivate.log("following javascript code is executed {" + NEW_LINE + jsCode + " }");
        }

        /**
         * isMethodCalled is true only when running a stored method file, whose first command line
         * is its own def header.
         */
        public void runZinSeleniumScript(String zinSeleniumScript, boolean isMethodCalled) throws ZinException {
            String[] supposedScripts = zinSeleniumScript.split("\n");
            for (int i = 0; i < supposedScripts.length; i++) {
                // Only this trimmed copy is parsed; the array keeps the raw lines, because block
                // extraction measures their indentation.
                String scriptSentence = supposedScripts[i].trim();

                if (scriptSentence.isEmpty()) {
                    continue;
                }

                String[] splittedScript = scriptSentence.split("\\s+");
                String firstArgument = splittedScript[0];
                ScriptDictionary command = zinPrivate.extractCommand(firstArgument);
                String firstArgumentAfterCommand = zinPrivate.extractFirstArgumetAfterCommand(command, firstArgument, scriptSentence);

                // Skips the header once and clears the flag, so a later def inside the method body
                // is saved as usual. The header is still parsed above, so its backticks must be
                // valid.
                if (isMethodCalled == true && command == ScriptDictionary.CREATE_METHOD) {
                    isMethodCalled = false;
                    continue;
                }

                switch (command) {
                case VISIT:
                    visit(firstArgumentAfterCommand);
                    break;
                case CLICK:
                    click(zinPrivate.resolveBy(firstArgumentAfterCommand));
                    break;
                case INPUT:
                    fillTheTextField(zinPrivate.resolveBy(firstArgumentAfterCommand), zinPrivate.extractValueToBeFilled(firstArgumentAfterCommand, scriptSentence));
                    break;
                case PRESS:
                    fillTheTextField(zinPrivate.resolveBy(firstArgumentAfterCommand), zinPrivate.extractKeys(firstArgumentAfterCommand, scriptSentence));
                    break;
                case EXECUTE_JS:
                    // The indented lines below the js line form the code, and i jumps past them so
                    // they are not run as script lines.
                    SimpleEntry<String, Integer> entry = zinPrivate.extractIdentatedDataAndIncrementedI(supposedScripts, i);
                    executeJavascript(entry.getKey());
                    i = entry.getValue();
                    break;
                case CREATE_METHOD:
                    entry = zinPrivate.extractIdentatedDataAndIncrementedI(supposedScripts, i);
                    String[] params = zinPrivate.extractMethodParameters(firstArgument, firstArgumentAfterCommand, scriptSentence);
                    int numberOfArguments = params.length;
                    // The file name holds the parameter count, so the same name with different
                    // counts gives separate methods: "def login user, pass" maps to login_2.sel
                    // under ZIN_SCRIPT_DIR_PATH.
                    String fileName = ZIN_SCRIPT_DIR_PATH + firstArgumentAfterCommand + "_" + numberOfArguments + ZIN_SEL_SCRIPT_METHOD_FILE_FORMAT;
                    // The trimmed header goes first so that getParamsFromSeleniumMethodScript can
                    // read the parameter names back; the body is saved, not run.
                    ZIN_FILE.write(fileName, scriptSentence + NEW_LINE + entry.getKey());
                    i = entry.getValue();
                    break;
                case CALL_METHOD:
                    params = zinPrivate.extractMethodParameters(firstArgument, firstArgumentAfterCommand, scriptSentence);
                    numberOfArguments = params.length;
                    fileName = ZIN_SCRIPT_DIR_PATH + firstArgumentAfterCommand + "_" + numberOfArguments + ZIN_SEL_SCRIPT_METHOD_FILE_FORMAT;
                    try {
                        String updatedMethodScriptWithParamsValues = zinPrivate
                                .updateMethodScriptWithParamsValue(
                                        ZIN_FILE.getStringFromFile(fileName),
                                        params);
                        // The substituted text runs through this same method with the header flag
                        // set, so calls inside it nest recursively.
                        runZinSeleniumScript(updatedMethodScriptWithParamsValues, true);
                    } catch (ZinFileNotFoundException e) {
                        // A missing file for this name and count surfaces as a ZinException naming
                        // the method.
                        throw new ZinException(firstArgumentAfterCommand + " : No such method found!", e);
                    }
                    break;
                case SLEEP:
                    // The argument is milliseconds: "wait 1000" pauses one second; non-numeric
                    // text makes Long.parseLong throw NumberFormatException.
                    sleep(Long.parseLong(firstArgumentAfterCommand));
                    break;
                // COMMENT lines end here and do nothing.
                default:
                    break;
                }
            }
        }
    }

    /**
     * Each constant's constructor records its lowercased synonyms in WORDS_WITH_MEANING, and a
     * script word matches if it equals any of them.
     */
    private static enum ScriptDictionary {

        VISIT("visit", "go", "goto", "start"),
        CLICK("click"),
        INPUT("input", "enter", "fill", "type"),
        PRESS("press"),
        EXECUTE_JS("javascript", "js", "run_js"),
        COMMENT("//", "#", "--"),
        CREATE_METHOD("function", "create", "def", "void", "method"),
        CALL_METHOD("c", "call", "begin", "run", "execute"),
        SLEEP("sleep", "wait", "pause");

        ScriptDictionary(String... synonyms) {
            for (String word : synonyms) {
                word = word.toLowerCase();
                ScriptDictionary scriptDictionaryObj = WORDS_WITH_MEANING.get(word);
                // A word given to two constants fails enum initialization with this
                // AssertionError, so each word keeps a single meaning.
                if (scriptDictionaryObj != null) {
                    throw new AssertionError("The word " + word + " already has a meaning " + scriptDictionaryObj + " so It can't have " + this);
                }
                WORDS_WITH_MEANING.put(word, this);
            }
        }
    }

    /**
     * Each constant registers its Selenium key under the key's own lowercased name plus any extra
     * aliases: both "control" and "ctrl" map to Keys.CONTROL.
     */
    private static enum KeySynonym {

        LEFT(Keys.LEFT),
        RIGHT(Keys.RIGHT),
        DOWN(Keys.DOWN),
        UP(Keys.UP),
        TAB(Keys.TAB),
        SPACE(Keys.SPACE),
        SHIFT(Keys.SHIFT),
        CONTROL(Keys.CONTROL, "ctrl"),
        ALT(Keys.ALT),
        ENTER(Keys.ENTER),
        COMMAND(Keys.COMMAND, "window"),
        ESCAPE(Keys.ESCAPE, "esc");

        KeySynonym(Keys key, String... values) {
            keysSynonymMap.put(key.name().toLowerCase(), key);
            for (String value : values) {
                keysSynonymMap.put(value.toLowerCase(), key);
            }
        }
    }

}
