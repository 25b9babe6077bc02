package TorsaRia;

import cdata.jdbc.singlestore.ITokenStore;
import cdata.jdbc.singlestore.ITokenStoreFactory;

/**
 * The application's token store factory, as the core uses it.
 */
public class TokenStoreFactoryAdapter {

	private final ITokenStoreFactory factory;

	/**
	 * @param factory an ITokenStoreFactory
	 */
	public TokenStoreFactoryAdapter(Object factory) {
		this.factory = (ITokenStoreFactory) factory;
	}

	ITokenStore getStore(String storeLabel) throws Exception {
		return factory.getStore(storeLabel);
	}
}
