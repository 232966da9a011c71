/*
 * Base activity. onCreate resolves the view model class from the subclass's type argument and
 * fetches it through ViewModelProvider with ViewModelFactory. It then sets the layout, registers
 * on the default EventBus and calls initViews, and onDestroy unregisters. State views are set up
 * lazily: mLoadManager is created the first time a loading or error state is requested and wraps
 * the root of the content layout.
 */
package com.sy277.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.base.AbsViewModel;
import com.lorvinix.base.TypeArgument;
import com.lorvinix.base.ViewModelFactory;
import com.lorvinix.stateview.ErrorState;
import com.lorvinix.stateview.LoadingState;
import com.sy277.app.core.data.PageStateEvent;
import com.tqzhang.stateview.core.LoadManager;
import com.tqzhang.stateview.core.LoadState;
import com.tqzhang.stateview.stateview.BaseStateControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: sets getLayoutId() as the content, makes mViewModel for the type
 * argument, then calls initViews. State views cover the content once showLoading or showError
 * asks for them; PageStateEvents of getStateEventKey() switch them too.
 */
public abstract class BaseActivity<T extends AbsViewModel> extends SupportActivity {

    protected T mViewModel;
    /**
     * Null until showState first finds a ViewGroup content root; showSuccess does nothing before
     * then.
     */
    private LoadManager mLoadManager;

    public abstract int getLayoutId();

    /** Key of the PageStateEvents meant for this activity; null for none. */
    public Object getStateEventKey() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> vmClass = TypeArgument.of(getClass(), BaseActivity.class, 0);
        // The view model is skipped when the type argument is unresolved, is the bare AbsViewModel
        // or is abstract, leaving mViewModel null.
        if (vmClass != null && vmClass != AbsViewModel.class
                && !java.lang.reflect.Modifier.isAbstract(vmClass.getModifiers())) {
            // A ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes.
            mViewModel = (T) new ViewModelProvider(this, new ViewModelFactory(getApplication()))
                    .get((Class<AbsViewModel>) vmClass);
        }
        // The view model exists before the layout is set and before initViews runs, so initViews
        // can use it.
        setContentView(getLayoutId());
        // Registration happens before initViews, so this activity is subscribed during its own
        // setup.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    /** Sets up the views; subclasses call super first. */
    public void initViews(Bundle state) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStateEvent(PageStateEvent event) {
        Object key = getStateEventKey();
        // An activity without a key ignores every PageStateEvent, and keys are compared with
        // equals.
        if (key == null || !key.equals(event.getEventKey())) return;
        if (PageStateEvent.STATE_SUCCESS.equals(event.getState())) {
            showSuccess();
        } else if (PageStateEvent.STATE_ERROR.equals(event.getState())
                || PageStateEvent.STATE_NO_NETWORK.equals(event.getState())) {
            // No-network is shown the same way as an error; any other state changes nothing.
            showError();
        }
    }

    public void showSuccess() {
        if (mLoadManager != null) mLoadManager.showSuccess();
    }

    public void showLoading() {
        showState(LoadingState.class);
    }

    public void showError() {
        showState(ErrorState.class);
    }

    private void showState(Class<? extends BaseStateControl> state) {
        // A state class that is not registered is ignored, and the content stays visible.
        if (!LoadState.getInstance().isRegistered(state)) return;
        if (mLoadManager == null) {
            // The first child of android.R.id.content is the root of getLayoutId()'s layout.
            View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // A root that is not a ViewGroup cannot host state views, so nothing is shown and
            // mLoadManager stays null.
            if (!(content instanceof ViewGroup)) return;
            mLoadManager = LoadState.getInstance().register((ViewGroup) content);
        }
        mLoadManager.showStateView(state);
    }
}
