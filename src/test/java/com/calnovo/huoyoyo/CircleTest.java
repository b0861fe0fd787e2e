/*
 * Drives the app's circle feed, image viewer, post composer and personal album through Robolectric
 * against the shared FreightServer, and checks both what the screens show and what the server's
 * lists hold afterwards. Static helpers seed the server: post puts a post at the head of
 * SERVER.posts with an id from one counter, comment appends to a post, and user registers and logs
 * in a fresh account. feed, rows and row open the circle tab, read the adapter's data list and
 * scroll a post's row into view, and most tests find their views through them. SERVER is shared
 * across tests, so seeded data stays unless a test removes it, as the first test does in its
 * finally block.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.huoyoyo.bean.AllDynamicBean;
import com.calnovo.huoyoyo.feature.activity.ImagePagerActivity;
import com.calnovo.huoyoyo.feature.activity.ImagePagerActivity2;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.MeDynamicActivity;
import com.calnovo.huoyoyo.feature.activity.ReleaseDynamicActivity;
import com.calnovo.huoyoyo.feature.fragment.CircleFragment;
import com.calnovo.huoyoyo.feature.fragment.ImageDetailFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.FreightServer;

/** Circle jobs J29-J34: feed, like, comment, images full screen, posting with pictures, my album. */
public class CircleTest extends AppTest {
    /**
     * One counter supplies both post ids and comment ids, and each use pre-increments it, so the
     * first object seeded gets 90001.
     */
    private static int ids = 90000;

    /** A post of this user put on top of the server's feed. */
    static FreightServer.Post post(int userid, String content, String... imgs) {
        FreightServer.Post p = new FreightServer.Post();
        p.userid = userid;
        p.content = content;
        p.create_date = "2024-07-01 10:00";
        p.imgs.addAll(Arrays.asList(imgs));
        // The id is taken and the post inserted while holding the server's lock, so other code
        // that locks SERVER only sees the post with its id set. Index 0 puts the newest post
        // first, which is the order the feed tests expect.
        synchronized (SERVER) {
            p.dynamicid = ++ids;
            SERVER.posts.add(0, p);
        }
        return p;
    }

    /**
     * Appends at the end, so comments keep their seeding order; the comment test relies on this
     * when it expects its own comment at index 2.
     */
    static void comment(FreightServer.Post p, int from, String text) {
        FreightServer.Comment c = new FreightServer.Comment();
        c.commentid = String.valueOf(++ids);
        c.fromuserid = from;
        c.commentcontent = text;
        c.create_date = "2024-07-01 11:00";
        synchronized (SERVER) {
            p.comments.add(c);
        }
    }

    /** A new user of its own, logged in. */
    static FreightServer.User user(int id) {
        // Each id gets its own phone number by suffixing it, so id 9901 gives 13700009901, and
        // that number is what login signs in with.
        FreightServer.User u = new FreightServer.User();
        u.userid = id;
        u.mobiletel = "1370000" + id;
        SERVER.addUser(u);
        return login(u.mobiletel);
    }

    /** Opens the circle tab and waits for its first page. */
    static RecyclerView feed(MainActivity main) {
        // The list is read through CircleFragment's own view once the tab click has shown the
        // fragment.
        click(main.findViewById(R.id.rb_circle));
        RecyclerView rv = main.findFragment(CircleFragment.class).getView().findViewById(R.id.swipe_target);
        // More than two adapter items means the first page has arrived, not only the header row;
        // if the server feed held too few posts, this condition would stay false.
        waitFor(() -> rv.getAdapter().getItemCount() > 2);
        return rv;
    }

