/*
 * Drives the account screens under Robolectric against the FreightServer in SERVER: log in,
 * register, reset password and change phone, each on its normal path and on refused input. Helpers
 * seed users straight into the server under its lock, type into fields and click. Screen chains
 * opened for a result are walked by launching each captured intent, then unwound child first, with
 * back handing the child's result code to its parent. Outcomes are read from the TOKEN and user_id
 * entries in the config preferences, from the server's user map and from the latest toast.
 * Verification codes are read back from the server with lastCode.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.AccountManagerActivity;
import com.calnovo.huoyoyo.feature.activity.AlterAccountActivity;
import com.calnovo.huoyoyo.feature.activity.AlterAccountCodeActivity;
import com.calnovo.huoyoyo.feature.activity.AlterActivity;
import com.calnovo.huoyoyo.feature.activity.AuthCodeActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.RegisterActivity;
import com.calnovo.huoyoyo.feature.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.FreightServer;

/** J5 log in, J6 register, J7 reset password, J8 change phone, and their error paths. */
public class AccountTest extends AppTest {
    /**
     * Stored password value for users made by newUser; the refused-reset test checks it is still
     * in place after a wrong code.
     */
    static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** A fresh verified driver with password 123456. */
    static FreightServer.User newUser(String phone, int id) {
        FreightServer.User u = new FreightServer.User();
        u.mobiletel = phone;
        u.userid = id;
        u.password = MD5_123456;
        u.userstate = 1;
        // The server answers requests on its own thread, so every direct change to server state in
        // these tests takes the SERVER monitor.
        synchronized (SERVER) {
            SERVER.addUser(u);
        }
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the login screen and presses the button (if enabled). */
    static LoginActivity logIn(String phone, String password) {
        // Each call launches a new LoginActivity, so a refused attempt leaves its own screen open
        // and the next call works on a fresh one.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Clicks the view under root whose text is exactly `text`. */
    static boolean clickText(View root, String text) {
        // Depth first: the root is checked before its children, and the first exact match stops
        // the search, so the earliest match in child order wins. It returns false when nothing
        // matches, and callers assert on that.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
            return true;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The next screen started for a result, with request code 200. */
    static Intent forResult(Activity from) {
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // Each poll takes the entry off the shadow's queue, so the loop ends with the first screen
        // started for a result.
        waitFor(() -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // Every chained screen here is expected to be opened with request code 200; any other code
        // fails at this point.
        assertEquals(200, r[0].requestCode);
        return r[0].intent;
    }

    /** Finishes `child` back into `parent` with the result the child set. */
    static void back(Activity parent, Intent started, Activity child) {
        // The child must have closed itself before its result is passed on.
        assertTrue(child.isFinishing());
        // The separately launched activities are not linked, so the child's result code is
        // replayed onto the parent by hand. The data is null because only the code is used.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), null);
    }

    @Test
    public void logInFromMeTabStoresSession() {
        FreightServer.User u = newUser("13700000501", 501);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        // With no session stored, tapping the Me tab starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginActivity login = logIn(u.mobiletel, "123456");
        waitFor(login::isFinishing);
        // u is the same object the server keeps, so its usersession is the value the server
        // issued, and it must now be saved under TOKEN.
        assertEquals(u.usersession, prefs().getString("TOKEN", ""));
        assertEquals("501", prefs().getString("user_id", ""));
        // After logging in, the app starts MainActivity again.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerWithCodeThenAccountLogsIn() {
        String phone = "13700000502";
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_register));
        // Register is opened for a result, so the chain is unwound later with back, in reverse
        // order.
        Intent toRegister = forResult(login);
        RegisterActivity register = launch(RegisterActivity.class, toRegister);
        type(register, R.id.et_phone_number, phone);
        click(register.findViewById(R.id.btn_send_code));
        Intent toCode = forResult(register);
        assertEquals(phone, toCode.getStringExtra("phoneNumber"));
        AuthCodeActivity code = launch(AuthCodeActivity.class, toCode);
        // lastCode gives the code the server issued for this phone when send was pressed.
        type(code, R.id.et_code, SERVER.lastCode(phone));
        type(code, R.id.et_password, "abc123");
        click(code.findViewById(R.id.btn_register));
        waitFor(code::isFinishing);
        FreightServer.User u = SERVER.users.get(phone);
        assertEquals(u.usersession, prefs().getString("TOKEN", ""));
        // The code screen's result reaches register, register's own finish reaches login, and
        // login then finishes too.
        back(register, toCode, code);
        back(login, toRegister, register);
        assertTrue(login.isFinishing());

        // With the stored session cleared, only the new account's password can make the second
        // login succeed.
        prefs().edit().clear().commit();
        LoginActivity again = logIn(phone, "abc123");
        waitFor(again::isFinishing);
        assertEquals(u.usersession, prefs().getString("TOKEN", ""));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        FreightServer.User u = newUser("13700000503", 503);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_find_password));
        // Find-password is started with a plain start rather than for a result, so nextStarted is
        // used here, not forResult.
        AlterActivity alter = launch(AlterActivity.class, nextStarted());
        type(alter, R.id.et_phone_number, u.mobiletel);
        click(alter.findViewById(R.id.btn_auth_code));
        // The code request is answered off the main thread, so the wait is on the server's record
        // rather than on the screen.
        waitFor(() -> SERVER.lastCode(u.mobiletel) != null);
        type(alter, R.id.et_code, SERVER.lastCode(u.mobiletel));
        type(alter, R.id.et_password, "newpw99");
        click(alter.findViewById(R.id.btn_alter));
        waitFor(alter::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // The old password is refused with a toast, and the screen stays open.
        LoginActivity old = logIn(u.mobiletel, "123456");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        LoginActivity fresh = logIn(u.mobiletel, "newpw99");
        waitFor(fresh::isFinishing);
        assertEquals(u.usersession, prefs().getString("TOKEN", ""));
    }

    @Test
    public void changePhoneClosesTheChainBackToLogin() {
        FreightServer.User u = newUser("13700000504", 504);
        String newPhone = "13700000544";
        click(MeTest.meTab(u).getView().findViewById(R.id.ll_setting));
        SettingActivity setting = launch(SettingActivity.class, nextStarted());
        click(setting.findViewById(R.id.stv_account));
        Intent toManager = forResult(setting);
        AccountManagerActivity manager = launch(AccountManagerActivity.class, toManager);
        // The account screen masks the middle four digits of the phone.
        assertEquals("137****0504", ((TextView) manager.findViewById(R.id.tv_phone)).getText().toString());
        // The change-phone entry is found by its visible text.
        assertTrue(clickText(manager.getWindow().getDecorView(), "更换手机号"));
        Intent toAlter = forResult(manager);
        AlterAccountActivity alter = launch(AlterAccountActivity.class, toAlter);
        type(alter, R.id.et_phone, u.mobiletel);
        type(alter, R.id.et_new_phone, newPhone);
        assertTrue(clickText(alter.getWindow().getDecorView(), "下一步"));
        Intent toCode = forResult(alter);
        AlterAccountCodeActivity code = launch(AlterAccountCodeActivity.class, toCode);
        // The code screen requests a code for the new phone by itself when it opens, so the test
        // only waits for that code to exist.
        waitFor(() -> SERVER.lastCode(newPhone) != null);
        type(code, R.id.et_code, SERVER.lastCode(newPhone));
        click(code.findViewById(R.id.btn_complete));
        waitFor(code::isFinishing);
        // Completing the change starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        back(alter, toCode, code);
        back(manager, toAlter, alter);
        back(setting, toManager, manager);
        assertTrue(setting.isFinishing());
        // The same user object now sits under the new phone key and keeps its password, so the old
        // password logs in with the new number.
        assertEquals(u, SERVER.users.get(newPhone));

        LoginActivity login = logIn(newPhone, "123456");
        waitFor(login::isFinishing);
        assertEquals(u.usersession, prefs().getString("TOKEN", ""));
    }

    @Test
    public void loginButtonNeedsValidPhoneAndSixCharacters() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View btn = login.findViewById(R.id.btn_login);
        // Ten digits keep the button disabled even with a six-character password. Eleven digits
        // enable it, and a five-character password disables it again.
        type(login, R.id.et_account, "1380000000");
        type(login, R.id.et_password, "123456");
        assertFalse(btn.isEnabled());
        type(login, R.id.et_account, "13800000001");
        assertTrue(btn.isEnabled());
        type(login, R.id.et_password, "12345");
        assertFalse(btn.isEnabled());
    }

