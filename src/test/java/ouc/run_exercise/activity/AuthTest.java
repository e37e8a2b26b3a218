/*
 * Runs the authentication screens against the test server: each test builds an activity with
 * Robolectric, types into its fields, taps its buttons and follows the intents it starts by
 * building the next activity from them. The helpers poll the main looper for toasts and started
 * intents, because server answers arrive on other threads. Success is judged by the main screen
 * being started, the stored login flag and student id, and every earlier auth screen finishing.
 * Failure is judged by the exact toast text and by no activity being started.
 */
package ouc.run_exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;

/**
 * Log in, register, reset the password, the agreement pages; then the field checks
 * of the login, verify and password screens.
 */
public class AuthTest extends AppTest {

    /**
     * Finds the view by id and taps it through the base class helper, which also idles the main
     * looper.
     */
    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Sets the text directly, without key events; the cast fails if the id is not an EditText.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the verify screen and taps its button. */
    private static void identify(Activity verify, String name, String number, String idCard) {
        fill(verify, R.id.et_name, name);
        fill(verify, R.id.et_school_id, number);
        fill(verify, R.id.et_cd, idCard);
        // The fields are only read when the button is tapped, so they can be filled in any order.
        tap(verify, R.id.verify);
    }

    /** Waits for the screen that activity starts next and starts it. */
    private static <T extends Activity> T open(Activity activity, Class<T> screen) throws InterruptedException {
        // Peeking leaves the intent queued, so nextStarted below consumes it. An intent for any
        // other class fails the assertion.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = nextStarted(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the very intent that was started, so extras such as type or
        // studentId reach it as the app set them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the latest toast says text. */
    private static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an older toast with the same text does not count
        // once another toast has appeared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the page that activity started, returns the path under the server setting of the page loaded and closes it. */
    private static String page(Activity activity) throws InterruptedException {
        AgreementActivity page = open(activity, AgreementActivity.class);
        // The WebView shadow records the URL it was asked to load; nothing is fetched here.
        String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        tap(page, R.id.lay_back);
        assertTrue(page.isFinishing());
        assertTrue(url, url.startsWith(AppConfig.SERVER_IP));
        // If the server setting is S and the page loaded S followed by jkp_web/wflg/help.html,
        // this returns jkp_web/wflg/help.html.
        return url.substring(AppConfig.SERVER_IP.length());
    }

    private static void assertLoggedIn(Activity activity, int studentId) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The defaults passed here differ from the expected values, so both checks pass only if
        // login stored the flag and the student id.
        assertEquals(true, SharedPreferencesUtils.getParam(activity, "isEnter", false));
        assertEquals(studentId, SharedPreferencesUtils.getParam(activity, "userId", 0));
    }

    @Test
    public void logInOpensMainRemembersUserAndClosesAuthScreens() throws Exception {
        LogInRegisterActivity start = Robolectric.buildActivity(LogInRegisterActivity.class).setup().get();
        tap(start, R.id.login);
        LogInActivity login = open(start, LogInActivity.class);
        // Tapping the agreement label ticks the box, which login needs before it sends any
        // request.
        tap(login, R.id.tv_check);
        fill(login, R.id.et_num, NUMBER);
        fill(login, R.id.et_power, PASSWORD);
        tap(login, R.id.login);
        // 1001 is the student id the server returns for the seeded login number.
        assertLoggedIn(login, 1001);
        // Both earlier screens must be finishing once main has been started.
        assertTrue(start.isFinishing() && login.isFinishing());
    }

    @Test
    public void registerVerifiesStudentSetsPasswordAndOpensMain() throws Exception {
        LogInRegisterActivity start = Robolectric.buildActivity(LogInRegisterActivity.class).setup().get();
        tap(start, R.id.register);
        VerifyActivity verify = open(start, VerifyActivity.class);
        // A seeded student with no password yet passes verification on the registration path and
        // moves on to set one.
        identify(verify, "李娜", "20230002", "37020220050202122X");
        RegisterActivity register = open(verify, RegisterActivity.class);
        // The same password activity serves both registration and reset; its title tells which one
        // it is.
        assertEquals("设置密码", text(register, R.id.title));
        fill(register, R.id.et_pw1, "654321");
        fill(register, R.id.et_pw2, "654321");
        tap(register, R.id.register);
        // A newly registered student is logged in at once, with id 1002.
        assertLoggedIn(register, 1002);
        assertTrue(start.isFinishing() && verify.isFinishing() && register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsChangedAfterVerifying() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        tap(login, R.id.forget_pw);
        VerifyActivity verify = open(login, VerifyActivity.class);
        // On the reset path, verification accepts a student who is already registered.
        identify(verify, "张伟", NUMBER, "370202200501011234");
        RegisterActivity alter = open(verify, RegisterActivity.class);
        assertEquals("修改密码", text(alter, R.id.title));
        // The agreement row is hidden when a password is being changed.
        assertEquals(View.GONE, alter.findViewById(R.id.lay_agreement).getVisibility());
        fill(alter, R.id.et_pw1, "abcdef");
        fill(alter, R.id.et_pw2, "abcdef");
        tap(alter, R.id.register);
        assertLoggedIn(alter, 1001);
        // The verify screen is not checked here; only login and the password screen must be
        // finishing.
        assertTrue(login.isFinishing() && alter.isFinishing());
    }

    @Test
    public void pagesOpenFromLoginRegisterAndAbout() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // After a visit to "forget", the links still open the pages.
        tap(login, R.id.forget_pw);
        // Consumes the intent started by forget, so the page helper below sees only the agreement
        // page's intent.
        nextStarted(login);
        tap(login, R.id.tv_user_agreement);
        assertEquals("jkp_web/wflg/xieyi.html", page(login));
        // The server answers that address with the page.
        URLConnection agreement = new URL(AppConfig.SERVER_IP + "jkp_web/wflg/xieyi.html").openConnection();
        assertEquals(200, ((HttpURLConnection) agreement).getResponseCode());
        String html = new String(agreement.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>用户协议</title>"));
        tap(login, R.id.tv_privacy);
        assertEquals("jkp_web/wflg/yinsi.html", page(login));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.tv_privacy);
        assertEquals("jkp_web/wflg/yinsi.html", page(register));
        tap(register, R.id.tv_user_agreement);
        assertEquals("jkp_web/wflg/xieyi.html", page(register));

        AboutHelpActivity about = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        tap(about, R.id.lay_introduce);
        assertEquals("jkp_web/wflg/help.html", page(about));
        tap(about, R.id.lay_contact_us);
        assertEquals("jkp_web/wflg/contactus.html", page(about));
        tap(about, R.id.lay_achievement);
        // The achievement entry opens the user agreement page too.
        assertEquals("jkp_web/wflg/xieyi.html", page(about));
        tap(about, R.id.lay_privacy);
        assertEquals("jkp_web/wflg/yinsi.html", page(about));
    }

