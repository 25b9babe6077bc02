package TorsaRia;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the driver's background threads, from the factory the application sets when it sets one.
 */
public class ThreadManager {

	/**
	 * The one instance the driver uses.
	 */
	public static final ThreadManager instance = new ThreadManager();

	private ThreadFactory threadFactory;

	/**
	 * @param factory the factory for later threads; null goes back to plain daemon threads
	 */
	public void setThreadFactory(ThreadFactory factory) {
		threadFactory = factory;
	}

	Thread newThread(Runnable task) {
		if (threadFactory != null) {
			return threadFactory.newThread(task);
		}
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	}
}
