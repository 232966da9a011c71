/*
 * Hosts the home screen's row of up to five tabs, each backed by a child list fragment that is
 * created on first use, added once, and then shown or hidden. Tab order comes from AppModel's
 * frame ids, with a built-in default, and id 5 is appended when missing. Each tab view stores its
 * id as a tag, and a click restyles the row and maps that id to a child. On start it binds the
 * layout, selects the first tab, applies an optional cached header image and asks the view model
 * whether a returning-user dialog or floating button applies; that check runs again after
 * re-login.
 */
package com.sy277.app.core.view.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.DragView1;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnMainPageChangeListener;
import com.sy277.app.core.tool.utilcode.ScreenUtils;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.vm.main.MainViewModel;
import com.sy277.app.databinding.FragmentMainBinding;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sdcard.SdCardManager;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.dlg.OldUserBackDlgHelper;
import com.sy277.app1.core.view.main.LDMainGamePageFragment;
import com.sy277.app1.core.view.main.NewMainGamePageFragment;
import com.sy277.app1.model.main.OldUserBackVo;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainFragment extends BaseFragment<MainViewModel> {

    private FragmentMainBinding bd;

    /**
     * Children are cached by frame id and reused: fragment1 for 1234, fragment2 for 1, fragment3
     * for 2, fragment4 for 3 and fragment5 for 5.
     */
    BaseListFragment fragment1;
    BaseListFragment fragment2;
    BaseListFragment fragment3;
    BaseListFragment fragment4;

    BaseListFragment fragment5;
    /**
     * The child currently shown; it stays null until the first tab switch.
     */
    private BaseListFragment mContent;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public Object getStateEventKey() {
        //想接收的EventBus事件key
        return null;
    }


    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);

        bd = FragmentMainBinding.bind(getRootView());
        showSuccess();
        bindView();
        setAppStyle();
        getOldUserBack();
    }

    /**
     * Zero-based slot of the selected tab (tab 1 gives 0), compared with the position passed to
     * changeColor.
     */
    private int currentIndex = 0;


    /**
     * Enlarges and bolds the chosen tab's text and shows only its indicator view. Tab 3 uses sizes
     * two units larger than the others (22/19 instead of 20/17).
     */
    private void setCheckStyle(int i) {
        bd.tvTab1.setTextSize(i == 1 ? 20 : 17);
        bd.tvTab2.setTextSize(i == 2 ? 20 : 17);
        bd.tvTab3.setTextSize(i == 3 ? 22 : 19);
        bd.tvTab4.setTextSize(i == 4 ? 20 : 17);
        bd.tvTab5.setTextSize(i == 5 ? 20 : 17);

        bd.tvTab1.getPaint().setFakeBoldText(i == 1);
        bd.tvTab2.getPaint().setFakeBoldText(i == 2);
        bd.tvTab3.getPaint().setFakeBoldText(i == 3);
        bd.tvTab4.getPaint().setFakeBoldText(i == 4);
        bd.tvTab5.getPaint().setFakeBoldText(i == 5);


        bd.vTab1.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        bd.vTab2.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        bd.vTab3.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        bd.vTab4.setVisibility(i == 4 ? View.VISIBLE : View.GONE);
        bd.vTab5.setVisibility(i == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * The click listeners cast each tab's tag to Integer, so setViewPagerContent must tag the tabs
     * before any click happens.
     */
    private void bindView() {
        setViewPagerContent();
        bd.rlTab1.setOnClickListener(v -> {
            setCheckStyle(1);
            initFragment(1, (Integer) bd.rlTab1.getTag());
        });

        bd.rlTab2.setOnClickListener(v -> {
            setCheckStyle(2);
            initFragment(2, (Integer) bd.rlTab2.getTag());
        });

        bd.rlTab3.setOnClickListener(v -> {
            setCheckStyle(3);
            initFragment(3, (Integer) bd.rlTab3.getTag());
        });

        bd.rlTab4.setOnClickListener(v -> {
            setCheckStyle(4);
            initFragment(4, (Integer) bd.rlTab4.getTag());
        });
        bd.rlTab5.setOnClickListener(v -> {
            setCheckStyle(5);
            initFragment(5, (Integer) bd.rlTab5.getTag());
        });
        // Selecting the first slot at startup shows its child straight away.
        bd.rlTab1.performClick();
    }

    private void setViewPagerContent() {
        List<Integer> list = AppModel.INSTANCE.getFrame();
        // With no configured frame ids, the default order is 1234, 1, 2, 3, 5.
        if (null == list || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(1234);
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(5);
        }
        // Id 5 is appended when it is absent, so a configured list [1, 2] becomes tabs [1, 2, 5].
        if(!list.contains(5)){
            list.add(5);
        }
        // Only the first five ids get a tab, and any extra entries are ignored. Tab views beyond
        // the list's length are not touched here.
        for (int i = 0; i < list.size(); i++) {
            String title = getTitle(list, i);
            if (i == 0) {
                bd.rlTab1.setTag(list.get(0));
                bd.tvTab1.setText(title);
                bd.rlTab1.setVisibility(View.VISIBLE);
                bd.rlTab1.setEnabled(true);
            } else if (i == 1) {
                bd.rlTab2.setTag(list.get(1));
                bd.tvTab2.setText(title);
                bd.rlTab2.setVisibility(View.VISIBLE);
                bd.rlTab2.setEnabled(true);
            } else if (i == 2) {
                bd.rlTab3.setTag(list.get(2));
                bd.tvTab3.setText(title);
                bd.rlTab3.setVisibility(View.VISIBLE);
                bd.rlTab3.setEnabled(true);
            } else if (i == 3) {
                bd.rlTab4.setTag(list.get(3));
                bd.tvTab4.setText(title);
                bd.rlTab4.setVisibility(View.VISIBLE);
                bd.rlTab4.setEnabled(true);
            } else if (i == 4) {
                bd.rlTab5.setTag(list.get(4));
                bd.tvTab5.setText(title);
                bd.rlTab5.setVisibility(View.VISIBLE);
                bd.rlTab5.setEnabled(true);
            }
        }
    }

    /**
     * Maps a frame id to its tab label. Id 3 uses the literal "H5", and any unknown id falls back
     * to the jingpingfuli string.
     */
    private String getTitle(List<Integer> list, int i) {
        int id = list.get(i);
        if (id == 1234) {
            return getS(R.string.tuijian);
        }
        if (id == 1) {
            return getS(R.string.fuliban);
        }
        if (id == 2) {
            return getS(R.string.dizhisizhe);
        }
        if (id == 3) {
            return "H5";
        }
        if (id == 5) {
            return getS(R.string.xianshizhekou);
        }
        return getS(R.string.jingpingfuli);
    }

    /**
     * Reads the cached header-style JSON from the menu directory. If it holds header info, the top
     * background image is drawn; otherwise the image is hidden, which also covers a missing cache
     * entry because Gson returns null for null input. A null menu directory skips styling
     * entirely, and any exception is only logged.
     */
    private void setAppStyle() {
        final File menuDir = SdCardManager.getFileMenuDir(_mActivity);
        if (menuDir == null) return;
        if (!menuDir.exists()) {
            menuDir.mkdirs();
        }
        try {
            ACache aCache = ACache.get(menuDir);
            String cacheStyle = aCache.getAsString("APP_STYLE_CONFIGS_JSON_KEY");
            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>(){}.getType();
            SplashVo.AppStyleVo.DataBean appStyleBean = new Gson().fromJson(cacheStyle, type);
            if (appStyleBean != null && appStyleBean.getApp_header_info() != null) {
                setAppStyleInfo(appStyleBean);
            } else {
                setAppDefaultStyle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the tab slot (1-5) and id is the frame id from that tab's tag. An id outside 1, 2, 3, 5
     * and 1234 still moves currentIndex but keeps the current child on screen.
     */
    private void initFragment(int i, int id) {
        currentIndex = i - 1;

        switch (id) {
            case 1:
                if (fragment2 == null) {
                    fragment2 = MainGamePageFragment.newInstance(1);
                }
                changeTabFragment(fragment2);
                break;
            case 2:
                if (fragment3 == null) {
                    fragment3 = MainGamePageFragment.newInstance(2);
                }
                changeTabFragment(fragment3);
                break;
            case 3:
                if (fragment4 == null) {
                    fragment4 = MainGamePageFragment.newInstance(3);
                }
                changeTabFragment(fragment4);
                break;
            case 5:
                if (fragment5 == null) {
                    fragment5 = new LDMainGamePageFragment();
                }
                changeTabFragment(fragment5);
                break;
            case 1234:
                if (fragment1 == null) {
                    fragment1 = new NewMainGamePageFragment();
                }
                changeTabFragment(fragment1);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the current child, then adds the target to childContainer the first time or shows it
     * again on later visits. Hidden children therefore stay alive across switches. Choosing the
     * child already shown does nothing, and commitAllowingStateLoss lets the switch run even after
     * state has been saved.
     */
    private void changeTabFragment(BaseListFragment tarFragment) {
        if (mContent == tarFragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!tarFragment.isAdded()) {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.add(R.id.childContainer, tarFragment).commitAllowingStateLoss();
        } else {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.show(tarFragment).commitAllowingStateLoss();
        }
        mContent = tarFragment;
    }

    private void setAppDefaultStyle() {
        bd.ivTopBg.setImageBitmap(null);
        bd.ivTopBg.setVisibility(View.GONE);
    }

    /**
     * Scales the cached top image to full screen width while keeping its aspect ratio: a 750×300
     * bitmap on a 1080 px screen gets a height of 300/750×1080 = 432 px. A missing or undecodable
     * file ends in the catch block, which hides the image.
     */
    private void setAppStyleInfo(SplashVo.AppStyleVo.DataBean appStyleBean) {
        if (appStyleBean == null) return;
        try {
            setStatusBar(0);
            int layoutWidth, layoutHeight;
            bd.ivTopBg.setVisibility(View.VISIBLE);
            final File defaultDir = SdCardManager.getFileMenuDir(_mActivity);
            final String filename = "img_main_page_top_bg.png";
            File imgFile = new File(defaultDir, filename);
            String absolutePath = imgFile.getPath();
            Bitmap myBitmap = BitmapFactory.decodeFile(absolutePath);
            int width = myBitmap.getWidth();
            int height = myBitmap.getHeight();
            layoutWidth = ScreenUtils.getScreenWidth(_mActivity);
            layoutHeight = (int) (height * 1.0f / width * layoutWidth);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layoutHeight);
            bd.ivTopBg.setLayoutParams(layoutParams);
            bd.ivTopBg.setImageBitmap(myBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            setAppDefaultStyle();
        }
    }

    /**
     * Scrolls the visible child's list back to its top. It does nothing before a child has been
     * shown, and exceptions are only logged.
     */
    public void backToRecyclerTop() {
        try {
            if (mContent != null) {
                mContent.listBackTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnMainPageChangeListener onMainPageChangeListener;

    public void setOnMainPageChangeListener(OnMainPageChangeListener onMainPageChangeListener) {
        this.onMainPageChangeListener = onMainPageChangeListener;
    }

    /**
     * Only the currently selected position recolors the background view, so colors reported for
     * other tab positions are dropped.
     */
    public void changeColor(int position, int color) {
        if (position == currentIndex) {
            bd.vBg.setBackgroundColor(color);
        }
    }

    /**********************************
     * 老用户返利 START
     *********************************/
    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        getOldUserBack();
    }

    /**
     * Runs only for a logged-in user. Type "1" shows the reward dialog a single time, and its
     * callback requests the reward for the record id. Type "3" shows the return dialog while
     * NEW_USER_COME_BACK is false, and always adds the floating button. Other types, failed
     * responses and null data do nothing.
     */
    private void getOldUserBack() {
        if (UserInfoModel.getInstance().isLogined()) {
            mViewModel.getOldUserBackReward(new OnBaseCallback<OldUserBackVo>() {
                @Override
                public void onSuccess(OldUserBackVo data) {
                    if (data != null && data.isStateOK()) {
                        OldUserBackVo.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            if (Objects.equals(dataBean.getType_id(), "1")) {
                                // 弹窗
                                boolean alreadyShowed = MMKV.defaultMMKV().decodeBool(MmkvKeys.SHOW_OLD_USER_BACK, false);
                                if (!alreadyShowed) {
                                    // The flag is stored before the dialog opens, so the dialog
                                    // will not come back even if it is closed without the callback
                                    // firing.
                                    MMKV.defaultMMKV().encode(MmkvKeys.SHOW_OLD_USER_BACK, true);
                                    new OldUserBackDlgHelper().showDlg(_mActivity, dataBean, () -> {
                                        if (mViewModel != null)
                                            mViewModel.getOldUserReward(dataBean.getMt_record_id());
                                        return null;
                                    });
                                }
                            } else if (Objects.equals(dataBean.getType_id(), "3")) {
                                // 新用户回归
                                if (!MMKV.defaultMMKV().decodeBool(MmkvKeys.NEW_USER_COME_BACK, false)) {
                                    new OldUserBackDlgHelper().showNewDlg(_mActivity, dataBean);
                                }
                                showFloat();
                            }
                        }
                    }
                }
            });
        }
    }

    /**********************************
     * 老用户返利 END
     *********************************/

    private DragView1 mDragView = null;

    /**
     * Shows the draggable button built from the float_come_back drawable, which must be a
     * BitmapDrawable for the cast to hold. A tap opens NewKeFuCenterFragment, and after 3000 ms
     * the view's sleep is called.
     */
    private void showFloat() {
        mDragView = findViewById(R.id.dragView);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.float_come_back);
        mDragView.setBitmap(drawable.getBitmap());
        mDragView.setOnClickListener(v -> startFragment(new NewKeFuCenterFragment()));
        new Handler().postDelayed(mDragView::sleep, 3000);
    }
}
