/*
 * Runs register, login, password reset and WeChat login by typing into and tapping the real
 * screens through the Screens helpers, and reads the verification codes the server issued through
 * lastCode. Server answers arrive on the main looper, so each check waits with waitForToast or
 * TestServer.await. A successful flow ends when its screen finishes, after which the test checks
 * what DataManager stored and which activity Robolectric recorded as started. The last two tests
 * cover a login screen destroyed before an answer arrives and a token that the server refuses.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.widget.TextView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.event.WXBindEvent;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.mvp.ui.mine.AddressActivity;
import com.nornemex.vipapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.ShopServer;

import static com.nornemex.vipapp.Screens.confirm;
import static com.nornemex.vipapp.Screens.errorsAfterPosting;
import static com.nornemex.vipapp.Screens.fromWeChat;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.tapText;
import static com.nornemex.vipapp.Screens.toast;
import static com.nornemex.vipapp.Screens.type;
import static com.nornemex.vipapp.Screens.waitForToast;
import static com.nornemex.vipapp.TestServer.await;
import static com.nornemex.vipapp.TestServer.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through the login, register and reset screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Kept so the tests can read the codes the server issued through lastCode.
     */
    private ShopServer mServer;
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        mServer = TestServer.start();
        mDataManager = ShopApp.getAppComponent().getDataManager();
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // A number this short fails the screen's check; lastCode staying null shows that no code
        // request reached the server.
        type(register, R.id.register_et_account, "1370000");
        tap(register, R.id.register_btn_code);
        waitForToast("手机号不正确");
        assertNull(mServer.lastCode("1370000"));

        String mobile = "13700000011";
        type(register, R.id.register_et_account, mobile);
        tap(register, R.id.register_btn_code);
        TextView codeButton = register.findViewById(R.id.register_btn_code);
        // The button shows a countdown after a successful request and stays disabled while it
        // runs.
        await(() -> "60秒后重新获取".equals(codeButton.getText().toString()));
        assertFalse(codeButton.isEnabled());
        type(register, R.id.register_et_psd, "pass01");
        type(register, R.id.register_et_confirm_psd, "pass01");
        type(register, R.id.register_et_code, mServer.lastCode(mobile));
        // All the fields are typed, yet the incomplete-info toast still appears, so the choice
        // made through register_ages is also required.
        tap(register, R.id.register_btn_register);
        waitForToast("请输入完整的信息");

        tap(register, R.id.register_ages);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A wrong code is refused by the server and the screen stays open.
        type(register, R.id.register_et_code, "000000");
        tap(register, R.id.register_btn_register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        type(register, R.id.register_et_code, mServer.lastCode(mobile));
        tap(register, R.id.register_btn_register);
        // With the right code the screen finishes; the toast is checked only after that.
        await(register::isFinishing);
        assertEquals("注册成功", toast());
    }

    @Test
    public void logInStoresUserAndTokenAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With both fields empty, the screen shows its toast without a request reaching the
        // server.
        tap(login, R.id.login_btn_login);
        waitForToast("请输入完整的信息");
        type(login, R.id.login_et_account, "13800000001");
        type(login, R.id.login_et_psd, "wrong");
        tap(login, R.id.login_btn_login);
        waitForToast("用户名或密码错误");
        // A refused login stores no token.
        assertEquals("", mDataManager.getToken());

        type(login, R.id.login_et_psd, "123456");
        tap(login, R.id.login_btn_login);
        await(login::isFinishing);
        assertFalse(mDataManager.getToken().isEmpty());
        // The nickname comes from the server's user record, which shows the login response's user
        // was saved.
        assertEquals("小明", mDataManager.getUserInfo("nickName"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetThePasswordWithACodeThenLogInWithTheNewOne() {
        String mobile = "13800000002";
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        type(back, R.id.back_et_account, mobile);
        tap(back, R.id.back_btn_code);
        // Both the code on the server and the disabled button must show up before the code is
        // typed.
        await(() -> mServer.lastCode(mobile) != null && !back.findViewById(R.id.back_btn_code).isEnabled());
        type(back, R.id.back_et_code, mServer.lastCode(mobile));
        type(back, R.id.back_et_psd, "newpass");
        type(back, R.id.back_et_confirm_psd, "newpass");
        tap(back, R.id.back_btn_register);
        await(back::isFinishing);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_et_account, mobile);
        type(login, R.id.login_et_psd, "newpass");
        tap(login, R.id.login_btn_login);
        await(login::isFinishing);
        // Logging in with the new password stores a user whose mobile is the reset number.
        assertEquals(mobile, mDataManager.getUserInfo("mobile"));
    }

    @Test
    public void weChatLoginFromTheAuthResponseToTheMainScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.login_btn_wx);
        // Robolectric has no WeChat app installed, so the button only shows a toast, and the test
        // supplies the auth answer itself.
        waitForToast("用户未安装微信");

        // what the WeChat app hands back after the user agreed: the auth code, to WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-user-7";
        resp.state = "login_req";
        // fromWeChat wraps the response in an intent for WXEntryActivity, which carries the code
        // on until the login screen finishes.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp, WXEntryActivity.class)).setup();

        await(login::isFinishing);
        assertFalse(mDataManager.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginScreenThatIsGoneTakesNoWeChatAnswer() throws InterruptedException {
        // The screen runs through its whole lifecycle to destroyed before the event is posted.
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy(); // as on rotation
        // The expected result is an empty list of errors, meaning no subscriber of the gone screen
        // failed on the event.
        assertEquals(Collections.emptyList(), errorsAfterPosting(new WXBindEvent("wx-open-8", "wx-user-8", "微信用户", "")));
    }

    @Test
    public void aRefusedTokenClearsTheUserAndLeadsToLogin() {
        // logIn stores a working user, and the token is then overwritten with one the server will
        // refuse.
        logIn("13800000001", "123456");
        mDataManager.saveToken("expired-token");
        AddressActivity addresses = Robolectric.setupActivity(AddressActivity.class);
        // The address request fails on the token. By the time the dialog appears, the user id and
        // token are already cleared, before any confirm.
        await(() -> addresses.getSupportFragmentManager().findFragmentByTag("token_dialog") != null);
        assertEquals("", mDataManager.getUserInfo("id"));
        assertEquals("", mDataManager.getToken());

        // Confirming the dialog finishes the screen and starts LoginActivity, recorded on the
        // application.
        confirm(addresses, "token_dialog");
        assertTrue(addresses.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(addresses.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
