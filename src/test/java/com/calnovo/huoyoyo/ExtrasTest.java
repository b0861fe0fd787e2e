/*
 * Covers the coupons, invitation, feedback, complaint and in-app web page screens through
 * Robolectric against the shared FreightServer, and checks the server's records afterwards.
 * Lookup, text and login helpers come from MessageTest, and launching, fromMe, nextStarted and
 * waitFor come from the AppTest base. Each test registers its own user id, so points, feedback and
 * complaints land on an account no other test in this class uses. Where a screen exposes nothing,
 * its private state is read directly, as with the feedback screen's upload map.
 */
package com.calnovo.huoyoyo;

import static com.calnovo.huoyoyo.MessageTest.clickText;
import static com.calnovo.huoyoyo.MessageTest.find;
import static com.calnovo.huoyoyo.MessageTest.row;
import static com.calnovo.huoyoyo.MessageTest.rows;
import static com.calnovo.huoyoyo.MessageTest.texts;
import static com.calnovo.huoyoyo.MessageTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.ComplainActivity;
import com.calnovo.huoyoyo.feature.activity.CouponActivity;
import com.calnovo.huoyoyo.feature.activity.FeedbackActivity;
import com.calnovo.huoyoyo.feature.activity.GoodsDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.InvitationActivity;
import com.calnovo.huoyoyo.feature.activity.SettingActivity;
import com.calnovo.huoyoyo.feature.activity.WebCommonActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.FreightServer;

/** J42-J46 coupons, invitation, feedback, complaint, web pages. */
public class ExtrasTest extends AppTest {

    /**
     * Text of the screen's TopTitleView header.
     */
    private static String title(android.app.Activity a) {
        return ((TopTitleView) a.findViewById(R.id.top_title)).getTitleView().getText().toString();
    }

    @Test
    public void couponsShowTheEmptyPage() {
        user(22001);
        CouponActivity c = launch(CouponActivity.class, fromMe(R.id.ll_coupon));
        // The expected string is the title followed by the empty-page text, as texts joins the
        // visible strings with |.
        assertTrue(texts(c.getWindow().getDecorView()).contains("优惠券|暂无数据|"));
    }