    /**
     * Returns the adapter's backing list with the header at index 0, so an index here is the same
     * adapter position that scrollToPosition takes.
     */
    @SuppressWarnings("unchecked")
    static List<AllDynamicBean> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<AllDynamicBean, ?>) rv.getAdapter()).getData();
    }

    /** The row view of a post, scrolled into view. */
    static View row(RecyclerView rv, FreightServer.Post p) {
        List<AllDynamicBean> rows = rows(rv);
        // Linear search by dynamicid. Scrolling first and then idling the main looper lets the
        // layout pass run, so findViewByPosition returns the row instead of null.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getData().dynamicid == p.dynamicid) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getLayoutManager().findViewByPosition(i);
        }
        // A post that is not in the list fails here with its id, not later as a
        // NullPointerException.
        throw new AssertionError("no row for post " + p.dynamicid);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The TextView under root showing exactly this text. */
    static TextView find(View root, String text) {
        // Depth-first search that returns the first match in child order, or null when no TextView
        // under root has exactly this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The next started activity, skipping the goods tab's permission request. */
    static Intent started(Class<?> cls) {
        Intent i = nextStarted();
        // Only the class name is compared. Callers launch the returned intent, so the next screen
        // gets the real extras the app put in.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Ends a pull as the user's gesture does: the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout l) throws Exception {
        // Reading the private mListener by reflection and calling onRefresh directly runs the
        // screen's reload without a drag or spinner. If no listener is set, f.get returns null and
        // the call throws.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(l)).onRefresh();
    }

    /**
     * The route to the album runs through the Me tab and the album entry, then launches the intent
     * that entry started, so the album gets whatever extras the Me page supplies.
     */
    static MeDynamicActivity album() {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        click(main.findViewById(R.id.ll_album));
        return launch(MeDynamicActivity.class, started(MeDynamicActivity.class));
    }

    @Test
    public void feedShowsEachKindFoldsRefreshesAndLoadsMore() throws Exception {
        // Three posts by user 2, made in this order, so the feed shows them reversed: lines, one,
        // grid.
        FreightServer.Post grid = post(2, "", "post1.png", "post2.png"), one = post(2, "一张", "post1.png"), lines = post(2, "一\n二\n三\n四\n五");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView rv = feed(main);
        List<AllDynamicBean> rows = rows(rv);
        assertEquals(0, rows.get(0).getItemType()); // the header row
        // Expected id and item type for each row after the header: multi-line text is type 5, a
        // single image is type 2 and two images are type 3.
        int[][] idAndKind = {{lines.dynamicid, 5}, {one.dynamicid, 2}, {grid.dynamicid, 3}};
        for (int i = 0; i < 3; i++) {
            assertEquals(idAndKind[i][0], rows.get(i + 1).getData().dynamicid);
            assertEquals(idAndKind[i][1], rows.get(i + 1).getItemType());
        }
        // The two-image post's inner picture grid has one cell per image.
        assertEquals(2, ((RecyclerView) row(rv, grid).findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        // Five lines of text start folded with the 全文 label. Tapping it switches the label to 收起,
        // and that state is checked again after paging below.
        View status = row(rv, lines).findViewById(R.id.tv_content_status);
        assertEquals("全文", ((TextView) status).getText().toString());
        click(status);
        assertEquals("收起", ((TextView) status).getText().toString());

        // Twenty more posts by user 3 sit above the three, so a refresh must return exactly one
        // full page of them.
        List<FreightServer.Post> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) added.add(post(3, "第" + i + "条"));
        try {
            // A refresh replaces the list: 20 new posts plus the header make 21 rows. This shows
            // the page size is 20 and that the earlier rows are gone.
            pull(main.findFragment(CircleFragment.class).getView().findViewById(R.id.swipeToLoadLayout));
            waitFor(() -> rows(rv).get(1).getData().dynamicid == added.get(19).dynamicid);
            assertEquals(21, rows(rv).size());
            // A one-line post gets no fold label at all.
            assertEquals(View.GONE, row(rv, added.get(19)).findViewById(R.id.tv_content_status).getVisibility());
            // Scrolling to the last row triggers load-more. The second page must continue with
            // lines right after added.get(0), and lines must still read 收起, so the fold state is
            // kept per post through a refresh and a new page.
            rv.scrollToPosition(21);
            waitFor(() -> rows(rv).size() > 21);
            assertEquals(lines.dynamicid, rows(rv).get(21).getData().dynamicid);
            assertEquals(added.get(0).dynamicid, rows(rv).get(20).getData().dynamicid);
            assertEquals("收起", text(row(rv, lines), R.id.tv_content_status));
        } finally {
            synchronized (SERVER) {
                SERVER.posts.removeAll(added);
            }
        }
    }

    @Test
    public void likeAndUnlikeFollowTheServerAndGuestsGoToLogin() {
        FreightServer.Post p = post(3, "点赞我");
        // With no user logged in, tapping the like label opens the login screen, and the server
        // records no like.
        click(row(feed(launch(MainActivity.class, new Intent())), p).findViewById(R.id.tv_praise));
        started(LoginActivity.class);
        assertTrue(p.likes.isEmpty());

        // After logging in, the label is polled until it reads 取消 and then 赞, and each state is
        // matched against p.likes on the server.
        FreightServer.User u = login("13800000002");
        RecyclerView rv = feed(launch(MainActivity.class, new Intent()));
        click(row(rv, p).findViewById(R.id.tv_praise));
        waitFor(() -> text(row(rv, p), R.id.tv_praise).equals("取消"));
        assertTrue(p.likes.contains(u.userid));
        click(row(rv, p).findViewById(R.id.tv_praise));
        waitFor(() -> text(row(rv, p), R.id.tv_praise).equals("赞"));
        assertTrue(p.likes.isEmpty());
    }

    @Test
    public void commentReplacesTheListAndClosesTheInputBar() throws Exception {
        // One comment exists before the feed loads, so the row starts with one comment.
        FreightServer.Post p = post(3, "评论我");
        comment(p, 3, "先来");
        login("13800000002");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView rv = feed(main);
        click(row(rv, p).findViewById(R.id.tv_comment));
        // Opening the input bar hides the bottom tabs, and sending must reverse both.
        View bar = main.findViewById(R.id.ll_comment), tabs = main.findViewById(R.id.rl_nav_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        // A comment added on the server while the bar is open must also show after sending. This
        // proves the row's list is replaced by the server's list, not appended to locally: 1
        // seeded + 1 other + 1 sent = 3.
        comment(p, 11, "别人刚评");
        ((EditText) main.findViewById(R.id.et_comment)).setText("一路顺风");
        click(main.findViewById(R.id.tv_send));
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("一路顺风", p.comments.get(2).commentcontent);
        RecyclerView comments = row(rv, p).findViewById(R.id.rv_comment);
        assertEquals(3, comments.getAdapter().getItemCount());
        // Index 2 is the comment just sent, labelled with the sender's name.
        assertEquals("小李:", text(comments.getLayoutManager().findViewByPosition(2), R.id.tv_comment_name));
        assertEquals(p.dynamicid, rows(rv).get(1).getData().dynamicid);
        // writeObject throws NotSerializableException if any object reachable from the post, such
        // as a comment bean, is not Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(rows(rv).get(1).getData()); // a post with comments serializes
    }

    @Test
    public void imageOpensFullScreenAtItsIndexSwipesAndExitsOnTap() {
        FreightServer.Post p = post(3, "", "post1.png", "post2.png", "post3.png");
        comment(p, 2, "好图");
        RecyclerView grid = row(feed(launch(MainActivity.class, new Intent())), p).findViewById(R.id.rv_pic);
        // Taps the middle thumbnail, index 1 of three.
        click(grid.getLayoutManager().findViewByPosition(1));
        Intent i = started(ImagePagerActivity.class);
        Parcel parcel = Parcel.obtain(); // the system parcels the intent on its way
        // Writing the intent out and reading it back sends every extra through Parcel, so an extra
        // that cannot be parcelled fails here.
        i.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImagePagerActivity pager = launch(ImagePagerActivity.class, Intent.CREATOR.createFromParcel(parcel));
        ViewPager vp = pager.findViewById(R.id.show_origin_pic_vp);
        ViewGroup dots = pager.findViewById(R.id.viewGroup);
        // The pager opens on the tapped index and shows one dot per image.
        assertEquals(1, vp.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to index 2, the dot at 2 uses dian_white_style and the dot at 1 goes back
        // to dian_hui_style.
        assertEquals(R.drawable.dian_white_style, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dian_hui_style, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        // Picks the fragment showing post3.png, which is now the current page.
        View image = null;
        for (Fragment f : pager.getSupportFragmentManager().getFragments())
            if (f instanceof ImageDetailFragment && f.getArguments().getString("url").endsWith("post3.png")) image = f.getView().findViewById(R.id.iv_image);
        // A down and an up at the same point 50 ms apart form one tap. The one-second idle lets
        // any exit animation and delayed finish run.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pager.isFinishing());
    }

    @Test
    public void viewerBackKeyAndExitFollowTheVisiblePageInBothPagers() {
        FreightServer.Post p = post(3, "", "post1.png", "post2.png", "post3.png");
        RecyclerView grid = row(feed(launch(MainActivity.class, new Intent())), p).findViewById(R.id.rv_pic);
        grid.getAdapter().notifyDataSetChanged(); // the grid refreshes once its scrolling stops
        shadowOf(Looper.getMainLooper()).idle();
        click(grid.getLayoutManager().findViewByPosition(1));
        Intent i = started(ImagePagerActivity.class);
        // Thumbnail positions and widths, one entry per image, are what the exit animation is
        // checked against below.
        int[] left = i.getIntArrayExtra("left"), width = i.getIntArrayExtra("width");
        assertEquals(3, left.length);
        // Each viewer class is opened twice with the same extras. The first time it stays on index
        // 1; the second time it swipes to 2 and back. So the exit must follow the page shown, not
        // only the page opened.
        for (int swipe = 0; swipe < 2; swipe++) for (Class<? extends Activity> c : Arrays.asList(ImagePagerActivity.class, ImagePagerActivity2.class)) {
            Activity pager = launch(c, new Intent(i).setClass(RuntimeEnvironment.getApplication(), c));
            ViewPager vp = pager.findViewById(R.id.show_origin_pic_vp);
            if (swipe == 1) vp.setCurrentItem(2);
            vp.setCurrentItem(1); // opened there, or there and back
            pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(pager.isFinishing()); // other keys keep the default handling
            // Back is sent as a down and then an up, the way a device delivers it, and the idle
            // lets the exit animation end.
            pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(pager.isFinishing());
            View image = null;
            for (Fragment f : ((FragmentActivity) pager).getSupportFragmentManager().getFragments())
                if (f instanceof ImageDetailFragment && f.getArguments().getString("url").endsWith("post2.png")) image = f.getView().findViewById(R.id.iv_image);
            // Worked case: a thumbnail 300 wide over an image 1080 wide gives a scaleX of about
            // 0.278. The next check puts the image centre within one pixel of left[1] + width[1] /
            // 2.
            assertEquals(c.getName(), width[1] / (float) image.getWidth(), image.getScaleX(), 0.01); // the shown image shrinks back
            assertEquals(c.getName(), left[1] + width[1] / 2f, image.getX() + image.getWidth() / 2f, 1); // onto its thumbnail
        }
    }

    /** A real picture file of size x size pixels, as the picker hands over. */
    static File png(String name, int size) throws Exception {
        // Written into the app's cache directory, where the app can read it as a picked file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage im = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // The colour x*y makes the pixels vary across the picture instead of forming one flat
        // colour.
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) im.setRGB(x, y, x * y);
        ImageIO.write(im, "png", f);
        return f;
    }

    @Test
    public void postWithPicturesUploadsEachAndTheFeedShowsIt() throws Exception {
        login("13800000003");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView rv = feed(main);
        click(main.findViewById(R.id.send_dynamic));
        Intent toRelease = started(ReleaseDynamicActivity.class);
        // The intent from the feed's send button is launched and kept, so that main can later
        // receive a result for it.
        ReleaseDynamicActivity release = launch(ReleaseDynamicActivity.class, toRelease);
        RecyclerView tiles = release.findViewById(R.id.rv_image);
        click(tiles.getLayoutManager().findViewByPosition(0));
        // The chooser sheet is the first child of the dialog's content view, and item 1 of its
        // list starts the picker.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 1, 1); // 相册
        Intent toPicker = started(ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Nine pictures: eight of 1200, 1190, …, 1130 pixels and a last one of 40, so each width
        // identifies its file on the server.
        for (int i = 0; i < 9; i++) {
            picked.add(new ImageItem());
            picked.get(i).path = png("pick" + i + ".png", i < 8 ? 1200 - i * 10 : 40).getPath(); // the last is compressed first
        }
        // Answers the picker with request code 1004 and the extra_result_items list, which is how
        // the picker library returns its choices.
        shadowOf(release).receiveResult(toPicker, 1004, new Intent().putExtra("extra_result_items", picked));
        // Nine picks give nine tiles and no further tile.
        assertEquals(9, tiles.getAdapter().getItemCount());
        ((EditText) release.findViewById(R.id.et_content)).setText("九张图");
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);

        // The newest post on the server is the one just released, and every image URL ends in .jpg
        // whatever the source format was.
        FreightServer.Post p = SERVER.posts.get(0);
        assertEquals("九张图", p.content);
        assertEquals(9, p.imgs.size());
        for (int i = 0; i < 9; i++) {
            String url = p.imgs.get(i);
            assertTrue(url, url.endsWith(".jpg"));
            // Each uploaded file is looked up by the URL's last path segment. Its width matches
            // the pick at the same index (index 3 is 1170), so uploads keep the picked order and
            // their widths.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(SERVER.files.get(url.substring(url.lastIndexOf('/') + 1))));
            assertEquals(url, i < 8 ? 1200 - i * 10 : 40, image.getWidth()); // in the order picked
        }
        // Returning a result to main for the release screen, even a cancelled one, makes the feed
        // reload with the new post first, at item type 1.
        shadowOf(main).receiveResult(toRelease, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(rv).get(1).getData().dynamicid == p.dynamicid);
        assertEquals(1, rows(rv).get(1).getItemType());
    }

    @Test
    public void albumLikesCommentsDeletesAndLoadsMore() {
        FreightServer.User u = user(9901);
        List<FreightServer.Post> mine = new ArrayList<>();
        // A fresh user's 22 posts fill one page of 20 plus two more.
        for (int i = 0; i < 22; i++) mine.add(post(u.userid, "我的第" + i + "条"));
        MeDynamicActivity album = album();
        RecyclerView rv = album.findViewById(R.id.swipe_target);
        // 21 rows is the header plus the first page. Scrolling to the end loads the last two, with
        // the oldest post last.
        waitFor(() -> rows(rv).size() == 21);
        rv.scrollToPosition(21);
        waitFor(() -> rows(rv).size() == 23);
        assertEquals(mine.get(0).dynamicid, rows(rv).get(22).getData().dynamicid);

        FreightServer.Post top = mine.get(21);
        // In the album the like label shows a count, 1 after the owner's own like, where the feed
        // shows words.
        click(row(rv, top).findViewById(R.id.tv_praise));
        waitFor(() -> text(row(rv, top), R.id.tv_praise).equals("1"));
        assertTrue(top.likes.contains(u.userid));
        click(row(rv, top).findViewById(R.id.tv_comment));
        ((EditText) album.findViewById(R.id.et_comment)).setText("自己评论");
        click(album.findViewById(R.id.tv_send));
        waitFor(() -> album.findViewById(R.id.ll_comment).getVisibility() == View.GONE);
        // The comment label shows a count too, and the server has the text.
        assertEquals("1", text(row(rv, top), R.id.tv_comment));
        assertEquals("自己评论", top.comments.get(0).commentcontent);

        // Deleting takes three steps: the row's delete icon, the popup's delete item, then the
        // dialog button found by its text.
        click(row(rv, top).findViewById(R.id.iv_del));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> rows(rv).size() == 22);
        assertFalse(SERVER.posts.contains(top));
        // Rows 1 to 3 now hold posts 20, 19 and 18, so the list closed up after the removed top
        // post.
        for (int k = 1; k < 4; k++) assertEquals("我的第" + (21 - k) + "条", text(rv.getLayoutManager().findViewByPosition(k), R.id.tv_content));
    }

    @Test
    public void albumFoldStateFollowsThePostWhenARefreshPutsANewOneOnTop() throws Exception {
        FreightServer.User u = user(9903);
        // Five lines, so the post starts folded.
        FreightServer.Post lines = post(u.userid, "一\n二\n三\n四\n五");
        MeDynamicActivity album = album();
        RecyclerView rv = album.findViewById(R.id.swipe_target);
        waitFor(() -> rows(rv).size() == 2);
        assertEquals("全文", text(row(rv, lines), R.id.tv_content_status));
        // A post added after the album loaded comes first on refresh and moves lines down one row.
        // Fresh shows no fold label, and lines stays folded, so the label follows the post, not
        // the position.
        FreightServer.Post fresh = post(u.userid, "新的一条");
        pull(album.findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> rows(rv).size() == 3);
        assertEquals(View.GONE, row(rv, fresh).findViewById(R.id.tv_content_status).getVisibility());
        assertEquals("全文", text(row(rv, lines), R.id.tv_content_status));
        // Rebinding row 1 with the payload no_full, first with a blank month and then with the
        // month restored, checks that a partial rebind shows tv_month again.
        String month = rows(rv).get(1).getData().month;
        rows(rv).get(1).getData().month = ""; // a post without a month, then one with a month, on the same row view
        rv.getAdapter().notifyItemChanged(1, "no_full");
        shadowOf(Looper.getMainLooper()).idle();
        rows(rv).get(1).getData().month = month;
        rv.getAdapter().notifyItemChanged(1, "no_full");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(rv, fresh).findViewById(R.id.tv_month).getVisibility());
    }

    @Test
    public void releaseRefusedWhenEmptyAndGoesAtOnceWithoutPictures() {
        login("13800000003");
        ReleaseDynamicActivity release = launch(ReleaseDynamicActivity.class, new Intent());
        // With neither text nor pictures, the release is refused with a toast and the screen stays
        // open.
        click(release.findViewById(R.id.tv_release));
        waitFor(() -> "请输入内容或选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing());
        // The file count taken here proves that a text-only post uploads nothing.
        int files = SERVER.files.size();
        ((EditText) release.findViewById(R.id.et_content)).setText("只发文字");
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
        assertEquals("只发文字", SERVER.posts.get(0).content);
        assertTrue(SERVER.posts.get(0).imgs.isEmpty());
        assertEquals(files, SERVER.files.size());
    }

    @Test
    public void expiredSessionOnLikeClearsTheAccountAndOpensLogin() {
        FreightServer.Post p = post(3, "过期");
        // Replaces the stored session token. The like request that carries it must end on the
        // login screen with the toast, a cleared token and no like on the server.
        prefs().edit().putString("TOKEN", "expired-session").commit();
        click(row(feed(launch(MainActivity.class, new Intent())), p).findViewById(R.id.tv_praise));
        started(LoginActivity.class);
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("TOKEN", ""));
        assertTrue(p.likes.isEmpty());
    }

    @Test
    public void albumDeleteNeedsConfirmationAndTheLastPostLeavesAnEmptyAlbum() {
        // A fresh user with one post, so the album holds the header and that post only.
        FreightServer.Post p = post(user(9902).userid, "唯一一条");
        MeDynamicActivity album = album();
        RecyclerView rv = album.findViewById(R.id.swipe_target);
        waitFor(() -> rows(rv).size() == 2);
        click(row(rv, p).findViewById(R.id.iv_del));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
        // Cancelling the dialog keeps the post; only the confirm button deletes it.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertTrue(SERVER.posts.contains(p));
        click(row(rv, p).findViewById(R.id.iv_del));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> rows(rv).size() == 1);
        assertFalse(SERVER.posts.contains(p));
        // With the last post gone, the only data row is the header, and position 1 is the
        // adapter's end view reading 没有更多了.
        assertEquals("没有更多了", text(rv.getLayoutManager().findViewByPosition(1), android.R.id.text1));
    }
}
