/*
 * Static console and conversion helpers: reading lines from standard input, printing values one
 * per line, concatenating and joining values into strings, converting between arrays and
 * collections, and rendering a stack trace as text.
 */
package zin.tools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

public class ZIO {
	/**
	 * A single shared Scanner, so input it has already buffered carries over from one input call
	 * to the next.
	 */
	public static Scanner scanner = new Scanner(System.in);
	public static Random rd = new Random();

	public static String input() {
		return scanner.nextLine();
	}

	public static String input(String msg) {
		System.out.println(msg);
		return input();
	}

	/**
	 * An interruption ends the sleep early and is otherwise ignored.
	 */
	public static void sleep(long mills) {
		try {
			Thread.sleep(mills);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Each array goes through the varargs print, so every element is printed on its own line.
	 */
	public static <T> void print(T[]... arrays) {
		for (T[] array : arrays)
			print(array);
	}

	@SafeVarargs
	public static <T> void print(T... items) {
		for (int i = 0; i < items.length; i++)
			System.out.println(items[i]);
	}

	@SafeVarargs
	public static <T> StringBuilder log(T... items) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			print(items[i]);
			sb.append(items[i]);
		}
		return sb;
	}

	public static <T> List<T> toList(T... t) {
		return Arrays.asList(t);
	}

	public static <T> T[] toArray(T... t) {
		return t;
	}

	public static <T> T[] toArray(Collection<T> t, Class<T> type) {
		// Array.newInstance creates an array of the runtime type, so the result is a real T[] and
		// not an Object[].
		return t.toArray((T[]) Array.newInstance(type, 0));
	}

	public static <T> String arrToStringWithSeparator(T arr[], String separator) {
		StringBuilder sb = new StringBuilder();
		for (T s : arr) {
			// Enum constants are appended by name(), so any toString override on them is not used.
			if (s instanceof Enum)
				sb.append(((Enum) s).name());
			else
				sb.append(s.toString());
			sb.append(separator);
		}
		// Removes the trailing separator, so ["a","b"] with "," becomes "a,b". For an empty array
		// with a non-empty separator the new length is negative, and setLength throws.
		sb.setLength(sb.length() - separator.length());
		return new String(sb);
	}

	public static String[] getClassPaths() {
		return System.getProperty("java.class.path").split(ZinConstant.CLASSPATH_SEPARATOR);
	}

	/**
	 * The trace is printed into an in-memory writer and returned as one string, with its line
	 * breaks kept.
	 */
	public static String getStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		try (PrintWriter pw = new PrintWriter(sw, true)) {
			e.printStackTrace(pw);
			return sw.getBuffer().toString();
		}
	}
}
