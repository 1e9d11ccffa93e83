/*
 * Fluent builder that writes picker settings into a SelectionSpec and launches MatisseActivity for
 * a result. The constructor resets the spec through getCleanInstance and records the mime types.
 * Each setter then changes one field and returns this so calls can be chained, and start ends the
 * chain. The launched intent carries no extras, so the settings are held only in spec.
 */
package library.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Set;

import library.picture.engine.ImageEngine;
import library.picture.filter.Filter;
import library.picture.internal.entity.SelectionSpec;
import library.picture.ui.MatisseActivity;

public class SelectionBuilder {

    private final PictureSelector selector;
    private final SelectionSpec spec;

    SelectionBuilder(PictureSelector selector, @NonNull Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.selector = selector;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypes = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
        spec.sortOrder = -1;
    }

    /**
     * 设置主题
     *
     * @param themeId 主题
     */
    public SelectionBuilder setTheme(@StyleRes int themeId) {
        spec.theme = themeId;
        return this;
    }

    /**
     * 设置是否计数
     *
     * @param countable 是否计数
     */
    public SelectionBuilder setCountable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /**
     * 设置所选项最大个数
     *
     * @param maxSelectable 最大个数
     */
    public SelectionBuilder setMaxSelectable(int maxSelectable) {
        // A count of zero or below throws IllegalArgumentException before spec is touched.
        if (maxSelectable < 1)
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        // Rejects the call when per-type limits are already positive on spec, so the overall limit
        // cannot be combined with them.
        if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0)
            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * 设置过滤条件
     *
     * @param filter 过滤条件
     */
    public SelectionBuilder addFilter(@NonNull Filter filter) {
        // The list is created on the first call, and filters then accumulate in insertion order
        // across calls.
        if (spec.filters == null) {
            spec.filters = new ArrayList<>();
        }
        // The null check runs after the list is created, so a rejected first filter still leaves
        // spec.filters empty but non-null.
        if (filter == null)
            throw new IllegalArgumentException("filter cannot be null");
        spec.filters.add(filter);
        return this;
    }

    /**
     * Whether to show the original photo option.
     *
     * @param enable Whether to show it or not.
     */
    public SelectionBuilder setShowOriginal(boolean enable) {
        spec.showOriginal = enable;
        return this;
    }

    /**
     * Screen orientation.
     *
     * @param orientation Orientation value.
     */
    public SelectionBuilder setRequestedOrientation(int orientation) {
        spec.requestedOrientation = orientation;
        return this;
    }

    /**
     * 设置图片加载引擎
     *
     * @param engine 图片加载引擎
     */
    public SelectionBuilder setImageEngine(ImageEngine engine) {
        spec.imageEngine = engine;
        return this;
    }

    /**
     * 开始
     *
     * @param requestCode 请求码
     */
    public void start(int requestCode) {
        // Returns silently when the Activity has been collected, so no picker opens and no result
        // arrives.
        Activity activity = selector.getActivity();
        if (null == activity) return;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = selector.getFragment();
        // When a fragment is present, it receives the result instead of the activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
