/**
 * Stand-in for the CouponView library (not served): a LinearLayout; the library's cut-out edges
 * are not drawn.
 */
package yyydjk.com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponView extends LinearLayout {
    /**
     * Unlike the library, this stub ignores the view's custom XML attributes.
     */
    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
