/*
 * Tests the state tab's laps feed, campus news and rankings, the publish screen, and the notice
 * list opened from the my tab, all against a StubServer. It reuses RunFragmentsTest's static
 * helpers for page lookup, seeding, requests and uploads. Data is created through the app's HTTP
 * interface before MainActivity opens, so each list shows it on its first load. Screens that a tap
 * starts are built from their intent by follow. List rows are read by scrolling to the position
 * and draining the main looper, so the holder exists. The three paged lists share checkPaging,
 * which expects twelve entries with ten per page.
 */
package ouc.run_exercise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ouc.run_exercise.fragment.RunFragmentsTest.json;
import static ouc.run_exercise.fragment.RunFragmentsTest.page;
import static ouc.run_exercise.fragment.RunFragmentsTest.seeded;
import static ouc.run_exercise.fragment.RunFragmentsTest.send;
import static ouc.run_exercise.fragment.RunFragmentsTest.uploadRun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.activity.MainActivity;
import ouc.run_exercise.activity.NoticeActivity;
import ouc.run_exercise.activity.PublishActivity;
import ouc.run_exercise.activity.RankListActivity;
import ouc.run_exercise.fragment.state_fragment.CampusDynamicFragment;
import ouc.run_exercise.fragment.state_fragment.RankingListFragment;
import ouc.run_exercise.fragment.state_fragment.RunLapsDynamicFragment;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;
import stubserver.StubServer;

/**
 * The state tab's pages in MainActivity, and the screens they and the my tab open;
 * the paging offsets of the lists.
 */
public class StateFragmentsTest extends AppTest {
    /**
     * Set by openMain; campus and the paging test read it afterwards.
     */
    private MainActivity mMain;
    /**
     * Second server from seeded; close stops it after each test.
     */
    private StubServer mOther;

    @After
    public void close() {
        if (mOther != null) {
            mOther.stop();
        }
    }

    /** The main screen of the logged-in user, on the tab of the given id. */
    private MainActivity openMain(int tab) throws InterruptedException {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked and the main looper drained, so the tab's fragments exist before page
        // looks them up.
        mMain.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return mMain;
    }

    /** Selects the state tab's third page, the campus news. */
    private View campus() {
        ((TabLayout) page(mMain, StateFragment.class).findViewById(R.id.tl)).getTabAt(2).select();
        // Index 2 is the third tab; draining the looper attaches the campus page before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return page(mMain, CampusDynamicFragment.class);
    }

    /** Opens the screen that the activity started last. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds and sets up the started screen from that very intent, so its extras reach the
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view of the id in the list's item at the position. */
    private static String item(RecyclerView list, int position, int id) {
        // Scrolling first makes the RecyclerView lay out a holder at the position; without it,
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Picture files on the phone. */
    private static ArrayList<String> pictures(int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is a copy of one portrait under a distinct name; REPLACE_EXISTING lets
            // repeated runs overwrite earlier copies.
            paths.add(Files.copy(Paths.get("stubs/server/portraits/1001.png"), Paths.get("target/picture" + i + ".png"),
                    StandardCopyOption.REPLACE_EXISTING).toString());
        }
        return paths;
    }

    /** Posts to the laps feed through the app's HTTP interface, with that many pictures. */
    private static void post(String content, int pictures) throws IOException {
        List<File> files = pictures(pictures).stream().map(File::new).collect(Collectors.toList());
        // With no pictures the upload is skipped and no ids are sent; otherwise the upload's
        // attachIds are joined with commas into addAttachIds.
        JSONArray ids = pictures == 0 ? new JSONArray() : send(api -> api.uploadFile(HttpInterfaceUtil
                .filesToMultipartBody("2001", "JKP_NEWS", files))).getJSONObject("result").getJSONArray("attachIds");
        send(api -> api.publish(json("schoolId", 1, "studentId", 1001, "content", content,
                "addAttachIds", ids.stream().map(String::valueOf).collect(Collectors.joining(",")))));
    }

