/*
 * Implements a JDBC Driver that accepts URLs starting with a three-part or a two-part base prefix,
 * either of which may be preceded by a product alias and a colon. connect strips the prefix and
 * merges the caller's Properties with the options parsed from the rest of the URL into one
 * settings table. URL options are written last, so they win. It then adds defaults from property
 * definitions, hands everything to ConnectionFactory and wraps the result. getPropertyInfo reports
 * a fixed list of connection properties, or an alias's definitions when an alias prefix matches.
 * Keys are compared after spaces are removed and the text is lower-cased, and the static
 * runtimeKey and productAliases are shared by every instance.
 */
package TorsaRia;

import cdata.jdbc.singlestore.SingleStoreConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * registerKey is called in connect but not declared in this class, so it comes from BaseDriver.
 * The rest of the work goes through static helpers such as ProductRegistry, ConfigParser,
 * DriverHelper and ConnectionFactory, and this class declares no instance fields of its own.
 */
public class SingleStoreDriver extends BaseDriver implements Driver {

  /**
   * Refers to the same array object as ProductRegistry.aliases, not a copy, so changes made to
   * that array are seen here. Every alias loop in this class starts at index 1, so the entry at
   * index 0 is never tried as a URL prefix.
   */
  private static final String[] productAliases = ProductRegistry.aliases;

  /**
   * Static and public, so one value is shared by all driver instances and any code may set it.
   * connect reads it on every call. When it is non-null, connect puts it under "rtk" only if the
   * merged settings hold no rtk or an empty one, and a null value leaves the settings untouched.
   */
  public static String runtimeKey = null;

  /**
   * The body is empty, so construction only runs the implicit no-argument BaseDriver constructor,
   * and a declared SQLException can only come from that call.
   */
  public SingleStoreDriver() throws SQLException {
  }

  /**
   * Matching is case-insensitive. A URL is accepted if it starts with the three-part prefix, with
   * the two-part prefix unless the prefix-only setting read below is true, or with either prefix
   * preceded by an alias and a colon. connect calls this first, so a false result here makes
   * connect return null.
   */
  @Override
  public boolean acceptsURL(String url) throws SQLException {
    // The setting is looked up on every call with "false" as its default. Boolean.parseBoolean
    // treats any text other than a case-insensitive "true" as false, so a missing or misspelled
    // value keeps the bare two-part prefix accepted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(SettingsUtils.getSetting("cdata.jdbc.useCDataPrefixOnly","false"));
    // Null or empty input returns false before toLowerCase is reached, so a null URL raises no
    // exception here.
    if (url == null || url.isEmpty())
      return false;
    
    // Lower-casing once makes every prefix test below case-insensitive, so a URL written entirely
    // in upper case matches the same prefixes as its lower-case form.
    String lowerCaseURL = url.toLowerCase();
    if (lowerCaseURL.startsWith("jdbc:cdata:singlestore:") || (!useCDataPrefixOnly && lowerCaseURL.startsWith("jdbc:singlestore:"))) {
      return true;
    }
    // The alias loop ignores the prefix-only setting: an alias, a colon and the two-part prefix is
    // still accepted when the bare two-part prefix is refused. For an alias "x", both "x:" plus
    // the three-part prefix and "x:" plus the two-part prefix match. Aliases are compared as
    // stored against the lower-cased URL, so an alias that contains upper-case letters can never
    // match.
    for(int i = 1; i < productAliases.length; i++) {
    	if (lowerCaseURL.startsWith(productAliases[i] + ":" + "jdbc:cdata:singlestore:")
    			|| lowerCaseURL.startsWith(productAliases[i] + ":" + "jdbc:singlestore:")) {
    		return true;
    	}
    }
    // Reached for any other text, including a bare alias that has no base prefix after it.
    return false;
  }


