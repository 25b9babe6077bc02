package TorsaRia;

/**
 * Parameter metadata of a callable statement.
 */
public abstract class AbstractParameterMetaData extends ParameterMetaDataBase {

	public AbstractParameterMetaData(ParameterInfo paramInfo) {
		super(paramInfo.parameters, paramInfo.context);
	}
}
