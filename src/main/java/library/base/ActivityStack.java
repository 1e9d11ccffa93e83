/*
 * A single process-wide list that BaseApplication's lifecycle callbacks fill on creation and empty
 * on destruction. The last entry is the most recently created activity that is still alive.
 */
package library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * These methods are package-private, so only code in library.base changes the list.
     */
    void push(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public int size() {
        return activities.size();
    }

    public void finishAll() {
        // The loop runs over a copy, so activities removed while finishing cannot disturb it. Each
        // activity stays listed until it is actually destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