  /**
   * Returns a new list on each call, so callers may change it freely. connect uses it twice. First
   * it widens knownProperties for validation. Then it copies each named value from the caller's
   * Properties into the settings with no default, so a name the caller did not supply leaves no
   * entry.
   */
  static private ArrayList<String> getExtendedPropertyNames()
  {
      ArrayList<String> propertyNames = new ArrayList<String>();
      // Every name is already lower-case and has no spaces or underscores, the same form connect
      // produces when it normalises a key. A supplied "Fetch Size" or "fetch_size" therefore
      // becomes "fetchsize" and matches directly.
      propertyNames.add("allownormalizebitasbool");
      propertyNames.add("allowreadonlycolumnsinupdate");
      propertyNames.add("appendzerosuffixtodecimal");
      propertyNames.add("booleanasbit");
      propertyNames.add("booleancolumnsize");
      propertyNames.add("cachecommandtimeout");
      propertyNames.add("cachedbhaspoolingenabled");
      propertyNames.add("cacheoptions");
      propertyNames.add("cachestatusconnection");
      propertyNames.add("cachestatusprovider");
      propertyNames.add("cachetransactionsize");
      propertyNames.add("charset");
      propertyNames.add("checkpromptmode");
      propertyNames.add("class");
      propertyNames.add("clientculture");
      propertyNames.add("connecttimeout");
      propertyNames.add("contentbidiformatstr");
      propertyNames.add("convertdatetimetogmt");
      propertyNames.add("culture");
      propertyNames.add("customizeddefaultcatalogname");
      propertyNames.add("customizeddefaultschemaname");
      propertyNames.add("customizedlog");
      propertyNames.add("datestringformat");
      propertyNames.add("datetimestringformat");
      propertyNames.add("dbtable");
      propertyNames.add("decimalroundingmode");
      propertyNames.add("defaultbinarysize");
      propertyNames.add("defaultcolumnsize");
      propertyNames.add("defaultdecimalprecision");
      propertyNames.add("defaultdecimalscale");
      propertyNames.add("defaultfetchsize");
      propertyNames.add("defaultlongvarcharcolumnsize");
      propertyNames.add("defaulttimestampscale");
      propertyNames.add("disabletelemetry");
      propertyNames.add("driver");
      propertyNames.add("driverconfigonly");
      propertyNames.add("emptydatevalue");
      propertyNames.add("enabledscripttypes");
      propertyNames.add("enableexecspschemaonlyquery");
      propertyNames.add("enableloosecriteriaevaluation");
      propertyNames.add("enablemultipesyncs");
      propertyNames.add("enablepowerbicriteriamodifier");
      propertyNames.add("encalgo");
      propertyNames.add("enciv");
      propertyNames.add("enckey");
      propertyNames.add("enckeylen");
      propertyNames.add("excludeembeddedschemas");
      propertyNames.add("executestoredprocforschema");
      propertyNames.add("fetchsize");
      propertyNames.add("fulltextsearchmode");
      propertyNames.add("hideconnectionstringinlog");
      propertyNames.add("hidecustomerdatainexceptions");
      propertyNames.add("hideproperties");
      propertyNames.add("identifierquotestring");
      propertyNames.add("ignoretypeerrors");
      propertyNames.add("ignoretypes");
      propertyNames.add("includespresultcolumns");
      propertyNames.add("includesynonyms");
      propertyNames.add("integratedsecurity");
      propertyNames.add("invariantdecimalstring");
      propertyNames.add("jar");
      propertyNames.add("javatruststorepassword");
      propertyNames.add("javatruststorepath");
      propertyNames.add("javatruststoreprovider");
      propertyNames.add("javatruststoretype");
      propertyNames.add("jdbcdriverclassname");
      propertyNames.add("jdbcurl");
      propertyNames.add("logprefix");
      propertyNames.add("maxbinarysize");
      propertyNames.add("maxbytesinflight");
      propertyNames.add("maxkeycolumnsize");
      propertyNames.add("maxprecision");
      propertyNames.add("maxthreads");
      propertyNames.add("metadatabidiformatstr");
      propertyNames.add("metadatasources");
      propertyNames.add("minimumdatetime");
      propertyNames.add("netwritetimeout");
      propertyNames.add("oauthencryptkey");
      propertyNames.add("oauthgranttype");
      propertyNames.add("oauthrefreshcontext");
      propertyNames.add("odadriverclass");
      propertyNames.add("odajndiname");
      propertyNames.add("odapassword");
      propertyNames.add("odapropertyconfigid");
      propertyNames.add("odaurl");
      propertyNames.add("odauser");
      propertyNames.add("oemkey");
      propertyNames.add("platformsslvalidatormode");
      propertyNames.add("pli");
      propertyNames.add("preferreddateformats");
      propertyNames.add("preferredtimeformats");
      propertyNames.add("preloaddatalocation");
      propertyNames.add("prompt");
      propertyNames.add("providerpermissions");
      propertyNames.add("pwd");
      propertyNames.add("query");
      propertyNames.add("querycache");
      propertyNames.add("queryenginemode");
      propertyNames.add("refreshmetadataonschemadiscovery");
      propertyNames.add("remarksreporting");
      propertyNames.add("replaceinvaliddateswithnull");
      propertyNames.add("replaceinvalidvalueswithnull");
      propertyNames.add("replicateignoredeletederrors");
      propertyNames.add("replicateinterval");
      propertyNames.add("replicatestartdate");
      propertyNames.add("reportmetadataexceptions");
      propertyNames.add("returncatalog");
      propertyNames.add("returnschema");
      propertyNames.add("returnviewsastables");
      propertyNames.add("rewritebatchedstatements");
      propertyNames.add("schemacacheduration");
      propertyNames.add("scope");
      propertyNames.add("selectmethod");
      // Normalisation removes only spaces and underscores, so the dot stays, and a caller must
      // write the dot for this name to match.
      propertyNames.add("serialization.format");
      propertyNames.add("setbigstringtryclob");
      propertyNames.add("sqldbmsname");
      propertyNames.add("sslcert");
      propertyNames.add("sslenabledprotocols");
      propertyNames.add("supportaccesslinkedmode");
      propertyNames.add("supportenhancedsql");
      propertyNames.add("supportnativedatatype");
      propertyNames.add("supportscatalogsintabledefinitions");
      propertyNames.add("supportsschemasintabledefinitions");
      propertyNames.add("testpooledconnection");
      propertyNames.add("throwskeynotfound");
      propertyNames.add("timestringformat");
      propertyNames.add("tokenstorecontext");
      propertyNames.add("transactionasbatch");
      propertyNames.add("uid");
      propertyNames.add("url");
      propertyNames.add("usecacheinaccesslinkedmode");
      propertyNames.add("usecolumnlabelascolumnname");
      propertyNames.add("usecursorfetch");
      propertyNames.add("useinternalsecurityapi");
      propertyNames.add("useplatformsslvalidator");
      propertyNames.add("userid");
      propertyNames.add("username");
      propertyNames.add("validatestoredprocedureparameters");
      propertyNames.add("webservertimeout");
      propertyNames.add("yearisdatetype");
      return propertyNames;
  }

