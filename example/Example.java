/*
 * Stores key=value program arguments in a properties file via DataSourceUtil, then prints what
 * reading that file back returns.
 */
import com.selvivik.bundle.datasource.info.DataSourceUtil;

import java.util.HashMap;
import java.util.Map;

public class Example {
	public static void main(String[] args) {
		Map<String,String> map = new HashMap<String,String>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			// Splits at the first '=', so "a=b=c" gives key a and value b=c.
			map.put(arg.substring(0, eq), arg.substring(eq + 1));
		}
		DataSourceUtil.writeProp("datasource.properties", map);
		System.out.println(DataSourceUtil.readProp("datasource.properties"));
	}
}
