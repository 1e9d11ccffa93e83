/*
 * Entry point of the picker: it holds the launching Activity and an optional Fragment through weak
 * references and hands itself to a SelectionBuilder created by choose. SelectionBuilder.start
 * reads them back through the package-private getters.
 */
package library.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * 入口类
 *
 */
public final class PictureSelector {

    /**
     * Weak references keep a pending selector from holding the Activity alive. Once it is
     * collected, getActivity returns null and start returns without launching anything.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity) {
        this(activity, null);
    }

    /**
     * from passes a null fragment, so the fragment reference holds null and start falls back to
     * the activity.
     */
    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static PictureSelector from(Activity activity) {
        return new PictureSelector(activity);
    }

    @Nullable
    Activity getActivity() {
        return activity.get();
    }

    @Nullable
    Fragment getFragment() {
        return fragment != null ? fragment.get() : null;
    }

    /**
     * Returns null when the intent carries no such extra.
     */
    public static List<String> obtainPathResult(Intent intent) {
        return intent.getStringArrayListExtra("extra_result_selection_path");
    }

    public SelectionBuilder choose(Set<MimeType> mimeTypes) {
        // Defaults mediaTypeExclusive to true.
        return choose(mimeTypes, true);
    }

    public SelectionBuilder choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionBuilder(this, mimeTypes, mediaTypeExclusive);
    }

}
