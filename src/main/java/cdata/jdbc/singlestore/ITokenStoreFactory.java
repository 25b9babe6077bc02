package cdata.jdbc.singlestore;

/**
 Provide a custom token store.
 */
public interface ITokenStoreFactory {

    /**
     Initialize a token store.
     @param storeLabel The label for the token store.
     @return The token store.
     */
    public ITokenStore getStore(String storeLabel) throws Exception;
}
