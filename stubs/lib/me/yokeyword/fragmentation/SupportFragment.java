/**
 * Stand-in for the Fragmentation library (not served): a fragment that lives on a stack of
 * fragments sharing one container. start() adds on top (hiding the caller), pop() removes the
 * top and shows the one below, handing a startForResult result back to it. Visibility callbacks
 * follow resume/pause, hide/show and the parent's visibility.
 *
 * The stack of a container is the added SupportFragments of that container that were put there
 * by loadRootFragment/start (or started something), in the order the FragmentManager added them.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String TAG = "Fragmentation";
    private static final String KEY_STATE = "fragmentation:state";

    /** The host activity, set in onAttach. */
    protected FragmentActivity _mActivity;

    boolean mInStack;
    private boolean mForResult;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    /**
     * From start() until the main loop runs again. The library starts a fragment asynchronously,
     * so a pop() in the same turn still finds the caller on top and removes it: start(X); pop();
     * puts X in the caller's place.
     */
    private boolean mStarting;

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInited;
    private Bundle mSavedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_STATE);
        if (state != null) {
            mInStack = state.getBoolean("inStack");
            mForResult = state.getBoolean("forResult");
            mRequestCode = state.getInt("requestCode");
            mResultCode = state.getInt("resultCode");
            mResultData = state.getBundle("resultData");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        state.putBoolean("inStack", mInStack);
        state.putBoolean("forResult", mForResult);
        state.putInt("requestCode", mRequestCode);
        state.putInt("resultCode", mResultCode);
        state.putBundle("resultData", mResultData);
        outState.putBundle(KEY_STATE, state);
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init.
        mLazyInited = false;
    }

    // ---- callbacks for subclasses ----

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    // ---- navigation ----

    /** Adds toFragment on top of this fragment's stack (same container) and hides this one. */
    public void start(ISupportFragment toFragment) {
        if (!isAdded()) return;
        if (getId() == 0) {
            // Not in a container (e.g. a headless or pager-managed page): let the parent start it.
            if (getParentFragment() instanceof SupportFragment) {
                ((SupportFragment) getParentFragment()).start(toFragment);
                return;
            }
            throw new IllegalStateException(this + " is not in a container; cannot start " + toFragment);
        }
        SupportFragment to = (SupportFragment) toFragment;
        mInStack = true;
        to.mInStack = true;
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().add(getId(), to, to.getClass().getName());
        if (!isHidden()) ft.hide(this);
        log("start " + to.getClass().getSimpleName() + " from " + getClass().getSimpleName());
        commit(fm, ft);
        mStarting = true;
        new Handler(Looper.getMainLooper()).post(() -> mStarting = false);
    }

    /** Like start; when toFragment is popped, the fragment below it gets onFragmentResult. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mForResult = true;
        to.mRequestCode = requestCode;
        start(to);
    }

    /**
     * Removes the top of this fragment's stack (this one, right after it started another: see
     * mStarting) and shows the one below. With only a root (or no stack), the parent
     * SupportFragment is popped instead, or else the activity finishes.
     */
    public void pop() {
        List<SupportFragment> stack = stack();
        if (!mInStack || stack.size() <= 1) {
            if (getParentFragment() instanceof SupportFragment) {
                ((SupportFragment) getParentFragment()).pop();
            } else if (_mActivity != null && !_mActivity.isFinishing()) {
                log("pop root " + getClass().getSimpleName() + ": finishing activity");
                ActivityCompat.finishAfterTransition(_mActivity);
            }
            return;
        }
        SupportFragment top = mStarting && stack.contains(this) ? this : stack.get(stack.size() - 1);
        int index = stack.indexOf(top);
        SupportFragment below = index > 0 ? stack.get(index - 1) : null;
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().remove(top);
        if (below != null && index == stack.size() - 1) ft.show(below);
        log("pop " + top.getClass().getSimpleName());
        commit(fm, ft);
        if (top.mForResult && below != null) {
            top.mForResult = false;
            below.onFragmentResult(top.mRequestCode, top.mResultCode, top.mResultData);
        }
    }

    /** The fragment below this one in its stack, or null. */
    public ISupportFragment getPreFragment() {
        List<SupportFragment> stack = stack();
        int index = stack.indexOf(this);
        return index > 0 ? stack.get(index - 1) : null;
    }

    /** The top of this fragment's stack, or null when it is in none. */
    public ISupportFragment getTopFragment() {
        List<SupportFragment> stack = stack();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    // ---- soft input ----

    public void hideSoftInput() {
        if (_mActivity == null) return;
        View view = _mActivity.getCurrentFocus();
        if (view == null) view = getView();
        if (view == null) view = _mActivity.getWindow().getDecorView();
        InputMethodManager imm =
                (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(final View view) {
        if (view == null || _mActivity == null) return;
        final InputMethodManager imm =
                (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        view.requestFocus();
        // Posted so the view is attached and focused when the keyboard is asked for.
        view.post(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    // ---- internals ----

    private List<SupportFragment> stack() {
        if (!isAdded() || getId() == 0) return Collections.emptyList();
        return stackOf(getParentFragmentManager(), getId());
    }

    static List<SupportFragment> stackOf(FragmentManager fm, int containerId) {
        List<SupportFragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).mInStack
                    && f.getId() == containerId && !f.isRemoving()) {
                list.add((SupportFragment) f);
            }
        }
        return list;
    }

    /**
     * Back key for the visible fragments of fm, deepest child first. Returns false when nothing
     * in fm handled it.
     */
    static boolean dispatchBackPressed(FragmentManager fm, boolean topLevel) {
        SupportFragment top = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).mSupportVisible) {
                top = (SupportFragment) f;
            }
        }
        if (top == null) return false;
        if (dispatchBackPressed(top.getChildFragmentManager(), false)) return true;
        if (top.onBackPressedSupport()) return true;
        // A top-level root pops too: its pop finishes the activity.
        if (top.mInStack && (topLevel || top.stack().size() > 1)) {
            top.pop();
            return true;
        }
        return false;
    }

    /** Commits now, or right after the transaction that is running when called from inside one. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isDestroyed()) return;
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // The running transaction picks up the queued one when it finishes.
        }
    }

    private void updateVisibility() {
        boolean visible = mResumed && !isHidden() && isParentVisible();
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).updateVisibility();
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) return true;
        if (parent instanceof SupportFragment) return ((SupportFragment) parent).mSupportVisible;
        return !parent.isHidden();
    }

    private static void log(String msg) {
        if (Fragmentation.getDefault().isDebug()) Log.d(TAG, msg);
    }
}
