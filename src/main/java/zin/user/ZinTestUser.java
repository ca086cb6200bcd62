/*
 * Abstract base for test tasks that carry a public task name; subclasses supply testTask.
 */
package zin.user;

public abstract class ZinTestUser {

	public String taskName;
	
	public ZinTestUser(String taskName) {
		this.taskName = taskName;
	}
	
	public ZinTestUser() {
		this("a");
	}
	
	public abstract void testTask();
}
