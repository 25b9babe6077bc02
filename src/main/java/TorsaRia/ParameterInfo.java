package TorsaRia;

import java.util.List;

/**
 * The parameters of a callable statement and the connection it runs on.
 */
public class ParameterInfo {

	final List<ParameterDescriptor> parameters;
	final StatementContext context;

	ParameterInfo(List<ParameterDescriptor> parameters, StatementContext context) {
		this.parameters = parameters;
		this.context = context;
	}
}
