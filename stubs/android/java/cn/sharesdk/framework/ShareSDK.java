package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ShareSDK sharing and sign-in service: no real service here. Platforms by name;
 * what was shared is recorded in sharedLog() ("platformName|title|url"); sign-in succeeds only for
 * an account that a test or the launcher has set with setSignedInAccount.
 */
public class ShareSDK {
    private static final List<String> sShared = new ArrayList<>();
    private static final Map<String, String[]> sAccounts = new HashMap<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setSignedInAccount(String platformName, String unionid, String openid) {
        if (unionid == null) {
            sAccounts.remove(platformName);
        } else {
            sAccounts.put(platformName, new String[]{unionid, openid});
        }
    }

    public static List<String> sharedLog() {
        return sShared;
    }

    static String[] account(String platformName) {
        return sAccounts.get(platformName);
    }
}
