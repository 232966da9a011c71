package com.sy277.app.core.view.currency;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyMainTest {
    /** All of the user's coin records, then each type on its tab. */
    @Test
    public void recordsByType() throws Exception {
        PayScreens s = new PayScreens().open(new CurrencyMainFragment());
        RecyclerView list = s.view(R.id.rv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        RadioGroup tabs = s.view(R.id.rg_tabs);
        tabs.check(3);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        PayScreens.idle();
        assertEquals("-30.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        tabs.check(2);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
    }
}
