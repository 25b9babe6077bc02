package cdata.jdbc.singlestore;

import java.util.List;

/**
 Provide your application’s own custom schema definitions to the Driver.
 */
public interface ISchemaDefinition {

    /**
     List the names of each schema to check its valid.
	 @return The list of schema names.
	 */
    public List<String> listSchemas();

    /**
     Get a schema definition for each listed schema.
     @param schemaName The name of the schema being requested.
     @return The schema definition.
     */
    public String getSchema(String schemaName) throws Exception;
}
