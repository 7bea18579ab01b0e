/*
 * Wires FeedBackActivity's views when ButterKnife.bind runs. The two-argument constructor finds
 * the title and text field in the given root view and stores them in the activity's fields. It
 * then gives the back icon and the submit button debouncing listeners, and both pass the clicked
 * view to onViewClicked, which switches on its id. unbind clears those fields and listeners and
 * may run only once.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

/**
 * Binds FeedBackActivity's title and text field, and routes the back icon and the submit button
 * to onViewClicked.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FeedBackActivity target;

    private View ivTitleBarBackView;
    private View btnFeedbackSubmitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With only an activity, the window's decor view is the root searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
        ivTitleBarBackView = view;
        // Repeated taps within the listener's debounce window are dropped before reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onViewClicked'");
        btnFeedbackSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBarTitle = null;
        target.etFeedbackContent = null;

        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
        btnFeedbackSubmitView.setOnClickListener(null);
        btnFeedbackSubmitView = null;
    }
}
