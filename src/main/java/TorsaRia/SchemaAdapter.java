/*
 * Adapts an ISchemaDefinition to SchemaProvider by forwarding schema listing and lookup to it, so
 * SchemaProvider.apply can substitute those definitions into SQL.
 */
package TorsaRia;

import cdata.jdbc.singlestore.ISchemaDefinition;

import java.util.List;

/**
 * The schema definitions of an ISchemaDefinition.
 */
public class SchemaAdapter extends SchemaProvider {

	private final ISchemaDefinition definition;

	public SchemaAdapter(ISchemaDefinition definition) {
		this.definition = definition;
	}

	@Override
	List<String> listSchemas() {
		return definition.listSchemas();
	}

	@Override
	String getSchema(String schemaName) throws Exception {
		return definition.getSchema(schemaName);
	}
}
