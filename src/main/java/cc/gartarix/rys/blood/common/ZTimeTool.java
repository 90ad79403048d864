/*
 * Formats the current time with the given pattern and default locale; a new SimpleDateFormat per
 * call means no formatter is shared between calls.
 */
package cc.gartarix.rys.blood.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZTimeTool {
    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
