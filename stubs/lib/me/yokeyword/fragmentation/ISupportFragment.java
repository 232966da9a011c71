/**
 * Stand-in for the Fragmentation library (not served): the fragment contract. SupportFragment
 * is the only implementation.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    /** Called once per view, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    /** Return true when the fragment consumed the back key. */
    boolean onBackPressedSupport();

    /** Result handed back when the fragment is popped, see startForResult. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
