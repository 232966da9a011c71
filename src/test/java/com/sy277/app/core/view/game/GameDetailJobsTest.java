/*
 * Robolectric tests drive the game detail page against the local BackendServer, from loading its
 * rows through favourites, cards and downloads. Each test starts the server, logs out and starts
 * MainActivity; a page is then opened as a FragmentHolderActivity built from the intent
 * MainActivity fired. The helpers chain: nextStarted takes the started intent, holder builds the
 * activity and records it in opened so closePages can tear it down, topPage picks the shown page,
 * and text and awaitText search that page's views for a shown TextView. The download test swaps in
 * DeviceDownloads so the app's progress queries see byte counts the test sets on Robolectric's
 * request shadows.
 */
package com.sy277.app.core.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.community.comment.WriteCommentsFragment;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.HomePages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.download.DownBeanVo;
import com.sy277.app.download.DownDbHelper;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The game detail page on the backend stand-in's games; a tall screen shows all of its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GameDetailJobsTest {
    /**
     * Every holder activity a test builds, kept so closePages can take each down after the test.
     */
    private final List<ActivityController<FragmentHolderActivity>> opened = new ArrayList<>();
    /**
     * Base address returned by BackendServer.start; the download test joins it directly with
     * apks/1001.apk to get the expected request URI.
     */
    private String server;
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // A fresh server and a logout for each test, so no login from an earlier test carries over
        // into this one.
        server = BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /** The pages go, so that they leave the later tests' events alone. */
    @After
    public void closePages() {
        // Pause, stop, destroy walks back the lifecycle that setup ran forward.
        for (ActivityController<FragmentHolderActivity> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void detailShowsTheGameThroughItsRows() {
        // As a banner or notice of page_type game_detail opens it.
        AppBaseJumpInfoBean.ParamBean param = new AppBaseJumpInfoBean.ParamBean();
        // Game 1001 with game_type 1 goes through AppJumpAction the way a game_detail jump does,
        // so the jump's routing is covered as well as the page.
        param.setGameid(1001);
        param.setGame_type(1);
        new AppJumpAction(main).jumpAction(new AppBaseJumpInfoBean("game_detail", param));
        // The first activity started after the jump is taken as the holder, so nothing else may be
        // started in between.
        FragmentActivity a = holder(nextStarted(i -> true));
        assertEquals(NewGameDetailInfoFragment.class, topPage(a).getClass());
        // Each text is awaited in turn because the rows load from the server; the tall screen
        // keeps even the last one, the end-of-list marker, laid out and shown.
        for (String row : new String[]{"角色达到30级", "送30元代金券", "单日充值满100元返10%", "开服七日狂欢",
                "龙城1服", "·新手礼包", "斗罗传说", "有5.2万人玩过该游戏", "游戏反馈", "没有更多了"}) {
            awaitText(a, row);
        }
        awaitText(a, "《龙城霸业》是一款攻城题材的角色扮演游戏。组建军团争夺王城，与好友并肩挑战世界首领。");
        // The card header's second tab shows the top-up cards only.
        row(awaitText(a, "·新手礼包"), R.id.tv_purchase).performClick();
        awaitText(a, "·充值礼包");
        // The starter card is no longer among the shown views, so the tab replaced the rows rather
        // than adding to them.
        assertNull(text(page(a), "·新手礼包"));

        // The detail's ViewPager: index 1 holds the comments, index 2 a listing with its price.
        ViewPager tabs = page(a).findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        awaitText(a, "3条评论");
        awaitText(a, "福利给得多，首充双倍很划算。");
        tabs.setCurrentItem(2);
        awaitText(a, "80级法师 全套橙装");
        awaitText(a, "¥45");
    }

    /** A game that the home's catalogue lists, found by the search, opens its detail. */
    @Test
    public void searchResultOpensItsDetail() {
        // HomePages.search brings up the search page from main's home.
        GameSearchFragment search = HomePages.search(main);
        ((EditText) search.requireView().findViewById(R.id.etSearch)).setText("西游");
        search.requireView().findViewById(R.id.tvSearch).performClick();
        // Suggestion and result rows can share the list; only GameInfoVo rows are results, and
        // exactly one must match.
        Await.until(() -> HomePages.rowsOf(search, R.id.rlv, GameInfoVo.class).size() == 1);
        // The result's position among all rows is what HomePages.row needs, since rows of other
        // types may come before it.
        HomePages.row(search, R.id.rlv, HomePages.rows(search, R.id.rlv).indexOf(HomePages.rowsOf(search, R.id.rlv, GameInfoVo.class).get(0))).performClick();
        // The detail opens inside the search page's own activity, so no new holder is built here.
        FragmentActivity a = search.requireActivity();
        awaitText(a, "西游降魔");
        assertEquals(NewGameDetailInfoFragment.class, topPage(a).getClass());
        assertNull(page(a).findViewById(R.id.stateview_error_text));
        // The intro is compared with its quotation marks, as the page shows it.
        assertEquals("\"师徒四人，降妖除魔\"", ((TextView) page(a).findViewById(R.id.tv_game_intro)).getText().toString());
    }

    @Test
    public void unknownGameShowsTheServerMessageAndTheErrorView() {
        // 999 is an id the server has no game for.
        FragmentActivity a = open(999);
        Await.until(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The error view may not exist yet, so its presence is awaited before isShown is checked.
        Await.until(() -> page(a).findViewById(R.id.stateview_error_text) != null);
        assertTrue(page(a).findViewById(R.id.stateview_error_text).isShown());
    }

    @Test
    public void favouriteNeedsLoginThenTurnsOnAndOffAndIsKept() {
        FragmentActivity a = open(1001);
        click(awaitText(a, "收藏"));
        // Logged out, the favourite button starts a holder for LoginFragment, named in the
        // intent's fragment_holder:class extra.
        assertEquals(LoginFragment.class.getName(), nextStarted(i -> true).getStringExtra("fragment_holder:class"));

        logIn();
        // The page is reopened after login so it reads the logged-in state from the start.
        a = open(1001);
        click(awaitText(a, "收藏"));
        awaitText(a, "已收藏");
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh page already shows 已收藏, so the favourite was kept by the server, not only by the
        // earlier page.
        a = open(1001);
        click(awaitText(a, "已收藏"));
        awaitText(a, "收藏");
        Await.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // The comment button opens the comment page.
        click(page(a).findViewById(R.id.tv_game_detail_share));
        // click idles the looper, so the comment page is already on top when this is checked.
        assertEquals(WriteCommentsFragment.class.getName(), topPage(a).getClass().getName());
    }

    @Test
    public void cardsAreTakenOncePerUserAndListedAsMine() {
        logIn();
        FragmentActivity a = open(1001);
        // row climbs from the card's name to the row that holds the receive button.
        click(row(awaitText(a, "·新手礼包"), R.id.tv_receive));
        Await.until(() -> "礼包码已复制：LC-NEW-0001".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the bare code, without the toast's prefix.
        assertEquals("LC-NEW-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A card_type 4 card shows its code in CardDialogHelper's dialog; the user keeps one code.
        for (int i = 0; i < 2; i++) {
            // Resetting drops the previous dialog, so each pass waits for the dialog its own click
            // opened.
            ShadowDialog.reset();
            click(row(text(page(a), "·VIP礼包"), R.id.tv_receive));
            Await.until(() -> ShadowDialog.getLatestDialog() != null);
            // Both passes show the same code, so a second take gives back the user's existing code
            // rather than another.
            assertEquals("LC-VIP-0002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_code)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // A card with none left offers a code already given out.
        TextView festival = row(text(page(a), "·节日礼包"), R.id.tv_receive);
        assertEquals("淘号", festival.getText().toString());
        click(festival);
        Await.until(() -> "礼包码已复制：LC-FES-0001".equals(ShadowToast.getTextOfLatestToast()));

        click(row(text(page(a), "·新手礼包"), R.id.tv_my_card));
        // The predicate skips any other intent started before the my-cards page.
        Intent mine = nextStarted(i -> GameWelfareFragment.class.getName().equals(i.getStringExtra("fragment_holder:class")));
        FragmentActivity cards = holder(mine);
        awaitText(cards, "LC-VIP-0002");
        awaitText(cards, "LC-NEW-0001");
        // A code got through 淘号 is not listed among the user's own cards.
        assertNull(text(page(cards), "LC-FES-0001"));
    }

    @Test
    public void downloadRunsToTheInstallIntentAndIsListed() throws Exception {
        // DeviceDownloads replaces the app's DownloadManager so status queries report the byte
        // counts this test sets.
        MyDownloadManager.INSTANCE.setDm(new DeviceDownloads(main));
        logIn();
        FragmentActivity a = open(1001);
        awaitText(a, "龙城霸业");
        click(page(a).findViewById(R.id.fl_download));
        // Saved with the system download manager's id once queued (Robolectric's ids start at 0).
        Await.until(() -> MyDownloadManager.INSTANCE.getTaskByGameID("1001") != null
                && MyDownloadManager.INSTANCE.getTaskByGameID("1001").path != null);
        // taskId is the system download id, used to fetch the queued request from the shadow.
        long id = MyDownloadManager.INSTANCE.getTaskByGameID("1001").taskId;
        DownloadManager.Request request = shadowOf(MyDownloadManager.INSTANCE.getDm()).getRequest(id);
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        assertEquals(server + "apks/1001.apk", r.getUri().toString());
        // Starting the download also favourites the game, which the button shows as 已收藏.
        awaitText(a, "已收藏");

        // What the device's download service does: queue the request, fetch the file, report
        // half of it, then done.
        r.setStatus(DownloadManager.STATUS_PENDING);
        // The pending status shows as 等待下载 on the page once the app next queries it.
        awaitText(a, "等待下载");
        // The apk is fetched from the server into the request's destination, as the device's
        // service would write it.
        File apk = new File(r.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        r.setTotalSize(apk.length());
        r.setBytesSoFar(apk.length() / 2);
        r.setStatus(DownloadManager.STATUS_RUNNING);
        TextView button = page(a).findViewById(R.id.tv_download);
        // Half of an odd length falls just under 50%: 45001 bytes gives 22500 of 45001, about
        // 49.998%, which shows as 49.99 or 50.00 depending on rounding, so both are accepted.
        Await.until(() -> button.getText().toString().matches("已下载(49.99|50.00)%"));
        r.setBytesSoFar(apk.length());
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the download id that the app's receiver looks up to
        // start the installer.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // The installer intent uses the apk MIME type and points at the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // Over 40000 bytes shows a real apk came from the server, not an empty file.
        assertTrue(apk.length() > 40000);
        awaitText(a, "安装游戏");

        // The download manager lists the task as done; its button installs it.
        click(page(a).findViewById(R.id.iv_download_manager));
        awaitText(a, "下载完成");
        awaitText(a, "龙城霸业");
        click(awaitText(a, "安装"));
        assertEquals(apk.getPath(), nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction())).getData().getPath());
    }

    /** A download completed in a process that no MainActivity started still opens the installer. */
    @Test
    public void downloadCompletedAfterARestartOpensTheInstaller() throws Exception {
        // One byte is enough here: only the file's path is compared in the installer intent.
        File apk = new File(main.getExternalCacheDir(), "apks/9001.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        DownBeanVo task = new DownBeanVo();
        task.game_id = "9001";
        task.taskId = 9001;
        task.path = apk.getPath();
        // Stored under taskId 9001, the id the broadcast carries, so the receiver can find the
        // path from the database alone.
        DownDbHelper.getInstance().addTask(task);
        // As after the process was killed: the receiver runs before any MainActivity.
        Field activity = MyDownloadManager.class.getDeclaredField("mActivity");
        activity.setAccessible(true);
        // set(null, null) works because mActivity is static; clearing it leaves the receiver no
        // activity to use.
        activity.set(null, null);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 9001L));
        assertEquals(apk.getPath(), nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction())).getData().getPath());
    }

    @Test
    public void downloadWithoutLoginOpensTheLoginScreen() {
        FragmentActivity a = open(1001);
        click(page(a).findViewById(R.id.fl_download));
        assertEquals(LoginFragment.class.getName(), nextStarted(i -> true).getStringExtra("fragment_holder:class"));
        // No task is recorded for the game while the user is logged out.
        assertNull(MyDownloadManager.INSTANCE.getTaskByGameID("1001"));
    }

    /**
     * The device's download service as the app asks it: Robolectric's DownloadManager keeps the
     * requests; this also answers their byte counts as ints (Robolectric's cursor gives only the
     * status so).
     */
    private static class DeviceDownloads extends DownloadManager {
        DeviceDownloads(Context context) {
            super(context);
        }

        @Override
        public Cursor query(Query query) {
            // A cursor holding only id, status, bytes so far and total size, one row per requested
            // download.
            MatrixCursor c = new MatrixCursor(new String[]{COLUMN_ID, COLUMN_STATUS, COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES});
            // Only the ids the query asks for; an id with no request is skipped, so unknown ids
            // give an empty cursor.
            for (long id : shadowOf(query).getIds()) {
                Request request = shadowOf(this).getRequest(id);
                if (request == null) continue;
                ShadowDownloadManager.ShadowRequest r = shadowOf(request);
                c.addRow(new Object[]{id, r.getStatus(), r.getBytesSoFar(), r.getTotalSize()});
            }
            return c;
        }
    }

    /**
     * Waits for the app's AES token before calling login, then logs player01 in through
     * LoginRepository and stores the user in UserInfoModel.
     */
    private static void logIn() {
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        UserInfoModel.getInstance().login(login.result().getData());
    }

    /** Opens a game's detail as the game items do: the factory's page in a FragmentHolderActivity. */
    private FragmentActivity open(int gameid) {
        FragmentHolderActivity.startFragmentInActivity(main, GameDetailInfoFragment.newInstance(gameid, 1));
        // The first intent started after the page is taken as its holder.
        return holder(nextStarted(i -> true));
    }

    private FragmentActivity holder(Intent intent) {
        // setup runs create, start and resume; the controller is kept so closePages can take it
        // down.
        ActivityController<FragmentHolderActivity> c = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Intent nextStarted(Predicate<Intent> wanted) {
        // getNextStartedActivity removes each intent it returns, so intents the predicate rejects
        // are consumed and passed over while waiting.
        Intent[] found = new Intent[1];
        Await.until(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && wanted.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static Fragment topPage(FragmentActivity a) {
        // Idling the main looper first lets pending fragment transactions land.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The last shown BaseFragment in the manager's list wins, so a page added over another
            // is found; null if there is none.
            if (f instanceof BaseFragment && !f.isHidden()) top = f;
        }
        return top;
    }

    private static View page(FragmentActivity a) {
        return topPage(a).requireView();
    }

    private static TextView awaitText(FragmentActivity a, String text) {
        Await.until(() -> text(page(a), text) != null);
        // The match is looked up once more, as the wait's condition can't hand it back.
        return text(page(a), text);
    }

    /** The shown TextView whose text is text. */
    private static TextView text(View v, String text) {
        // Depth first, first match wins; only shown views count, so rows on hidden tabs are
        // skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view id in the list row (or header) holding v. */
    private static TextView row(View v, int id) {
        assertNotNull(v);
        View p = v;
        while (p.findViewById(id) == null) p = (View) p.getParent();
        return p.findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        // Idling after the click lets the work it posts finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
