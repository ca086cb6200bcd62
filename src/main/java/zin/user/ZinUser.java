/*
 * Logging contract whose implementations receive any message object along with the class it
 * concerns.
 */
package zin.user;

public interface ZinUser {
	void log(Class<?> clazz, Object msg);
}