  /**
   * Works in four stages. It picks the option text after the matched prefix. When the URL is not
   * already a known connection, it normalises the caller's Properties and adds defaults. It parses
   * the URL options over those values, and finally it creates, wraps and initialises the
   * connection. For a URL that acceptsURL refuses it returns null, as JDBC expects of a driver
   * asked about a URL it does not handle.
   */
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Stays empty when no prefix branch below matches. One example is a URL that is exactly the
    // three-part prefix: acceptsURL allows it, the length check rejects it, no alias matches, and
    // the parse then runs on empty text.
    String connectionUrlString = "";
    // Set only by the alias branch. While it is null, the gathering step falls back to the generic
    // "jdbc" definitions and does not call putProperty.
    PropertyDefinitions definitions = null;
    boolean driverConfigOnly = false;
    // acceptsURL applies the prefix-only setting. A two-part URL refused there returns null here,
    // so the two-part branch below is reached only when the setting allows that prefix.
    if (!acceptsURL(url)) {
      return null;
    }
    
    // Known names are held lower-case with no spaces or underscores, which is the normalised key
    // form, so a lookup needs no further case handling. The set is rebuilt on every call and then
    // widened with the extended names.
    HashSet<String> knownProperties= new HashSet<String>();
    knownProperties.add("allowuservariables");
    knownProperties.add("authscheme");
    knownProperties.add("azuretenant");
    knownProperties.add("batchsize");
    knownProperties.add("browsableschemas");
    knownProperties.add("characterset");
    knownProperties.add("connectionattributes");
    knownProperties.add("connectionlifetime");
    knownProperties.add("connectonopen");
    knownProperties.add("database");
    knownProperties.add("domain");
    knownProperties.add("firewallpassword");
    knownProperties.add("firewallport");
    knownProperties.add("firewallserver");
    knownProperties.add("firewalltype");
    knownProperties.add("firewalluser");
    knownProperties.add("initiateoauth");
    knownProperties.add("integrateduser");
    knownProperties.add("location");
    knownProperties.add("logfile");
    knownProperties.add("logmodules");
    knownProperties.add("maxlogfilecount");
    knownProperties.add("maxlogfilesize");
    knownProperties.add("maxrows");
    knownProperties.add("ntlmversion");
    knownProperties.add("oauthaccesstoken");
    knownProperties.add("oauthclientid");
    knownProperties.add("oauthclientsecret");
    knownProperties.add("oauthexpiresin");
    knownProperties.add("oauthsettingslocation");
    knownProperties.add("oauthtokentimestamp");
    knownProperties.add("oauthverifier");
    knownProperties.add("other");
    knownProperties.add("password");
    knownProperties.add("poolidletimeout");
    knownProperties.add("poolmaxsize");
    knownProperties.add("poolminsize");
    knownProperties.add("poolwaittime");
    knownProperties.add("port");
    knownProperties.add("querypassthrough");
    knownProperties.add("readonly");
    knownProperties.add("rtk");
    knownProperties.add("server");
    knownProperties.add("sshauthmode");
    knownProperties.add("sshclientcert");
    knownProperties.add("sshclientcertpassword");
    knownProperties.add("sshclientcertsubject");
    knownProperties.add("sshclientcerttype");
    knownProperties.add("sshpassword");
    knownProperties.add("sshport");
    knownProperties.add("sshserver");
    knownProperties.add("sshserverfingerprint");
    knownProperties.add("sshuser");
    knownProperties.add("sslclientcert");
    knownProperties.add("sslclientcertpassword");
    knownProperties.add("sslclientcertsubject");
    knownProperties.add("sslclientcerttype");
    knownProperties.add("sslservercert");
    knownProperties.add("tables");
    knownProperties.add("timeout");
    knownProperties.add("useconnectionpooling");
    knownProperties.add("user");
    knownProperties.add("usessh");
    knownProperties.add("usessl");
    knownProperties.add("verbosity");
    knownProperties.add("views");
    knownProperties.add("zerodatestonull");
    // After the merge the set holds the explicit names plus every extended name, and a name given
    // in both lists is kept once.
    ArrayList<String> extendedPropertyNames = getExtendedPropertyNames();
    for(String extName : extendedPropertyNames)
    {
     knownProperties.add(extName);
    }
    // The config form must be tested before the plain three-part form because it also starts with
    // that prefix. In the other order it would take the general branch and keep "config:" at the
    // front of the options. This branch has no length check, so a URL ending right after "config:"
    // gives empty options with the config flag set.
    if (url.toLowerCase().startsWith("jdbc:cdata:singlestore:config:")) {
      connectionUrlString = url.substring("jdbc:cdata:singlestore:config:".length());
      driverConfigOnly = true;
    }
    else if (url.toLowerCase().startsWith("jdbc:cdata:singlestore:") && url.length() > "jdbc:cdata:singlestore:".length()) {
      connectionUrlString = url.substring("jdbc:cdata:singlestore:".length());
    }
    else if (url.toLowerCase().startsWith("jdbc:singlestore:") && url.length() > "jdbc:singlestore:".length()) {
      // Same cut as above for the two-part prefix, reached only when the prefix-only setting let
      // acceptsURL pass it.
      connectionUrlString = url.substring("jdbc:singlestore:".length());
    }
    else {
      // Alias URLs reach this branch because they start with the alias rather than with a base
      // prefix. For each alias from index 1, the two-part and three-part forms are tried. The two
      // forms differ in the text right after "jdbc:", so at most one can match and the test order
      // does not change the result.
      String lcURL = url.toLowerCase();
      for(int i = 1; i < productAliases.length;i++) {
        String cdataPrefix = productAliases[i] + ":" + "jdbc:cdata:singlestore:";
        String prefix = productAliases[i] + ":" + "jdbc:singlestore:";
        if (lcURL.startsWith(prefix)) {
          connectionUrlString = url.substring(prefix.length());
          // The first alias that matches wins and the loop stops. Its definitions, when non-null,
          // replace the generic ones used later.
          definitions = ProductRegistry.getDefinitions(productAliases[i]);
          break;
        }
        else if (lcURL.startsWith(cdataPrefix)) {
          connectionUrlString = url.substring(cdataPrefix.length());
          definitions = ProductRegistry.getDefinitions(productAliases[i]);
          break;
        }
      }
    }


