package cdata.jdbc.singlestore;

import java.util.Map;

/**
 Provide custom functionality for refreshing OAuth access tokens.
 */
public interface IOAuthTokenRefresh {

    /**
     Implement creating your own OAuth access token refresh process.
     @param properties The key-value pairs passed to the driver as connection properties.
     @return The latest value of the properties, where you have updated the AuthToken with a new value.
     */
    public Map<String, String> refreshToken(Map<String, String> properties) throws Exception ;
}
