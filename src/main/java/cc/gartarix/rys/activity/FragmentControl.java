/*
 * Keeps a process-wide static registry of XFragment instances that callers add and remove, and
 * finds one by its exact class.
 */
package cc.gartarix.rys.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 管理
 * 保存已添加的 XFragment，可按类取回对应实例。
 */
public class FragmentControl {
    private static List<XFragment> mBaseFragments = new ArrayList<>();

    public static void add(XFragment baseFragment) {
        mBaseFragments.add(baseFragment);
    }

    /**
     * Removes one matching entry. Adding the same fragment twice leaves a copy in the list.
     */
    public static void remove(XFragment baseFragment) {
        mBaseFragments.remove(baseFragment);
    }

    /**
     * Returns the first registered instance whose runtime class equals fragmentClass exactly, so
     * subclasses do not match. Returns null if none matches.
     */
    public static XFragment getFragment(Class fragmentClass) {
        for (XFragment fragment : mBaseFragments) {
            if (fragment.getClass() == fragmentClass) {
                return fragment;
            }
        }
        return null;
    }

}
