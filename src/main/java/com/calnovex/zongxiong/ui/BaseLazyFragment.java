package com.calnovex.zongxiong.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the home screen's fragments: inflates the layout the subclass names, calls
 * onFragmentFirstVisible once when the fragment is first shown (resumed and not hidden, or
 * un-hidden by show/hide), registers with EventBus on request and shows the activity's loading dialog.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isFirstVisible = true;

    /** Fills the subclass's data; runs in onCreate, before the view is made. */
    protected abstract void initData();

    /** The layout inflated as the fragment's view. */
    public abstract int getContentViewLayoutId();

    /** Called once, the first time the fragment is visible to the user. */
    protected abstract void onFragmentFirstVisible();

    /** Sets up listeners once the view exists. */
    protected abstract void initListener();

    /** Whether the fragment receives EventCenter events from EventBus. */
    public abstract boolean isRegisterEventBus();

    /** Handles an EventCenter event (only when isRegisterEventBus is true). */
    protected abstract void onReceiverEvent(EventCenter eventCenter);

    /** The view that a loading indicator would cover, or null. */
    public abstract View getLoadingTargeView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEvent(EventCenter eventCenter) {
        if (eventCenter != null) {
            onReceiverEvent(eventCenter);
        }
    }

    /**
     * Shows the loading dialog of the activity holding this fragment.
     */
    public void showLoading(Context context) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(context);
        }
    }

    /**
     * Closes the activity's loading dialog; the fragment may be detached by then.
     */
    public void dissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
