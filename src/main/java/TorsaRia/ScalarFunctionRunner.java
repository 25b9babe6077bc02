/*
 * Evaluates function text with the current session defaults and returns the formatted result.
 */
package TorsaRia;

public class ScalarFunctionRunner
  extends ScalarFunctionBase implements ScalarFunction
{
  @Override
  public String invoke(String functionTextInput, String[] args)
    throws FunctionException
  {
    try {
      String input = null;
      // Only the first argument is used; null or empty args leave input null.
      if (args != null && args.length > 0) {
        input = args[0];
      }
      return SettingsUtils.formatValue(
        SettingsUtils.evaluate(functionTextInput, SessionDefaults.current(), input).getResult());
    } catch (Exception ex) {
      throw new FunctionException(SettingsUtils.nameOf(this), SettingsUtils.errorMessage(ex));
    }
  }
}
