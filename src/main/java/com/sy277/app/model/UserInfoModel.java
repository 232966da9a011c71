/*
 * Keeps the signed-in user for the whole process in one lazily created instance and mirrors it
 * into ACache under "277_user", so isLogined and checkLoginUser can restore it after a restart.
 * login is the single path for both sign-in and sign-out: it writes or clears the cache and
 * preference keys, reports purchase amounts, sets the invite type and posts a login event on
 * EventBus. A separate preference list keeps recent account names, most recent first, for account
 * pickers. The real-name checks read the in-memory user and pass automatically unless
 * AppModel.isChinaIP() is true.
 */
package com.sy277.app.model;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.network.utils.ChannelUtils;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sp.ListDataSave;
import com.sy277.app.utils.sp.SPUtils;
import com.sy277.app1.AppModel;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UserInfoModel {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile UserInfoModel instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static UserInfoModel getInstance() {
        if (instance == null) {
            synchronized (UserInfoModel.class) {
                if (instance == null) {
                    instance = new UserInfoModel();
                }
            }
        }
        return instance;
    }

    /**
     * Current user, or null when signed out. isLogined and checkLoginUser fill it lazily from
     * ACache; setters below change only this object, not the cached copy.
     */
    private volatile UserInfoVo.DataBean userInfoDataVo;
    public static final String SP_USER_INFO_MODEL = "SP_USER_INFO_MODEL";
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH = "KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH";
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME = "KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME";
    public static final String KEY_USER_INFO_MODEL_LAST_LOGIN_UID = "KEY_USER_INFO_MODEL_LAST_LOGIN_UID";

    public static final String KEY_USER_INFO_MODEL_USERNAME = "KEY_USER_INFO_MODEL_USERNAME";


    /**
     * Caps what getLoggedAccount returns; saveLoggedAccount keeps storing the full list.
     */
    private final int MaxSaveLoggedAccount=5;

    private UserInfoModel() {
    }

    /**
     * Picks the level badge: 0 gives img_user_level_1, 1 to 30 level_2, 31 to 60 level_3, 61 to 90
     * level_4, above 90 level_5. Level 45, for example, shows level_3. A negative level sets the
     * text but leaves the icon as it was.
     */
    public static void setUserLevel(int level, ImageView imageLevelIcon, TextView tvLevel) {
        if (null == imageLevelIcon || null == tvLevel) {
            return;
        }
        tvLevel.setText(String.valueOf(level));
        if (level == 0) {
            imageLevelIcon.setImageResource(R.mipmap.img_user_level_1);
        } else if (level > 0 && level <= 30) {
            imageLevelIcon.setImageResource(R.mipmap.img_user_level_2);
        } else if (level > 30 && level <= 60) {
            imageLevelIcon.setImageResource(R.mipmap.img_user_level_3);
        } else if (level > 60 && level <= 90) {
            imageLevelIcon.setImageResource(R.mipmap.img_user_level_4);
        } else if (level > 90) {
            imageLevelIcon.setImageResource(R.mipmap.img_user_level_5);
        }
    }
    public synchronized UserInfoVo.DataBean getUserInfo() {
        return this.userInfoDataVo;
    }
    /**
     * Returns the "un_login" placeholder for no user or an empty name; unlike isLogined it never
     * reloads from the cache.
     */
    public synchronized String getUserName() {
        if (userInfoDataVo == null) {
            return "un_login";
        }
        String un = userInfoDataVo.getUsername();
        if (TextUtils.isEmpty(un)) {
            return "un_login";
        } else {
            return un;
        }
    }


    /**
     * A null field may only mean the object was not loaded yet in this process, so it first tries
     * to restore the user from ACache.
     */
    public boolean isLogined() {
        if (this.userInfoDataVo == null) {//缓存内是否有userInfo
            ACache aCache = ACache.get(BaseApp.instance());
            Object obj = aCache.getAsObject("277_user");
            if (obj != null && obj instanceof UserInfoVo.DataBean) {
                this.userInfoDataVo = (UserInfoVo.DataBean) obj;
            }
        }
        return this.userInfoDataVo != null;
    }

    public void login(final UserInfoVo.DataBean userInfo) {
        login(userInfo, true);
    }

    /**
     * The cache is updated before the duplicate check, so a repeated login with identical data
     * still refreshes ACache but skips preferences, reporting and the event.
     */
    public void login(final UserInfoVo.DataBean userInfo, final boolean isPostEvent) {
        if(userInfo!=null) {
            ACache aCache = ACache.get(BaseApp.instance());
            aCache.put("277_user", userInfo);
        }else{
            ACache aCache = ACache.get(BaseApp.instance());
            aCache.remove("277_user");
        }

        if(userInfo != null && this.userInfoDataVo != null) {
            // Equality is judged by toString output, so two objects whose strings match count as
            // the same login.
            if(this.userInfoDataVo.toString().equals(userInfo.toString())) {
                return;
            }
        }

        SPUtils mSPUtils = new SPUtils(BaseApp.instance(), SP_USER_INFO_MODEL);

        // Assigned before the branch below, so that branch reads the new user, or null on logout.
        this.userInfoDataVo = userInfo;

        if (this.userInfoDataVo != null) {
            mSPUtils.putString(KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME, this.userInfoDataVo.getUsername());
            mSPUtils.putString(KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH, this.userInfoDataVo.getAuth());
            mSPUtils.putInt(KEY_USER_INFO_MODEL_LAST_LOGIN_UID, this.userInfoDataVo.getUid());

            // Global invite type, reset to 0 on logout.
            InviteConfig.invite_type = this.userInfoDataVo.getInvite_type();

            // Purchase reporting runs only when getAdPurchaseControl() is 1.
            if(AppBuildConfig.INSTANCE.getAdPurchaseControl() == 1) {
                if(this.userInfoDataVo.getIs_uc() == 1) {//UC用户
                    // Whole days since the epoch in UTC: 172,800,000 ms becomes 172,800 s, 48 h
                    // and day 2, key "date2". This lets the report fire at most once per day per
                    // device.
                    long today = System.currentTimeMillis()/1000/3600/24;
                    boolean purchased = MMKV.defaultMMKV().decodeBool("date" + today, false);
                    if(!purchased) {
                        AnalyticsHelper.INSTANCE.payOrder(1);
                        MMKV.defaultMMKV().encode("date" + today, true);
                    }
                } else {//非UC用户
                    if(this.userInfoDataVo.getChongzhi() > 0) {
                        // Reports only the growth since the last report for this username, with a
                        // floor of 2. A total of 10.4 rounds to 10; if 9 was stored, need_up is 1,
                        // is raised to 2 and 10 is saved. A total that has not grown reports
                        // nothing.
                        int chongzhi = Math.round(this.userInfoDataVo.getChongzhi());
                        int temp = MMKV.defaultMMKV().getInt("bytedance_purchase_amount_" + this.userInfoDataVo.getUsername(), 0);
                        if(chongzhi > temp) {
                            int need_up = chongzhi - temp;
                            if(need_up < 2) {
                                need_up = 2;
                            }
                            AnalyticsHelper.INSTANCE.payOrder(need_up);
                            MMKV.defaultMMKV().putInt("bytedance_purchase_amount_" + this.userInfoDataVo.getUsername(), chongzhi);
                        }
                    }
                }
            }

            String tgid = this.userInfoDataVo.getTgid();

            // An empty tgid leaves the earlier channel id in place, and logout does not clear it.
            if(!TextUtils.isEmpty(tgid)) {
                ChannelUtils.setTgid(tgid);
            }
        } else {
            mSPUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME);
            mSPUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH);
            mSPUtils.remove(KEY_USER_INFO_MODEL_LAST_LOGIN_UID);
            InviteConfig.invite_type = 0;
        }

        // Subscribers learn of both sign-in and sign-out from the same event code; passing false
        // lets callers update state without notifying them.
        if (isPostEvent){
            // The login event is posted with a null payload on logout.
            EventCenter<UserInfoVo.DataBean> eventCenter = new EventCenter<>(BaseFragment.EVENT_CODE_USER_LOGIN, userInfo);
            EventBus.getDefault().post(eventCenter);
        }

    }

    public void logout() {
        // Clears the cache, the preference keys and the in-memory user, and posts the login event.
        login(null);
    }

    /**
     * Removes the current name from the saved account list. If that throws, for example because no
     * user is set, the error is ignored and the finally block still signs out.
     */
    public void destroyUser(){
        try {
            dropUser(userInfoDataVo.getUsername());
        }catch (Exception ignored){
        }finally {
            UserInfoModel.getInstance().login(null);
        }
    }

    public boolean checkLoginUser(int uid) {
        if (this.userInfoDataVo == null) {//缓存内是否有userInfo
            ACache aCache = ACache.get(BaseApp.instance());
            Object obj = aCache.getAsObject("277_user");
            if (obj != null && obj instanceof UserInfoVo.DataBean) {
                this.userInfoDataVo = (UserInfoVo.DataBean) obj;
            }
        }

        // Restores from the cache the same way isLogined does, then matches by uid only.
        return this.userInfoDataVo != null && this.userInfoDataVo.getUid() == uid;
    }


    /**
     * Updates only the in-memory user; ACache keeps the old values until the next login call
     * writes the object again.
     */
    public void setCertification(String realName, String idCard) {
        if (this.userInfoDataVo != null) {
            this.userInfoDataVo.setReal_name(realName);
            this.userInfoDataVo.setIdcard(idCard);
        }
    }

    public void setBindMobile(String mobile) {
        if (this.userInfoDataVo != null) {
            this.userInfoDataVo.setMobile(mobile);
        }
    }

    public void setUnBindMobile() {
        if (this.userInfoDataVo != null) {
            this.userInfoDataVo.setMobile("");
        }
    }

    public boolean isBindMobile() {
        return true;
    }

    /**
     * Moves account to the front without duplicates: [b, a, c] with a saved gives [a, b, c]. The
     * loop stops right after remove so the iterator is not used on the changed list.
     */
    public void saveLoggedAccount(String account){
        if(TextUtils.isEmpty(account))return;
        ListDataSave mListDataSave= new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> lastAccount= mListDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        if(lastAccount==null){
            lastAccount=new LinkedList<>();
        }
        for (String str:lastAccount){
            if(str.equals(account)){
                lastAccount.remove(str);
                break;
            }
        }
        lastAccount.add(0,account);
        mListDataSave.setDataList(KEY_USER_INFO_MODEL_USERNAME, lastAccount);
    }
    /**
     * Replaces oldAccount and moves the new name to the front, not to the old position: [x, old,
     * y] gives [new, x, y]. It does nothing if the new name is met first or the old one is absent.
     */
    public void replaceLoggedAccount(String oldAccount,String newAccount){
        if(TextUtils.isEmpty(oldAccount)||TextUtils.isEmpty(newAccount))return;
        ListDataSave mListDataSave= new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> lastAccount= mListDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        if(lastAccount==null){
            lastAccount=new LinkedList<>();
        }
        boolean hasAccount=false;
        for (String str:lastAccount){
            if(newAccount.equals(str)){
                return;//已经存在了就不处理了
            }else if(oldAccount.equals(str)){
                hasAccount=true;
                lastAccount.remove(str);
                break;
            }
        }
        if(hasAccount==false){
            return;//不存在需要替换的旧的就不处理了
        }
        lastAccount.add(0,newAccount);
        mListDataSave.setDataList(KEY_USER_INFO_MODEL_USERNAME, lastAccount);
    }

    public List<String> getLoggedAccount(){
        ListDataSave mListDataSave= new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> datas=mListDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        // subList returns a view of the first five names; with seven stored, only the five newest
        // are returned.
        if(datas.size()>= MaxSaveLoggedAccount){
            return datas.subList(0, MaxSaveLoggedAccount);
        }
        return datas;
    }

    /**
     * Rebuilds the list without every entry equal to account; Objects.equals lets a null account
     * match null entries.
     */
    public void dropUser(String account){
        ListDataSave mListDataSave= new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> datas=mListDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        List<String> newList=new ArrayList<>();
        for(String s:datas){
            if(!Objects.equals(s, account)){
                newList.add(s);
            }
        }
        mListDataSave.setDataList(KEY_USER_INFO_MODEL_USERNAME,newList);
    }

    public String getLastLoggedAccount(){
        ListDataSave mListDataSave= new ListDataSave(BaseApp.instance(), SP_USER_INFO_MODEL);
        List<String> lastAccount= mListDataSave.getDataList(KEY_USER_INFO_MODEL_USERNAME);
        if(lastAccount!=null&&lastAccount.size()>0){
            return lastAccount.get(0);
        }
        // An empty string means no account has been saved yet.
        return "";
    }

    public boolean hasRealNameCertificate() {
        // Outside the China IP case every user passes. Inside it, a signed-in user needs both an
        // id card number and a real name; no user fails.
        if(AppModel.INSTANCE.isChinaIP()){
            if(this.userInfoDataVo!=null) {
                String idcard = this.userInfoDataVo.getIdcard();
                String real_name = this.userInfoDataVo.getReal_name();
                return !(TextUtils.isEmpty(idcard) || TextUtils.isEmpty(real_name));
            }else{
                return false;
            }
        }
        return true;
    }
    /**
     * Same rule as hasRealNameCertificate, but it also requires the id card mobile number to be
     * non-empty.
     */
    public boolean checkDeal() {
        if(AppModel.INSTANCE.isChinaIP()){
            if(this.userInfoDataVo!=null) {
                String idcard = this.userInfoDataVo.getIdcard();
                String real_name = this.userInfoDataVo.getReal_name();
                String idcard_mobile = this.userInfoDataVo.getIdcard_mobile();
                return !(TextUtils.isEmpty(idcard) ||TextUtils.isEmpty(real_name)   || TextUtils.isEmpty(idcard_mobile));
            }else{
                return false;
            }
        }
        return true;
    }
}
