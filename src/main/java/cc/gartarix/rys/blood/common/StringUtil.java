/*
 * Rounds to one decimal with a dot separator, e.g. 36.66 gives 36.7.
 */
package cc.gartarix.rys.blood.common;

import java.util.Locale;

public class StringUtil {
    public static String formatTo1(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