    boolean validate = true;
    // The test runs on the text after the prefix and is case-sensitive. "novalidation:Server=h"
    // turns validation off and leaves "Server=h", while "NoValidation:Server=h" keeps validation
    // on and passes the whole text to the parser.
    if (connectionUrlString.startsWith("novalidation:")) {
      // Disable connection string input validation
      validate = false;
      connectionUrlString = connectionUrlString.substring("novalidation:".length());
    }

    // normalizedProps keeps the caller's values under normalised keys and is later handed to the
    // initializer. settings is what the new connection receives, and connectionLookup records the
    // raw normalised pairs from both sources. normalizedProps is filled only from the caller's
    // Properties, so it stays empty when the lookup below finds an existing connection.
    Properties normalizedProps = new Properties();
    Hashtable<String, Object> settings = new Hashtable<String, Object>();
    Hashtable<Object, Object> connectionLookup = new Hashtable<Object, Object>();
    // Only gather the supplied properties when the URL is not a known connection
    if (ConnectionFactory.instance().lookup(connectionUrlString) == null) {
      // The lookup above is given the option text after any novalidation marker is removed but
      // before toInternalUrl runs; create later receives the converted text.
      String keyName = null;
      
      // info must be non-null here and its keys must be Strings. Any other key type raises
      // ClassCastException from the cast. That happens before the try block, so it is not
      // converted by DriverHelper.toSQLException.
      for (Iterator<?> it = info.keySet().iterator(); it.hasNext();) {
      String entryName = (String) it.next();
      // Spaces are removed and the text is lower-cased, so "Pool Max_Size" becomes "poolmax_size".
      // The underscore step below then gives "poolmaxsize".
      keyName = entryName.replace(" ","").toLowerCase();
      // Keys that start with "_persist_" after that first step keep their underscores and are
      // never passed to registerKey, so they bypass validation; "_Persist_Token" is stored as
      // "_persist_token".
      if (!keyName.startsWith("_persist_")) {
    	keyName = keyName.replace("_", "");
        // Validation checks each normalised key against knownProperties. It is skipped entirely
        // when the connection string began with "novalidation:".
        if (validate) {
          registerKey(knownProperties, keyName);
        }
      }
      // Values are stored as found, not converted to text. Two entries that normalise to the same
      // key, such as "Port" and "port", collapse to one, and the entry iterated last wins.
      // Hashtable iteration order is unspecified, so which value survives is not fixed.
      normalizedProps.put(keyName,info.get(entryName));
      connectionLookup.put(keyName,info.get(entryName));
      // Only when an alias supplied definitions is every entry copied straight into settings,
      // including names the definitions do not list. With the generic definitions, only listed and
      // extended names reach settings.
      if (definitions != null) {
   	    putProperty(settings, keyName, normalizedProps.get(keyName));
      }
      }
      
      // visibleOnly is true when an alias supplied definitions, and then the check below skips no
      // definition. With the generic definitions it is false, and every definition that is not
      // visible is skipped.
      boolean visibleOnly = true;
      if (definitions == null) {
        definitions = ProductRegistry.getDefinitions("jdbc");
        visibleOnly = false;
      }
      // Reached when the generic definitions are missing as well. The SQLException is thrown
      // outside the try block, so it reaches the caller unchanged.
      if (definitions == null) {
    	  throw new SQLException("No property definitions found for product: jdbc");
      }
      while (definitions.next()) {
    	// The non-short-circuit & still calls isVisible for every row even when visibleOnly is
    	// true, and the outcome is the same as with &&.
    	if (!visibleOnly & !definitions.isVisible())
    	  continue;
    	// Column 0 supplies the property name and column 3 its default, the same columns
    	// describeProperties reports as name and value. The name is lower-cased to match
    	// normalised keys. For a row named "Port" with default "3306" and no supplied port,
    	// settings gets port = "3306"; a supplied value wins over the default.
    	copyProperty(settings, definitions.getValue(0), normalizedProps, definitions.getValue(0).toLowerCase(), definitions.getValue(3));
      }
      // Extended names get a null default, so copyProperty writes them only when the caller
      // supplied them. They run after the definitions. A name in both ends with the same supplied
      // text, or keeps the definition's default when nothing was supplied.
      for(String extName : extendedPropertyNames)
      {
        copyProperty(settings, extName, normalizedProps, extName.toLowerCase(), null);
      }
    }
    // Everything from URL conversion to initialisation sits in one try. Any exception, checked or
    // not, therefore leaves as the SQLException built by DriverHelper.toSQLException.
    try {
        // The converted text replaces the original option text and is what
        // ConnectionFactory.create receives; the caller's url is kept only for setUrl.
        connectionUrlString = DriverHelper.toInternalUrl(connectionUrlString);
        // Option keys are read in the parsed table's enumeration order, which Hashtable leaves
        // unspecified. If two URL keys normalise to the same name, either value may be the one
        // kept.
        Hashtable<?, ?> parsedOptions = ConfigParser.parse(connectionUrlString);
        Enumeration<?> enumeration = parsedOptions.keys();
        while(enumeration.hasMoreElements()) {
          String parsedKey = (String)enumeration.nextElement();
          // Values are cast to String and trimmed, so " h " is stored as "h". A non-String value
          // raises ClassCastException, which the catch converts. Keys get the same normalisation
          // and validation as the caller's Properties.
          String parsedValue = ((String)parsedOptions.get(parsedKey)).trim();
          String parsedKeyName = parsedKey.replace(" ", "").toLowerCase();
          if (!parsedKeyName.startsWith("_persist_")) {
            parsedKeyName = parsedKeyName.replace("_", "");
            if (validate) {
              registerKey(knownProperties, parsedKeyName);
            }
          }
          // URL options are written after the caller's Properties and the defaults, so they
          // override both. With info user=a and URL option User=b, settings and connectionLookup
          // end with user=b. normalizedProps is not updated, so the initializer still sees a.
          settings.put(parsedKeyName, parsedValue);
          connectionLookup.put(parsedKeyName, parsedValue);
        }
        // Checked after the URL options, so a non-empty rtk from either the URL or the Properties
        // takes precedence, and runtimeKey only fills a missing or empty value.
        if (runtimeKey != null && (settings.get("rtk") == null || settings.get("rtk").toString().isEmpty())) {
          // Substitute runtimeKey if it was provided on the constructor for the URL
          settings.put("rtk", runtimeKey);
        }
        // Written last, so the flag from the config form overrides any driverconfigonly value from
        // the URL or the Properties. The lower-cased key is the same as the extended name of that
        // form.
        if (driverConfigOnly) {
          settings.put("DriverConfigOnly".toLowerCase(), "true");
        }
        // settings holds the effective settings, and connectionLookup the raw normalised keys and
        // values used to identify the connection.
        NativeConnection nativeConnection = ConnectionFactory.instance().create("JDBC Driver", connectionUrlString, settings, connectionLookup);
        // The native connection is wrapped before it is returned, so the caller receives the
        // wrapper, not the native object.
        SingleStoreConnection connection = new SingleStoreConnection(nativeConnection);
        // The cast expects the unwrapped object to implement ConnectionInitializer. Otherwise a
        // ClassCastException arises and the catch converts it.
        ConnectionInitializer initializer = (ConnectionInitializer) DriverHelper.unwrapConnection(connection);
        // initialize receives the normalised caller Properties, which hold no URL options and are
        // empty when the lookup found an existing connection. It runs before setUrl, and both run
        // before the connection is returned.
        initializer.initialize(this, normalizedProps);
        // The URL recorded is the caller's original string, with its prefix, any alias and any
        // novalidation marker intact.
        initializer.setUrl(url);
        return connection;
    }
    catch (Exception e) {
      throw DriverHelper.toSQLException(e);
    }
  }

  /**
   * The reported version is fixed at 26.0 and nothing here reads it from elsewhere.
   */
  @Override
  public int getMajorVersion() {
    return 26;
  }

  @Override
  public int getMinorVersion() {
    return 0;
  }

  /**
   * Never opens a connection or validates keys. For an alias URL it returns the alias's
   * definitions at once. Otherwise it parses the URL options and builds one entry for each of 67
   * named properties in a fixed order. Each value comes from the URL if given there, else from a
   * lower-case key in info, else from a built-in default, and the list is then converted to
   * DriverPropertyInfo.
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    // A null info is replaced with an empty Properties, so the getProperty calls below always have
    // a table to read and fall back to their defaults.
    if (info == null) {
      info = new Properties();
    }
    
    String passedInUrl = "";
    // There is no config branch here, so the config form of the three-part prefix leaves "config:"
    // at the front of the text handed to the parser. A bare prefix with nothing after it leaves
    // passedInUrl empty, and no parse happens.
    if (url.toLowerCase().startsWith("jdbc:cdata:singlestore:") && url.length() > "jdbc:cdata:singlestore:".length()) {
        passedInUrl = url.substring("jdbc:cdata:singlestore:".length());
    }
    else if (url.toLowerCase().startsWith("jdbc:singlestore:") && url.length() > "jdbc:singlestore:".length()) {
        passedInUrl = url.substring("jdbc:singlestore:".length());
    }
    else {
      // Alias URLs return straight from the loop, so neither info nor any options in the URL
      // affect the result. The first alias from index 1 whose two-part or three-part form matches
      // is used.
      String lcURL = url.toLowerCase();
      for(int i = 1; i < productAliases.length;i++) {
        String cdataPrefix = productAliases[i] + ":" + "jdbc:cdata:singlestore:";
        String prefix = productAliases[i] + ":" + "jdbc:singlestore:";
        if (lcURL.startsWith(prefix) || lcURL.startsWith(cdataPrefix)) {
          return describeProperties(ProductRegistry.getDefinitions(productAliases[i]));
        }
      }
    }

    Hashtable<?, ?> urlOptions = new Hashtable<String, Object>();
    // The URL is parsed when a prefix above, in any letter case, left text after it. Other
    // accepted forms report defaults only.
    if(!passedInUrl.isEmpty()){
      try {
          // The text goes through toInternalUrl before parsing, the same step connect takes, so
          // both methods read the options in the same form.
          urlOptions = ConfigParser.parse(DriverHelper.toInternalUrl(passedInUrl));
      }
      catch (Exception e) {
          // A conversion or parse error is converted by DriverHelper.toSQLException and ends the
          // call, so a malformed URL yields no partial list.
          throw DriverHelper.toSQLException(e);
      }
    }
    Hashtable<Object, Object> props = new Hashtable<Object, Object>();
    Enumeration<?> enumeration = urlOptions.keys();
    while(enumeration.hasMoreElements()) {
    	String key = (String) enumeration.nextElement();
    	String urlValue = ((String) urlOptions.get(key)).trim();
    	// Keys have spaces removed and are lower-cased, as the lookups below use lower-case names.
    	String normalizedKey = key.replace(" ", "").toLowerCase();
        // Unlike connect, underscores are kept here. A URL key "Auth_Scheme" is stored as
        // "auth_scheme", never matches "authscheme" below and is not reported. The raw key is kept
        // as the entry's name until a block renames it, and options whose names no block uses are
        // dropped.
        props.put(normalizedKey, new ConnectionProperty(key, urlValue, false, null, null));
    }

    // propList fixes the order of the result: entries are appended in the order the blocks below
    // run, and each name is added once.
    List<ConnectionProperty> propList = new ArrayList<ConnectionProperty>();
    List<DriverPropertyInfo> retVal = new ArrayList<DriverPropertyInfo>();

    // These working variables are overwritten by every block below. Each block sets all of them,
    // because any value not reset would carry over from the previous block into the next entry.
    String propName = "";
    String defaultValue = "";
    String descr = "";
    ConnectionProperty prop = null;
    String[] choices = null;
    boolean isRequired = false;
	

    // Every block follows the same pattern. The default is read from info under the lower-case
    // name, or else taken from the literal. If the URL gave this name, that parsed entry is
    // reused: its value is kept and its name, description, required flag and choices are replaced.
    // Otherwise a new entry is built from the default.
    propName = "AuthScheme";
    // info is read only under the lower-case key. A caller that sets "authscheme" changes the
    // reported default, while "AuthScheme" in info is ignored and "Password" is reported.
    defaultValue = info.getProperty(propName.toLowerCase(), "Password").toString();
    descr = "The scheme used for authentication.";
    // split gives two entries here, so both choices are reported. A single entry, which is what
    // "".split(",") gives, is reported as null instead.
    choices = "Password,NTLM".split(",");
    isRequired = false;
    // A URL value wins over info: with URL option AuthScheme=NTLM and authscheme=Password in info,
    // the reported value is NTLM.
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    // Server, Port, Database, User, Password and AzureTenant are the only entries here marked
    // required. The flag is only reported; nothing in this method checks that a value is present.
    propName = "Server";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The host name or IP of the server hosting the SingleStore database.";
    // "".split(",") yields a one-element array holding "", so the length test turns it into null
    // and no choices are reported.
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Port";
    // With no port in info and no Port in the URL, the reported value is "3306". A URL option
    // Port=3307 is reported as "3307", kept as text.
    defaultValue = info.getProperty(propName.toLowerCase(), "3306").toString();
    descr = "The port of the server hosting the SingleStore database.";
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Database";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The name of the SingleStore database.";
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "User";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the authenticating user's user ID.";
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Password";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the authenticating user's password.";
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Domain";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The name of the domain for a Windows (NTLM) security login.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "NTLMVersion";
    defaultValue = info.getProperty(propName.toLowerCase(), "1").toString();
    descr = "The NTLM version.";
    // The two choices include the default "1". The value is not checked against them, so a URL
    // option NTLMVersion=3 is still reported as given.
    choices = "1,2".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "IntegratedUser";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The user that is authenticating to Windows.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "UseSSL";
    defaultValue = info.getProperty(propName.toLowerCase(), "false").toString();
    descr = "This field sets whether SSL is enabled.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "AzureTenant";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Identifies the SingleStore tenant being used to access data. Accepts either the tenant's domain name (for example, contoso.onmicrosoft.com ) or its directory (tenant) ID.";
    choices = "".split(",");
    isRequired = true;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    // Three choices are reported, and the default "OFF" is spelled exactly as the first of them.
    propName = "InitiateOAuth";
    defaultValue = info.getProperty(propName.toLowerCase(), "OFF").toString();
    descr = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
    choices = "OFF,REFRESH,GETANDREFRESH".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthClientId";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthClientSecret";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthAccessToken";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthSettingsLocation";
    // Java turns each doubled backslash in the literal into one, so the reported default holds
    // single backslashes. The percent-delimited variable stays as literal text, since nothing here
    // expands it.
    defaultValue = info.getProperty(propName.toLowerCase(), "%APPDATA%\\CData\\SingleStore Data Provider\\OAuthSettings.txt").toString();
    descr = "Specifies the location of the settings file where OAuth values are saved.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthVerifier";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthExpiresIn";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "OAuthTokenTimestamp";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSLClientCert";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the TLS/SSL client certificate store for SSL Client Authentication (2-way SSL). This property works in conjunction with other SSL-related properties to establish a secure connection.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSLClientCertType";
    defaultValue = info.getProperty(propName.toLowerCase(), "USER").toString();
    descr = "Specifies the type of key store containing the TLS/SSL client certificate for SSL Client Authentication. Choose from a variety of key store formats depending on your platform and certificate source.";
    // The list splits into 18 choices, all of them reported, and the default "USER" is the first.
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSLClientCertPassword";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifes the password required to access the TLS/SSL client certificate store. Use this property if the selected certificate store type requires a password for access.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSLClientCertSubject";
    defaultValue = info.getProperty(propName.toLowerCase(), "*").toString();
    // The three literals are joined into one description string before it is stored in descr.
    descr = "Specifes the subject of the TLS/SSL client certificate to locate it in the certificate store.  Use " +
    "a comma-separated list of distinguished name fields, such as CN=www.server.com, C=US. The wildcard " +
    "* selects the first certificate in the store.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSLServerCert";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHAuthMode";
    // The default "Password" is one of the three choices, and the third choice keeps its
    // underscore as written.
    defaultValue = info.getProperty(propName.toLowerCase(), "Password").toString();
    descr = "The authentication method used when establishing an SSH Tunnel to the service.";
    choices = "None,Password,Public_Key".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHClientCert";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "A certificate to be used for authenticating the SSHUser.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHClientCertPassword";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The password of the SSHClientCert key if it has one.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHClientCertSubject";
    defaultValue = info.getProperty(propName.toLowerCase(), "*").toString();
    descr = "The subject of the SSH client certificate.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHClientCertType";
    // The default "PEMKEY_FILE" is one of the 12 choices reported here, a shorter list than the
    // one for the TLS client certificate type.
    defaultValue = info.getProperty(propName.toLowerCase(), "PEMKEY_FILE").toString();
    descr = "The type of SSHClientCert private key.";
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PPKFILE,PPKBLOB,XMLFILE,XMLBLOB".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHServer";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The SSH server.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHPort";
    // The default "22" is reported as text, like every other default in this method.
    defaultValue = info.getProperty(propName.toLowerCase(), "22").toString();
    descr = "The SSH port.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHUser";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The SSH user.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHPassword";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The SSH password.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "SSHServerFingerprint";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The SSH server fingerprint.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "UseSSH";
    defaultValue = info.getProperty(propName.toLowerCase(), "false").toString();
    descr = "Whether to tunnel the SingleStore connection over SSH. Use SSH.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "FirewallType";
    // Four choices are reported, and the default "NONE" is the first.
    defaultValue = info.getProperty(propName.toLowerCase(), "NONE").toString();
    descr = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
    choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "FirewallServer";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "FirewallPort";
    // The default "0" is passed through as text and is given no special meaning in this method.
    defaultValue = info.getProperty(propName.toLowerCase(), "0").toString();
    descr = "Specifies the TCP port to be used for a proxy-based firewall.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "FirewallUser";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "FirewallPassword";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the password of the user account authenticating to a proxy-based firewall.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Logfile";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Verbosity";
    // The range stated in the description is not enforced here; whatever the URL or info gives is
    // reported as text.
    defaultValue = info.getProperty(propName.toLowerCase(), "1").toString();
    descr = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "LogModules";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "MaxLogFileSize";
    // The default is the text "100MB", reported as is, since no size parsing happens in this
    // method.
    defaultValue = info.getProperty(propName.toLowerCase(), "100MB").toString();
    descr = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "MaxLogFileCount";
    // "-1" here and for MaxRows is plain text, and nothing in this method interprets it.
    defaultValue = info.getProperty(propName.toLowerCase(), "-1").toString();
    descr = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Location";
    // As with the OAuth settings default, the doubled backslashes become single ones and the
    // variable marker is not expanded.
    defaultValue = info.getProperty(propName.toLowerCase(), "%APPDATA%\\CData\\SingleStore Data Provider\\Schema").toString();
    descr = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "BrowsableSchemas";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Tables";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Views";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "AllowUserVariables";
    defaultValue = info.getProperty(propName.toLowerCase(), "false").toString();
    descr = "When set to True, user variables (prefixed by an @) can be used in SQL queries.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "BatchSize";
    defaultValue = info.getProperty(propName.toLowerCase(), "0").toString();
    descr = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Characterset";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "The default client character set used by the provider. For example, 'utf8'.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "ConnectionAttributes";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "A list of Partner Connection Metrics, expressed as key-value pairs.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "ConnectionLifeTime";
    defaultValue = info.getProperty(propName.toLowerCase(), "0").toString();
    descr = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "ConnectOnOpen";
    // Boolean defaults are plain text that keeps its written case, "False" here and "false" for
    // UseSSL, so a caller reading them gets the spelling exactly as written.
    defaultValue = info.getProperty(propName.toLowerCase(), "False").toString();
    descr = "Specifies whether the provider establishes a connection to SingleStore immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "MaxRows";
    defaultValue = info.getProperty(propName.toLowerCase(), "-1").toString();
    descr = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Other";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "PoolIdleTimeout";
    defaultValue = info.getProperty(propName.toLowerCase(), "60").toString();
    descr = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed. " + " Requires UseConnectionPooling=True.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "PoolMaxSize";
    defaultValue = info.getProperty(propName.toLowerCase(), "100").toString();
    descr = "Specifies the maximum number of connections allowed in the connection pool.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "PoolMinSize";
    defaultValue = info.getProperty(propName.toLowerCase(), "1").toString();
    descr = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "PoolWaitTime";
    defaultValue = info.getProperty(propName.toLowerCase(), "60").toString();
    descr = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "QueryPassthrough";
    defaultValue = info.getProperty(propName.toLowerCase(), "true").toString();
    descr = "This option passes the query to the SingleStore server as is.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Readonly";
    defaultValue = info.getProperty(propName.toLowerCase(), "false").toString();
    descr = "Toggles read-only access to SingleStore from the provider.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    // The runtimeKey field is not read here, so a key set only through that field is not reported.
    // The value comes from the URL or info alone.
    propName = "RTK";
    defaultValue = info.getProperty(propName.toLowerCase(), "").toString();
    descr = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "Timeout";
    defaultValue = info.getProperty(propName.toLowerCase(), "30").toString();
    descr = "The value in seconds until the connection timeout error is thrown.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "UseConnectionPooling";
    defaultValue = info.getProperty(propName.toLowerCase(), "False").toString();
    descr = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    propName = "ZeroDatesToNull";
    // The final block; once it is added, propList holds all 67 entries.
    defaultValue = info.getProperty(propName.toLowerCase(), "True").toString();
    descr = "Whether or not to return Date and DateTime values consisting of all zeros as NULL.";
    choices = "".split(",");
    isRequired = false;
    if(props.containsKey(propName.toLowerCase())) {
      prop = (ConnectionProperty)props.get(propName.toLowerCase());
      prop.description = descr;
      prop.name = propName;
      prop.required = isRequired;
      prop.choices = choices.length == 1 ? null : choices;
    }
    else {
      prop = new ConnectionProperty(propName, defaultValue, isRequired, descr, choices.length == 1 ? null : choices);
    }
    propList.add(prop);
    
    // Names are reported as each block set them, apart from the trailing-space rule below. Values
    // come from the URL text, then the info value, then the built-in default, in that order of
    // preference.
    for(int i = 0; i < propList.size(); i++) {
      prop = propList.get(i);
      propName = prop.name;
      // User and password names are reported with a trailing space
      if(propName.equalsIgnoreCase("user")) {
        // Exactly one space is appended, so "User" is reported as "User " and "Password" as
        // "Password ".
        propName += " ";
      }
      else if(propName.equalsIgnoreCase("password")) {
        propName += " ";
      }

      // Each entry becomes a new DriverPropertyInfo, and the choices array is passed on by
      // reference, not copied.
      retVal.add(createPropertyInfo(propName, prop.value, prop.required, prop.description, prop.choices));
    }
    // Passing a zero-length array lets toArray allocate one of the right size, and the result
    // keeps propList order.
    return retVal.toArray(new DriverPropertyInfo[0]);
  }
  
  /**
   * Reads the definitions row by row. Column 0 is the name, 3 the value, 4 the comma-separated
   * choices, 5 the description and 6 the required flag, which is true only for a case-insensitive
   * "true". The loop advances the definitions' cursor to its end.
   */
  private DriverPropertyInfo[] describeProperties(PropertyDefinitions defs) {
    List<DriverPropertyInfo> retVal = new ArrayList<DriverPropertyInfo>();
    while(defs.next()) {
      String choicesString = defs.getValue(4);
      // Choices are split only when the text contains a comma. "A,B" becomes two choices, while
      // "A" or "" gives null, the same single-entry rule getPropertyInfo applies.
      retVal.add(createPropertyInfo(defs.getValue(0), defs.getValue(3), defs.getValue(6).equalsIgnoreCase("true"), defs.getValue(5), choicesString.indexOf(",") > -1 ? choicesString.split(",") : null));
    }
    
    return retVal.toArray(new DriverPropertyInfo[retVal.size()]);
  }
   
  /**
   * Copies one value from info into config under propName, which callers pass already lower-cased.
   * A CustomizedLog match is copied as the raw object, and only when present. An InputStream is
   * stored as is. Any other value is stored as its text when present; otherwise the default is
   * stored, and nothing is written when the default is null.
   */
  private static void copyProperty(Hashtable<String, Object> config, String key, Properties info, String propName, String defaultValue) {
    Object value = info.get(propName);
    // This test comes first, so a present CustomizedLog value keeps its object type instead of
    // being turned into text, and an absent one never receives a default.
    if (SettingsUtils.matchesKey("CustomizedLog", propName)) {
        if(info.containsKey(propName)){
            config.put(propName, value);
        }
    } else if (value instanceof InputStream) {
      config.put(propName, value);
    }
    else {
      // containsKey guards the toString call. A Properties table holds no null values, so a
      // present key always gives a non-null value here.
      if(info.containsKey(propName)){
        config.put(propName, value.toString());
      }
      else if(defaultValue != null) {
        config.put(propName, defaultValue);
      }
    }
  }
  
  /**
   * Stores an InputStream under key unchanged and any other value as its text. The value must be
   * non-null; in connect it comes from a Properties entry, so it is.
   */
  private static void putProperty(Hashtable<String, Object> config, String key, Object value) {
	if (value instanceof InputStream) {
	  config.put(key, value);
	}
	else {
      config.put(key,value.toString());
    }
  }
  
  /**
   * Builds the reported entry for one property.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
    // The constructor's value argument is null, but the value is set right after, so the result
    // carries the given value.
    DriverPropertyInfo propertyInfo = new DriverPropertyInfo(name, null);
    propertyInfo.value = value;
    propertyInfo.required = required;
    propertyInfo.description = description;
    propertyInfo.choices = choices;
    return propertyInfo;
  }

  /**
   * Returns false, so the driver does not claim JDBC compliance to callers that check this flag.
   */
  @Override
  public boolean jdbcCompliant() {
    return false;
  }

  /**
   * Always throws SQLFeatureNotSupportedException, so callers get no parent logger from this driver.
   */
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("Not supported yet.");
  }

  /**
   * Mutable holder for one reported property. getPropertyInfo first fills it from a URL option,
   * using the raw key as the name. If a block claims the option, it then overwrites the name,
   * description, required flag and choices and keeps the value. As an inner class, each instance
   * is tied to the driver instance that created it.
   */
  class ConnectionProperty {
    public String name;
    public String value;
    public boolean required;
    public String description;
    public String[] choices;
    public ConnectionProperty(String name, String value, boolean required, String description, String[]choices) {
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }
  }

}
