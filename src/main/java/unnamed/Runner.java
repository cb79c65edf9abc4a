/*
 * A contract for something that can be shut down and asked whether it is still running.
 */
package unnamed;

public interface Runner {
	
	public void shutdown();
	
	public boolean isRunning();
}