    @Test
    public void lapsFeedShowsPostsWithTheirPictures() throws Exception {
        logIn();
        // Posts go out with 0, 1, 2 and 4 pictures in that order, so newest first the feed reads
        // 4, 2, 1, 0.
        for (int pictures : new int[]{0, 1, 2, 4}) {
            post("带" + pictures + "张图", pictures);
        }
        View page = page(openMain(R.id.tab_state), RunLapsDynamicFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Newest first.
        assertEquals("带4张图", item(list, 0, R.id.content));
        assertEquals("张伟", item(list, 0, R.id.textView));
        // Four pictures go into a nested grid, while two pictures and one picture use fixed views,
        // checked below by their ids.
        RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_image);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Bound again, as when recycled: still one spacing between the pictures.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, grid.getItemDecorationCount());
        assertEquals("带2张图", item(list, 1, R.id.content));
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.two_image2));
        assertEquals("带1张图", item(list, 2, R.id.content));
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView));
        assertEquals("带0张图", item(list, 3, R.id.content));
    }

    /** Taps the add tile, the first, and picks that many pictures; returns the tiles. */
    private static RecyclerView pick(PublishActivity publish, int count) throws IOException {
        RecyclerView tiles = publish.findViewById(R.id.recyclerView);
        // The add tile is the first child; the down and up touches land 5 px inside its top-left
        // corner.
        View add = tiles.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tiles.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    add.getLeft() + 5, add.getTop() + 5, 0));
        }
        // The tap opens a picker for a result, which the test answers at once with the copied
        // picture paths under EXTRA_SELECTED_PHOTOS.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", pictures(count)));
        return tiles;
    }

    @Test
    public void ninePicturesAtOnceLeaveNoAddTile() throws Exception {
        logIn();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent().putExtra("type", "JKP_NEWS")).setup().get();
        // Nine picked pictures give exactly nine tiles, so no add tile follows them.
        assertEquals(9, pick(publish, 9).getAdapter().getItemCount());
    }

    @Test
    public void publishRefusesEmptyTextThenPostsPickedPictures() throws Exception {
        logIn();
        MainActivity main = openMain(R.id.tab_state);
        View page = page(main, RunLapsDynamicFragment.class);
        page.findViewById(R.id.publish).performClick();
        PublishActivity publish = follow(main, PublishActivity.class);
        // Publishing with no text only toasts, and the screen stays open.
        publish.findViewById(R.id.publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) publish.findViewById(R.id.content)).setText("今天跑了两千米");
        pick(publish, 2);
        publish.findViewById(R.id.publish).performClick();
        // The screen finishes once the post is accepted; the feed still needs a refresh to show
        // the post.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天跑了两千米", item(list, 0, R.id.content));
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.two_image2));
    }

    @Test
    public void rankingsShowTopThreeThenTheRestOrCloseWhenEmpty() throws Exception {
        // A fourth student in club 1 is added to the seed before login, reusing another student's
        // portrait.
        mOther = seeded(seed -> seed.getJSONArray("students").add(JSONObject.parseObject(
                "{studentId: 1004, userId: 2004, schoolId: 1, clubId: 1, studentName: '赵磊', studentNumber: '20240004',"
                        + " gender: '男', portrait: 'portraits/1003.png'}")));
        logIn();
        MainActivity main = openMain(R.id.tab_state);
        View page = page(main, RankingListFragment.class);
        page.findViewById(R.id.rank_school).performClick();
        // With no runs yet, the ranking screen toasts and finishes by itself.
        RankListActivity empty = follow(main, RankListActivity.class);
        waitFor(empty::isFinishing);
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());

        // 6000, 4000, 2000 and 1000 m.
        for (int student : new int[]{1001, 1001, 1001, 1002, 1002, 1003}) {
            // Three, two and one health runs of 2000 m give 6000, 4000 and 2000 m; the added
            // student has only a type 2 run.
            uploadRun(student, 1, 600, 0);
        }
        uploadRun(1004, 2, 300, 0);
        page.findViewById(R.id.rank_school).performClick();
        RankListActivity school = follow(main, RankListActivity.class);
        View top = school.getWindow().getDecorView();
        waitFor(() -> text(top, R.id.name1).equals("张伟"));
        // 6000 m in 1800 s makes a pace of 300 s, or 5.0 minutes, per km, all on 1 day.
        assertEquals("6000米  5.0 1天", text(top, R.id.info1));
        assertEquals("李娜", text(top, R.id.name2));
        assertEquals("王芳", text(top, R.id.name3));
        RecyclerView rest = school.findViewById(R.id.recycler);
        // The top three sit in fixed views, so only the fourth student lands in the list, at rank
        // 4.
        assertEquals(1, rest.getAdapter().getItemCount());
        assertEquals("4", item(rest, 0, R.id.rank));
        assertEquals("赵磊", item(rest, 0, R.id.name));

        page.findViewById(R.id.rank_club).performClick();
        RankListActivity club = follow(main, RankListActivity.class);
        waitFor(() -> text(club.getWindow().getDecorView(), R.id.name3).equals("赵磊"));
        assertEquals("俱乐部排行榜", text(club.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void listsStopRefreshingWhenAnAnswerHasNoList() throws Exception {
        logIn();
        // Both list endpoints answer with a status and no list, and each page's refresh must still
        // end.
        answer("jkp/news/list", "{\"status\":1}", "message/news/all", "{\"status\":1}");
        SmartRefreshLayout laps = page(openMain(R.id.tab_state), RunLapsDynamicFragment.class).findViewById(R.id.refreshLayout);
        waitFor(() -> !laps.isRefreshing());
        SmartRefreshLayout campus = campus().findViewById(R.id.refreshLayout);
        waitFor(() -> !campus.isRefreshing());
    }

    @Test
    public void campusNewsShowsTheSchoolsNewsNewestFirst() throws Exception {
        logIn();
        openMain(R.id.tab_state);
        RecyclerView list = campus().findViewById(R.id.recyclerView);
        // The seed holds three school news entries; in this list the title view of a row shows its
        // creation time.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("校运动会报名截止到10月20日，请到学院体育委员处报名。", item(list, 0, R.id.content));
        assertEquals("海滨大学", item(list, 0, R.id.textView));
        assertEquals("2026-09-01 09:00:00", item(list, 2, R.id.title));
    }

    @Test
    public void noticesFromTheMyTab() throws Exception {
        logIn();
        openMain(R.id.tab_my).findViewById(R.id.lay_notice).performClick();
        RecyclerView list = follow(mMain, NoticeActivity.class).findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("运动会报名通知", item(list, 0, R.id.title));
        assertEquals("2026-10-08 14:00:00", item(list, 0, R.id.time));
        assertEquals("秋季学期健康跑开始", item(list, 2, R.id.title));
    }

    @Test
    public void listsPageByTenAndAFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        JSONArray news = new JSONArray();
        // The entries are numbered 10 to 21, so each number also fills the day field with two
        // digits.
        for (int i = 10; i < 22; i++) {
            news.add(new JSONObject().fluentPut("title", "通知" + i).fluentPut("content", "内容" + i)
                    .fluentPut("createTime", "2026-10-" + i + " 08:00:00"));
        }
        mOther = seeded(seed -> seed.put("news", news));
        logIn();
        // Twelve posts fill the laps feed the same way.
        for (int i = 0; i < 12; i++) {
            post("动态" + i, 0);
        }
        View laps = page(openMain(R.id.tab_state), RunLapsDynamicFragment.class);
        checkPaging(laps.findViewById(R.id.recyclerView), laps.findViewById(R.id.refreshLayout));

        View campus = campus();
        checkPaging(campus.findViewById(R.id.recyclerView), campus.findViewById(R.id.refreshLayout));

        // The notice list is reached through the my tab of the same screen and is checked with the
        // same twelve seeded entries.
        mMain.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(mMain, MyFragment.class).findViewById(R.id.lay_notice).performClick();
        NoticeActivity notices = follow(mMain, NoticeActivity.class);
        checkPaging(notices.findViewById(R.id.recycler), notices.findViewById(R.id.refreshLayout));
    }

    /**
     * Of twelve entries, the first refresh shows ten; a load more that fails, then one that
     * succeeds, bring the other two; a refresh shows the first ten again.
     */
    private static void checkPaging(RecyclerView list, SmartRefreshLayout refresh) throws Exception {
        // Ten of the twelve entries make the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // The address is saved, so that the failing load more can be followed by one on the
        // working server.
        String server = AppConfig.SERVER_IP;
        unreachable();
        int toasts = ShadowToast.shownToastCount();
        loadMore(list);
        // A new toast marks the failed load.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Restoring the address is not enough alone: clearing the cached HttpInterfaceUtil
        // instance lets the next request build a client on it.
        AppConfig.SERVER_IP = server;
        HttpInterfaceUtil.instance = null;
        loadMore(list);
        // Exactly twelve shows that the failed page was asked for again, neither skipped nor added
        // twice.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        refresh.autoRefresh();
        // A refresh starts again from the first page, so the list is back to ten.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
    }

    /** Scrolls the list to its end, as a user does to see more. */
    private static void loadMore(RecyclerView list) {
        // Drains pending main-thread work before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        // A small scroll up first gives the long scroll down a movement to report, even when the
        // list already sits at its end.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }
}
