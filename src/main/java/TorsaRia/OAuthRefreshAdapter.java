package TorsaRia;

import cdata.jdbc.singlestore.IOAuthTokenRefresh;

import java.util.Map;

/**
 * The application's OAuth token refresh handler, as the core uses it.
 */
public class OAuthRefreshAdapter {

	private final IOAuthTokenRefresh handler;

	/**
	 * @param handler an IOAuthTokenRefresh
	 */
	public OAuthRefreshAdapter(Object handler) {
		this.handler = (IOAuthTokenRefresh) handler;
	}

	Map<String, String> refreshToken(Map<String, String> properties) throws Exception {
		return handler.refreshToken(properties);
	}
}
