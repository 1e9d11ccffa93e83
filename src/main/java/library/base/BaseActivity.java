/*
 * A subclass supplies a content layout and, optionally, a title. onCreate either stacks the
 * toolbar above the content or uses the content alone. It then binds ButterKnife views and runs
 * the three init hooks, so the hooks always see a bound layout. The toolbar's back button calls
 * navigateBack, which subclasses may override.
 */
package library.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lays out the content under a title bar when the screen has a title, binds the views, then runs
 * initViews, initListeners and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    private TextView titleView;
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 0 shows no title bar.
     */
    @StringRes
    protected int getTitleResId() {
        return 0;
    }

    @LayoutRes
    protected int getToolbarLayoutId() {
        return R.layout.base_toolbar;
    }

    protected int getToolbarId() {
        return R.id.toolbar;
    }

    protected int getTitleId() {
        return R.id.title_tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title resource of 0 skips the toolbar and uses the content layout as is.
        if (getTitleResId() != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(getLayoutInflater().inflate(getToolbarLayoutId(), root, false));
            // A height of 0 with weight 1 makes the content fill all the space below the toolbar.
            root.addView(getLayoutInflater().inflate(getContentLayoutId(), root, false),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
            // A custom toolbar layout may lack these ids, in which case the views are null; the
            // null checks below allow for that.
            toolbar = findViewById(getToolbarId());
            titleView = findViewById(getTitleId());
            if (titleView != null) {
                titleView.setText(getTitleResId());
            }
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateBack();
                    }
                });
            }
        } else {
            setContentView(getContentLayoutId());
        }
        // Binding must come after setContentView, so the views exist, and before initViews, which
        // may use them.
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
        initData();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * The title bar's back button.
     */
    protected void navigateBack() {
        finish();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleText(String title) {
        // Without a title bar this call does nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
