/*
 * Builds the baseData value: a JSON object with one token entry, taken from the saved token
 * preference or an empty string when none is saved.
 */
package cc.gartarix.rys.net.utils;

import cc.gartarix.rys.utils.GsonUtils;

import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseDataUtil {
    public static String getBaseData() {
        Map<String, String> baseData = new HashMap<>();
        String token= (String) XPreferencesUtils.get("token","");
        baseData.put("token", token);
        return GsonUtils.serializedToJson(baseData);
    }

}
