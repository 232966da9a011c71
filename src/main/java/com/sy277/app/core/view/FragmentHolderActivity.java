package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * An activity showing one page as the root of its own fragment stack. The page instance is handed
 * over in memory; if the process was restarted meanwhile, a new one is made from its class and
 * arguments. Popping the root closes the activity. Opened for a result, it returns what the root
 * page passed to setFragmentResult (as the result code and the extras).
 */
public class FragmentHolderActivity extends BaseActivity {

    private static final String EXTRA_KEY = "fragment_holder:key";
    private static final String EXTRA_CLASS = "fragment_holder:class";
    private static final String EXTRA_ARGS = "fragment_holder:args";
    private static final String EXTRA_RESULT = "fragment_holder:result";

    /**
     * Pages waiting for their activity, stored by key. Each entry is removed when the activity
     * reads it. Access is guarded by synchronizing on the map itself.
     */
    private static final Map<String, ISupportFragment> PENDING = new HashMap<>();
    /**
     * Keys are unique within the process, so two pages opened at the same time can't swap.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private ISupportFragment mRoot;

    public static void startFragmentInActivity(Context context, ISupportFragment fragment) {
        Intent intent = intentFor(context, fragment);
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public static void startFragmentForResult(Activity activity, ISupportFragment fragment, int requestCode) {
        activity.startActivityForResult(intentFor(activity, fragment), requestCode);
    }

    /** The result reaches from's onActivityResult (BaseFragment hands it to onFragmentResult). */
    @SuppressWarnings("deprecation")
    public static void startFragmentForResult(Fragment from, ISupportFragment fragment, int requestCode) {
        from.startActivityForResult(intentFor(from.requireContext(), fragment), requestCode);
    }

    /** Whether data is a result of a page opened by startFragmentForResult. */
    public static boolean isFragmentResult(Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_RESULT, false);
    }

    private static Intent intentFor(Context context, ISupportFragment fragment) {
        // The key finds the live instance. The class name and arguments also go into the intent so
        // the page can be rebuilt after the process restarts.
        String key = String.valueOf(SEQ.incrementAndGet());
        synchronized (PENDING) {
            PENDING.put(key, fragment);
        }
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_CLASS, fragment.getClass().getName());
        Bundle args = ((Fragment) fragment).getArguments();
        // Without arguments, a rebuilt page gets null arguments.
        if (args != null) intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_holder;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        // A caller waiting for a result gets one even when the page sets none.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_RESULT, true));
        Intent intent = getIntent();
        ISupportFragment root;
        synchronized (PENDING) {
            // The entry is removed even on a restore, so the map never keeps an instance whose
            // activity no longer needs it.
            root = PENDING.remove(intent.getStringExtra(EXTRA_KEY));
        }
        if (state != null) {
            // The stack came back with the activity's state.
            return;
        }
        // After a process restart the map is empty, so the page is rebuilt from the intent.
        if (root == null) root = recreate(intent);
        if (root == null) {
            // With nothing to show, the activity closes instead of staying empty.
            finish();
            return;
        }
        mRoot = root;
        loadRootFragment(R.id.fl_fragment_holder_container, root);
    }

    /** A new page from the class and arguments in the intent, or null. */
    private ISupportFragment recreate(Intent intent) {
        String className = intent.getStringExtra(EXTRA_CLASS);
        if (className == null) return null;
        try {
            FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
            // The manager's fragment factory is used so that a custom factory applies. The default
            // one needs a public no-argument constructor.
            Fragment fragment = factory.instantiate(getClassLoader(), className);
            fragment.setArguments(intent.getBundleExtra(EXTRA_ARGS));
            // Only a SupportFragment can be loaded as the root. Anything else counts as not
            // rebuildable.
            return fragment instanceof SupportFragment ? (ISupportFragment) fragment : null;
        } catch (RuntimeException e) {
            // instantiate throws when the class is missing or can't be constructed.
            return null;
        }
    }

    /** Called by the root page's setFragmentResult: it becomes this activity's result. */
    public void setRootResult(ISupportFragment fragment, int resultCode, @Nullable Bundle data) {
        // Only the root page sets the result. Pages pushed above it are ignored.
        if (fragment != root()) return;
        Intent result = new Intent().putExtra(EXTRA_RESULT, true);
        // The extras sit beside the EXTRA_RESULT flag, so a key with the same name in data would
        // replace it.
        if (data != null) result.putExtras(data);
        setResult(resultCode, result);
    }

    private ISupportFragment root() {
        if (mRoot == null) {
            // After a restore: the first page of the container is the root.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fl_fragment_holder_container && f instanceof ISupportFragment) {
                    mRoot = (ISupportFragment) f;
                    break;
                }
            }
        }
        return mRoot;
    }
}