    @Test
    public void logInNeedsTickedAgreementFilledFieldsAndRightPassword() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        fill(login, R.id.et_num, NUMBER);
        fill(login, R.id.et_power, PASSWORD);
        tap(login, R.id.login);
        // The toast is read at once, with no polling, so this refusal happens without a server
        // round trip.
        assertEquals("请先阅读并勾选《用户协议》《隐私政策》！", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.iv_check);
        // A number made of a single space is refused in the same way as an empty one.
        fill(login, R.id.et_num, " ");
        tap(login, R.id.login);
        assertEquals("请完善内容！", ShadowToast.getTextOfLatestToast());

        fill(login, R.id.et_num, NUMBER);
        fill(login, R.id.et_power, "654321");
        tap(login, R.id.login);
        // A wrong password is only detected by the server, so this toast is polled for rather than
        // read at once.
        toast("学号或密码错误");

        // A second tick clears the box.
        tap(login, R.id.tv_check);
        fill(login, R.id.et_power, PASSWORD);
        tap(login, R.id.login);
        assertEquals("请先阅读并勾选《用户协议》《隐私政策》！", ShadowToast.getTextOfLatestToast());
        // After all these refusals no screen has been started, login is not finishing and the
        // login flag is still unset.
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
        assertEquals(false, SharedPreferencesUtils.getParam(login, "isEnter", false));
    }

    @Test
    public void passwordsMustBeFilledEqualAndSixLong() throws Exception {
        // studentId is passed as a string extra, the same form the verify screen hands on.
        Intent intent = new Intent().putExtra("studentId", "1002");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        fill(register, R.id.et_pw1, "654321");
        tap(register, R.id.register);
        // Only the first field is filled, so the form still counts as incomplete.
        assertEquals("请完善内容！", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.et_pw2, "654322");
        tap(register, R.id.register);
        assertEquals("前后密码不一致！", ShadowToast.getTextOfLatestToast());
        // Five characters are refused; six pass, as 654321 does in the other tests.
        fill(register, R.id.et_pw1, "12345");
        fill(register, R.id.et_pw2, "12345");
        tap(register, R.id.register);
        assertEquals("请输入6位及以上密码！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(register));
    }

    @Test
    public void verifyAnswersByTypeAndStatus() throws Exception {
        // Register (type 0): empty fields refused, a registered student told so.
        VerifyActivity signUp = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // An empty id card number is refused locally, before any request.
        identify(signUp, "张伟", NUMBER, "");
        assertEquals("请完善内容！", ShadowToast.getTextOfLatestToast());
        // On the registration path, a student who already has a password is refused and the screen
        // stays put.
        identify(signUp, "张伟", NUMBER, "370202200501011234");
        toast("该学生已注册");
        assertNull(nextStarted(signUp));

        // Reset (type 1): a student not yet registered sets a password too; wrong data told so.
        Intent intent = new Intent().putExtra("type", 1);
        // type 1 selects the reset path; without the extra the screen acts as registration.
        VerifyActivity reset = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        identify(reset, "李娜", "20230002", "37020220050202122X");
        RegisterActivity alter = open(reset, RegisterActivity.class);
        // The student id returned by verification reaches the password screen as a string extra.
        assertEquals("1002", alter.getIntent().getStringExtra("studentId"));
        assertEquals("修改密码", text(alter, R.id.title));
        // This id card number differs from the seeded one only in its last character.
        identify(reset, "李娜", "20230002", "370202200502021220");
        toast("姓名、学号或身份证号不正确");
        // The earlier intent was already consumed by open, so nothing new has been started after
        // the failure.
        assertNull(nextStarted(reset));
    }
}