    @Test
    public void registerRefusesTakenPhoneAndWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        // Seven digits keep the send button disabled.
        type(register, R.id.et_phone_number, "1380000");
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        // The server is expected to hold this number already, so the send is refused with a toast
        // and no code screen is started.
        type(register, R.id.et_phone_number, "13800000002");
        click(register.findViewById(R.id.btn_send_code));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivityForResult());

        String phone = "13700000505";
        type(register, R.id.et_phone_number, phone);
        click(register.findViewById(R.id.btn_send_code));
        AuthCodeActivity code = launch(AuthCodeActivity.class, forResult(register));
        // Picks a value sure to differ from the issued code: 222222 if the code is 111111,
        // otherwise 111111.
        type(code, R.id.et_code, SERVER.lastCode(phone).equals("111111") ? "222222" : "111111");
        type(code, R.id.et_password, "abc123");
        click(code.findViewById(R.id.btn_register));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        // A wrong code creates no account.
        assertNull(SERVER.users.get(phone));
    }

    @Test
    public void resetPasswordRefusesBadPhoneAndWrongCode() {
        FreightServer.User u = newUser("13700000506", 506);
        AlterActivity alter = launch(AlterActivity.class, new Intent());
        // An empty phone and a seven-digit phone are each refused with their own toast before any
        // request, so no wait is needed.
        click(alter.findViewById(R.id.btn_auth_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(alter, R.id.et_phone_number, "1370000");
        click(alter.findViewById(R.id.btn_auth_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        synchronized (SERVER) {
            // Seeds a known code into the server's code map, so the 111111 typed next is certain
            // to be wrong without first requesting a code.
            SERVER.smsCodes.put(u.mobiletel + "/2", "222222");
        }
        type(alter, R.id.et_phone_number, u.mobiletel);
        type(alter, R.id.et_code, "111111");
        type(alter, R.id.et_password, "newpw99");
        click(alter.findViewById(R.id.btn_alter));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alter.isFinishing());
        // The stored password is unchanged after the refusal.
        assertEquals(MD5_123456, u.password);
    }

    @Test
    public void changePhoneRefusesWrongOldPhoneWrongCodeExpiredSessionAndBackKeepsTheScreens() {
        FreightServer.User u = newUser("13700000507", 507);
        String newPhone = "13700000577";
        // Seeds a session directly instead of going through the login screen.
        login(u.mobiletel);
        AlterAccountActivity alter = launch(AlterAccountActivity.class, new Intent().putExtra("mobiletel", u.mobiletel));
        // An old phone that differs from the account's phone is refused before any screen is
        // started.
        type(alter, R.id.et_phone, "13700000508");
        type(alter, R.id.et_new_phone, newPhone);
        assertTrue(clickText(alter.getWindow().getDecorView(), "下一步"));
        assertEquals("请输入正确的旧的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(alter).getNextStartedActivityForResult());

        AlterAccountCodeActivity code = launch(AlterAccountCodeActivity.class, new Intent().putExtra("phone", newPhone));
        waitFor(() -> SERVER.lastCode(newPhone) != null);
        String right = SERVER.lastCode(newPhone);
        // Same pick as in the register test, so the first try is certain to be wrong.
        type(code, R.id.et_code, right.equals("111111") ? "222222" : "111111");
        click(code.findViewById(R.id.btn_complete));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (SERVER) {
            // Replacing the server-side session makes the app's TOKEN stale. The correct code is
            // then answered as logged in elsewhere: TOKEN is removed, login opens, and the user
            // stays under the old phone.
            u.usersession = "taken-over-elsewhere";
        }
        type(code, R.id.et_code, right);
        click(code.findViewById(R.id.btn_complete));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("TOKEN"));
        assertEquals(u, SERVER.users.get(u.mobiletel));

        type(alter, R.id.et_phone, u.mobiletel);
        assertTrue(clickText(alter.getWindow().getDecorView(), "下一步"));
        // A cancelled child result must leave the parent open, so backing out of the chain keeps
        // the earlier screens.
        shadowOf(alter).receiveResult(forResult(alter), Activity.RESULT_CANCELED, null); // back from the code screen
        assertFalse(alter.isFinishing());
        AccountManagerActivity manager = launch(AccountManagerActivity.class, new Intent().putExtra("mobiletel", u.mobiletel));
        assertTrue(clickText(manager.getWindow().getDecorView(), "更换手机号"));
        // The same holds one level up, for the account screen.
        shadowOf(manager).receiveResult(forResult(manager), Activity.RESULT_CANCELED, null);
        assertFalse(manager.isFinishing());
    }
}
