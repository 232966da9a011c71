/**
 * Stand-in for the Fragmentation library (not served): an activity hosting SupportFragment
 * stacks. The back key goes to onBackPressedSupport, which lets the visible fragments handle it
 * or pop, and finishes the activity when only a root is left.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onBackPressed() and the system back both reach the dispatcher, hence this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedSupport();
            }
        });
    }

    /**
     * The top visible fragment (deepest child first) may consume the key; otherwise the top of a
     * stack is popped, and a root alone finishes the activity.
     */
    public void onBackPressedSupport() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager(), true)) {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Puts toFragment into the container as the root of its stack. Skipped when the container
     * already holds a stack restored with the activity's state.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (!SupportFragment.stackOf(fm, containerId).isEmpty()) return;
        SupportFragment to = (SupportFragment) toFragment;
        to.mInStack = true;
        SupportFragment.commit(fm, fm.beginTransaction()
                .add(containerId, to, to.getClass().getName()));
    }
}
