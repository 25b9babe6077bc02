package TorsaRia;

import java.util.List;

/**
 * The schema definitions of any object with the methods listSchemas() and getSchema(String),
 * found by name.
 */
public class ObjectSchemaAdapter extends SchemaProvider {

	private final Object definition;

	public ObjectSchemaAdapter(Object definition) {
		this.definition = definition;
	}

	@SuppressWarnings("unchecked")
	@Override
	List<String> listSchemas() throws Exception {
		return (List<String>) definition.getClass().getMethod("listSchemas").invoke(definition);
	}

	@Override
	String getSchema(String schemaName) throws Exception {
		return (String) definition.getClass().getMethod("getSchema", String.class).invoke(definition, schemaName);
	}
}
