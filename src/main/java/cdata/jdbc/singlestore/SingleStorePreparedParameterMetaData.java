/*
 * Parameter metadata for prepared statements. It passes the descriptor list and statement context
 * unchanged to ParameterMetaDataBase, which supplies all of its behaviour.
 */
package cdata.jdbc.singlestore;

import TorsaRia.ParameterMetaDataBase;
import TorsaRia.ParameterDescriptor;
import TorsaRia.StatementContext;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

public class SingleStorePreparedParameterMetaData extends ParameterMetaDataBase implements ParameterMetaData {

	public SingleStorePreparedParameterMetaData(List<ParameterDescriptor> parameters, StatementContext context) throws SQLException {
		super(parameters, context);
	}

}
