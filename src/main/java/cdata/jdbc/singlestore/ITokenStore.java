package cdata.jdbc.singlestore;

/**
 Provide a custom token store.
 */
public interface ITokenStore {

    /**
     Implement reading a token.
     @param tokenLabel The label associated with the token.
     @return The value of the token.
     */
    public String readToken(String tokenLabel) throws Exception;

    /**
     Implement updating a token in the cache.
     @param tokenLabel The label associated with the token.
     @param tokenValue The value of the token.
     */
    public void writeToken(String tokenLabel, String tokenValue) throws Exception;

    /**
     Acquire a lock.
     @param tokenLabel The label associated with the token.
     @param timeoutInMilliseconds How long to wait for the lock, in milliseconds.
     */
    public void acquireLock(String tokenLabel, int timeoutInMilliseconds) throws Exception;

    /**
     Release the lock.
     @param tokenLabel The label associated with the token.
     */
    public void releaseLock(String tokenLabel) throws Exception;
}
