/*
 * Keeps named stopwatches in a static map. Each timer is a Value holding an ordered list of
 * (timestamp in ms, task label) entries, and its first entry is "To-Start". Logging a lap appends
 * an entry and starts the timer first if needed. Printing an entry reports milliseconds since the
 * previous entry and since the start, and it outputs through ZIO.log.
 */
package zin.tools;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZinTimer {

	/**
	 * A null value means the name is registered but not started. startTimerIfNotStarted and
	 * printTimeLogOfAllTimers both treat null that way.
	 */
	private static Map<String, Value> timerMap = new HashMap<>();
	private static String defaultTimer = "asdas";
	private static boolean defaultShouldPrintValue = true;

	static {
		// The default timer is registered without being started. It starts on its first logged
		// lap, and printTimeLogOfAllTimers skips it until then.
		timerMap.put(defaultTimer, null);
	}

	public static void startTimer() {
		startTimer(defaultTimer);
	}

	/**
	 * Replaces any timer of the same name, discarding its earlier laps.
	 */
	public static void startTimer(String timerName) {
		Value val = new Value();
		timerMap.put(timerName, val);
		val.add(currentTime(), "To-Start");
	}

	/**
	 * A timer started here gets its first lap right after "To-Start", so that lap reads close to 0
	 * ms.
	 */
	private static void startTimerIfNotStarted(String timerName) {
		if (timerMap.get(timerName) == null)
			startTimer(timerName);
	}

	public static void logTime() {
		logTime(defaultTimer, defaultShouldPrintValue, "a");
	}

	public static void logTime(boolean shouldPrint) {
		logTime(defaultTimer, shouldPrint, "a");
	}

	public static void logTime(String whichTaskJustGotCompleted) {
		logTime(defaultTimer, defaultShouldPrintValue, whichTaskJustGotCompleted);
	}

	public static void logTimer(String timerName) {
		logTimer(timerName, defaultShouldPrintValue);
	}

	public static void logTimer(String timerName, boolean shouldPrint) {
		logTime(timerName, shouldPrint, "-a");
	}

	public static void logTimer(String timerName, String whichTaskJustGotCompleted) {
		logTime(timerName, defaultShouldPrintValue, whichTaskJustGotCompleted);
	}

	public static void logTimer(String timerName, boolean shouldPrint, String whichTaskJustGotCompleted) {
		logTime(timerName, shouldPrint, whichTaskJustGotCompleted);
	}

	public static void logTime(String timerName, boolean shouldPrint, String whichTaskJustGotCompleted) {
		startTimerIfNotStarted(timerName);
		// Safe to dereference, because the timer was just started if it was missing.
		timerMap.get(timerName).add(currentTime(), whichTaskJustGotCompleted);
		if (shouldPrint)
			print(timerName, timerMap.get(timerName));
	}

	public static void printTimeLog() {
		printTimeLog(defaultTimer);
	}

	/**
	 * Entry i is compared with entry i-1, and index -1 maps to the start. Entries at 1000, 1250
	 * and 1600 print laps of 0, 250 and 350 ms with totals of 0, 250 and 600. For a name that was
	 * never started, v is null and the loop throws a NullPointerException.
	 */
	public static void printTimeLog(String timerName) {
		int i = 0;
		Value v = timerMap.get(timerName);
		for (SimpleEntry<Long, String> val : v.getList()) {
			print(timerName, val.getValue(), val.getKey(), v.getTimeOfIndex(i - 1), v.getStartTime());
			i++;
		}
	}

	public static void printTimeLogOfAllTimers() {
		for (Map.Entry<String, Value> entry : timerMap.entrySet())
			if (entry.getValue() != null)
				printTimeLog(entry.getKey());
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	private static void print(String timerName, Value v) {
		// Reports the newest lap against the entry before it.
		print(timerName, v.getLastTask(), v.getLastTime(), v.getSecondLastTime(), v.getStartTime());

	}

	/**
	 * The Long arguments are unboxed for the subtraction, so a null time throws a
	 * NullPointerException.
	 */
	public static StringBuilder print(String timerName, String task, Long timeLoggedOnTask, Long lastTime,
			Long startTime) {
		return ZIO.log(
				"timer " + timerName + " finished " + task + " task in " + (timeLoggedOnTask - lastTime) + " ms. Total time="
						+ (timeLoggedOnTask - startTime));
	}

	private static class Value {
		private List<SimpleEntry<Long, String>> value = new ArrayList<>();

		private Value() {
		}

		private Value(Long time, String task) {
			this();
			add(time, task);
		}

		public void add(Long time, String task) {
			value.add(new SimpleEntry<Long, String>(time, task));
		}

		public String getLastTask() {
			return getTaskNameOfIndex(value.size() - 1);
		}

		public String getTaskNameOfIndex(int index) {
			return value.get(index).getValue();
		}

		public Long getLastTime() {
			return getTimeOfIndex(value.size() - 1);
		}

		public Long getStartTime() {
			return value.get(0).getKey();
		}

		/**
		 * A negative index returns the start time, so the first entry has a predecessor to be
		 * measured against.
		 */
		public Long getTimeOfIndex(int index) {
			if (index < 0)
				return getStartTime();
			return value.get(index).getKey();
		}

		/**
		 * With a single entry the index is -1, so this returns the start time.
		 */
		public Long getSecondLastTime() {
			return getTimeOfIndex(value.size() - 2);
		}

		public List<SimpleEntry<Long, String>> getList() {
			return value;
		}
	}

	public static class Setting {
		public static void setDefaultShouldPrintValue(boolean defaultVal) {
			defaultShouldPrintValue = defaultVal;
		}

		public static String getDefaultTimerName() {
			return defaultTimer;
		}

		public static void resetAllTimers() {
			// Also drops the default timer's placeholder. Later laps on any name start that timer
			// fresh.
			timerMap = new HashMap<>();
		}

		/**
		 * The new name is not put in the map. It starts on its first logged lap.
		 */
		public static void setDefaultTimer(String timerName) {
			defaultTimer = timerName;
		}
	}
}