    @Test
    public void inviteShowsTheCodeImageAndASharedImageEarnsPoints() throws Exception {
        FreightServer.User u = user(22002);
        Intent i = fromMe(R.id.ll_invitation);
        // The code image URL is built from the server base and the user id, so 22002 gives
        // code22002.png.
        assertEquals(SERVER.baseUrl() + "huochelmimages/code22002.png", i.getStringExtra("codeUrl"));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(SERVER.files.get("code22002.png")));
        int w = image.getWidth(), h = image.getHeight();
        // The served image is decoded with ZXing, and its text must equal the num extra the screen
        // also receives.
        RGBLuminanceSource pixels = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        assertEquals(i.getStringExtra("num"), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(pixels))).getText());
        InvitationActivity a = launch(InvitationActivity.class, i);
        ImageView code = a.findViewById(R.id.iv_code);
        // Polls until the code image has been set on the ImageView.
        waitFor(() -> code.getDrawable() != null);
        // The title bar's right item opens the share dialog. Choosing the share option earns 10
        // points, which is checked both in the toast and on the server's user.
        click(((TopTitleView) a.findViewById(R.id.top_title)).getRightTitle());
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信"));
        waitFor(() -> "分享成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, u.points);
    }

    @Test
    public void feedbackUploadsEveryChosenPictureAndSendsThoseStillChosenWithTheText() throws Exception {
        FreightServer.User u = user(22003);
        SettingActivity s = launch(SettingActivity.class, new Intent());
        click(s.findViewById(R.id.stv_feedback));
        FeedbackActivity f = launch(FeedbackActivity.class, nextStarted());
        // Submitting with no text is refused with a toast.
        click(f.findViewById(R.id.btn_submit));
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());

        // Tile 0 opens the chooser, and item 1 of its list starts the album picker.
        click(row(f.findViewById(R.id.rv_image), 0));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1); // 相册
        Intent pick = nextStarted();
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two files, each a copy of the server's avatar1.png bytes, are handed over as the picked
        // pictures.
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(SERVER.files.get("avatar1.png"));
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            picked.add(item);
        }
        shadowOf(f).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        // imgurls is private and maps each picked File to its uploaded URL. The test reads it by
        // reflection and waits until both uploads have answered.
        Field field = FeedbackActivity.class.getDeclaredField("imgurls");
        field.setAccessible(true);
        Map<?, ?> imgurls = (Map<?, ?>) field.get(f);
        waitFor(() -> imgurls.size() == 2);
        // The lookup key is a new File with the same path, which matches because File.equals
        // compares paths.
        String kept = (String) imgurls.get(new File(picked.get(1).path));
        assertTrue(SERVER.files.containsKey(kept.substring(kept.lastIndexOf('/') + 1)));

        // Tapping a chosen picture opens ImagePreviewDelActivity. Answering with request code 1005
        // and only the second item removes the first.
        click(row(f.findViewById(R.id.rv_image), 0));
        Intent preview = nextStarted();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<ImageItem> left = new ArrayList<>(picked.subList(1, 2));
        shadowOf(f).receiveResult(preview, 1005, new Intent().putExtra("extra_image_items", left));
        ((EditText) f.findViewById(R.id.et_idea)).setText("找货页面加载有点慢");
        click(f.findViewById(R.id.btn_submit));
        waitFor(f::isFinishing);
        // The feedback holds only the URL of the picture still chosen, although both pictures were
        // uploaded.
        FreightServer.Note n = SERVER.feedbacks.get(0);
        assertEquals(u.userid, n.userid);
        assertEquals("找货页面加载有点慢", n.content);
        assertEquals(Collections.singletonList(kept), n.imgs);
    }

    @Test
    public void complaintNeedsTenCharactersAndSendsTheChosenReason() {
        FreightServer.User u = user(22004);
        FreightServer.Goods g = SERVER.goods.get(0);
        GoodsDetailsActivity d = launch(GoodsDetailsActivity.class, new Intent().putExtra("goods_id", g.goods_id));
        // Waits for the goods name so the details have loaded before the complaint button is used.
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_name)).length() > 0);
        click(d.findViewById(R.id.tv_complain));
        Intent i = nextStarted();
        // b_userid carries the goods owner, the account the complaint is about.
        assertEquals(g.owner, i.getIntExtra("b_userid", 0));
        ComplainActivity c = launch(ComplainActivity.class, i);
        RecyclerView rv = c.findViewById(R.id.rv_complain);
        waitFor(() -> rows(rv).size() == SERVER.reasons.size());
        // Row 2 starts with its reason title, and tapping the row checks its box.
        assertTrue(texts(row(rv, 2)).startsWith(SERVER.reasons.get(2).title + "|"));
        click(row(rv, 2));
        assertTrue(((CheckBox) row(rv, 2).findViewById(R.id.cb_check)).isChecked());
        EditText desc = c.findViewById(R.id.et_desc_info);
        // Eight characters is below the minimum of ten. The refusal toast comes at once, so no
        // wait is needed.
        desc.setText("联系不上货主电话");
        click(c.findViewById(R.id.btn_submit));
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());

        // Fifteen characters pass. The saved complaint holds the owner id as a string, the chosen
        // reason id and the text.
        desc.setText("联系不上货主，电话一直无人接听");
        click(c.findViewById(R.id.btn_submit));
        waitFor(c::isFinishing);
        FreightServer.Note n = SERVER.complaints.get(0);
        assertEquals(u.userid, n.userid);
        assertEquals(String.valueOf(g.owner), n.target);
        assertEquals(SERVER.reasons.get(2).id, n.reason);
        assertEquals("联系不上货主，电话一直无人接听", n.content);
    }

    @Test
    public void webPagesTitleByGenreFollowTheLinkRulesAndGiveTheSession() {
        FreightServer.User u = user(22005);
        // The Me page's points entry opens WebCommonActivity on sign.html.
        WebCommonActivity points = launch(WebCommonActivity.class, fromMe(R.id.tv_me_money));
        WebView web = points.findViewById(R.id.web_view);
        assertEquals("我的积分", title(points));
        assertEquals(SERVER.baseUrl() + "h5/sign.html", shadowOf(web).getLastLoadedUrl());
        // The JS interface named android gives the page the logged-in user's session, and both
        // file-URL access settings stay off.
        assertEquals(u.usersession, ((WebCommonActivity.JsInterface) shadowOf(web).getJavascriptInterface("android")).getUserSession());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs() || web.getSettings().getAllowFileAccessFromFileURLs());
        String other = SERVER.baseUrl() + "h5/other.html";
        // A page on the app's own server opens in a new WebCommonActivity with the url extra, and
        // any other host goes to an ACTION_VIEW intent. Both return true, so this WebView loads
        // neither.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, nextStarted().getStringExtra("url"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/sign.html"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // The right title item opens the store page under its own title.
        click(((TopTitleView) points.findViewById(R.id.top_title)).getRightTitle());
        WebCommonActivity store = launch(WebCommonActivity.class, nextStarted());
        assertEquals("积分商城", title(store));
        assertEquals(SERVER.baseUrl() + "h5/store.html", shadowOf((WebView) store.findViewById(R.id.web_view)).getLastLoadedUrl());

        // prize.html is intercepted like other links to the app's own server, and the new page
        // gets its own title.
        String prize = SERVER.baseUrl() + "h5/prize.html";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, prize));
        WebCommonActivity p = launch(WebCommonActivity.class, nextStarted());
        assertEquals("我的奖品", title(p));
        assertEquals(prize, shadowOf((WebView) p.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
