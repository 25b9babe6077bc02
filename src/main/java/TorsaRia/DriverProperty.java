package TorsaRia;

/**
 * Connection properties that the driver names in code; each constant's name is the property's name.
 */
public enum DriverProperty {
	PreferredCacheOptions
}
