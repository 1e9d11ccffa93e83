/*
 * Full-screen picture viewer in a ViewPager. start packs the picture list and the start index into
 * the intent. initData reads them back, builds one ImageView per page on demand, and loads each
 * page with Glide. Pages leaving the pager's range have their load cleared and their view removed.
 */
package com.lanrenor.common.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrenor.common.R;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;

/**
 * Shows pictures (URLs or local paths) full screen, one a page, starting at the given one;
 * swiping moves between them.
 */
public class ShowPictureActivity extends BaseActivity {
    private static final String EXTRA_PICTURES = "pictures";
    private static final String EXTRA_INDEX = "index";

    private ViewPager pager;

    /**
     * Copies the list into an ArrayList, which putStringArrayListExtra requires, so later changes
     * to the caller's list do not affect the viewer.
     */
    public static void start(Context context, int index, List<String> pictures) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putStringArrayListExtra(EXTRA_PICTURES, new ArrayList<>(pictures));
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.show_picture_pager);
    }

    @Override
    protected void initData() {
        final List<String> pictures = getIntent().getStringArrayListExtra(EXTRA_PICTURES);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is fixed to the list read from the intent.
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide.with(this activity) ties the load to the activity's lifecycle, so it stops
                // when the activity is destroyed.
                Glide.with(ShowPictureActivity.this).load(pictures.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Cancels any load still pending for this page before its view is dropped.
                Glide.clear((View) object);
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the index is known to the pager. ViewPager clamps it into
        // 0..count-1, so an index that is too large opens the last picture.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
