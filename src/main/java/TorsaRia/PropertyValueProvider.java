package TorsaRia;

/**
 * Gives the value of a connection property.
 */
public class PropertyValueProvider {

	/**
	 * Gives each property its default from the property definitions.
	 */
	public static final PropertyValueProvider defaultProvider = new PropertyValueProvider();

	/**
	 * @return the property's default, or null when no definition names it.
	 */
	public String getValue(DriverProperty property) {
		PropertyDefinitions definitions = ProductRegistry.getPropertyDefinitions(null);
		while (definitions.next()) {
			if (definitions.getValue(0).equalsIgnoreCase(property.toString())) {
				return definitions.getValue(3);
			}
		}
		return null;
	}
}
