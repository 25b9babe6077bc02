package TorsaRia;

/**
 * A scalar function that queries may call; a call whose arguments are literals is replaced by
 * the literal of its result before the SQL goes to the server.
 */
public interface FunctionDefinition {

	/**
	 * @return the name queries call the function by (letter case ignored).
	 */
	String getName();

	/**
	 * @param args the argument values: String, Long, java.math.BigDecimal or null
	 * @return the result: null, a Number, a Boolean, or any other value as its text
	 */
	Object invoke(Object[] args) throws Exception;
}
