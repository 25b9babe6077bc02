package TorsaRia;

/**
 * While open, the thread's context class loader is the driver's; closing puts the one before back.
 */
public class ResourceScope implements AutoCloseable {

	private final Thread thread = Thread.currentThread();
	private final ClassLoader previous = thread.getContextClassLoader();

	private ResourceScope() {
		thread.setContextClassLoader(ResourceScope.class.getClassLoader());
	}

	/**
	 * @return a scope open until it is closed.
	 */
	public static ResourceScope open() {
		return new ResourceScope();
	}

	@Override
	public void close() {
		thread.setContextClassLoader(previous);
	}
}
