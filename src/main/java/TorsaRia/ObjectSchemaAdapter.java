package TorsaRia;

import java.lang.reflect.Method;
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
		return (List<String>) call(definition.getClass().getMethod("listSchemas"));
	}

	@Override
	String getSchema(String schemaName) throws Exception {
		return (String) call(definition.getClass().getMethod("getSchema", String.class), schemaName);
	}

	/**
	 * Calls the public method, also when the object's class itself is not public.
	 */
	private Object call(Method method, Object... args) throws Exception {
		method.setAccessible(true);
		return method.invoke(definition, args);
	}
}
