package cc.gartarix.rys.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live XActivity instances in creation order; each adds itself in onCreate and leaves in
 * onDestroy.
 */
public class XActivityStack {
    private static final XActivityStack mInstance = new XActivityStack();
    public List<Activity> activitys = new ArrayList<>();

    public static XActivityStack getInstance() {
        return mInstance;
    }

    public void add(Activity activity) {
        activitys.add(activity);
    }

    public void remove(Activity activity) {
        activitys.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activitys)) {
            activity.finish();
        }
        activitys.clear();
    }
}
