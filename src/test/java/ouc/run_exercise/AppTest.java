package ouc.run_exercise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;
import stubserver.StubServer;

/**
 * Base of the tests: a fresh server stand-in for each test (or the one named by -Dserver),
 * with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // As on a device, Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** 张伟 in the seed: registered, password 123456. */
    protected static final String NUMBER = "20230001";
    protected static final String PASSWORD = "123456";

    private StubServer mServer;
    private HttpServer mAnswers;

    @Before
    public void startServer() throws Exception {
        String url = System.getProperty("server");
        if (url == null) {
            mServer = StubServer.start(0);
            url = "http://127.0.0.1:" + mServer.getPort() + "/";
        }
        pointAt(url);
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, among it Butter Knife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        if (mServer != null) {
            mServer.stop();
        }
        if (mAnswers != null) {
            mAnswers.stop(0);
        }
    }

    /** Points the app at the server of the URL. */
    protected static void pointAt(String url) {
        AppConfig.SERVER_IP = url;
        HttpInterfaceUtil.instance = null;
    }

    /** Points the app at a loopback port nobody listens on. */
    protected static void unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Points the app at a server answering each path with the body after it, others with 404. */
    protected void answer(String... pathsAndBodies) throws IOException {
        mAnswers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mAnswers.createContext("/", exchange -> {
            int i = Arrays.asList(pathsAndBodies).indexOf(exchange.getRequestURI().getPath().substring(1));
            byte[] body = i % 2 == 0 ? pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(i % 2 == 0 ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mAnswers.start();
        pointAt("http://127.0.0.1:" + mAnswers.getAddress().getPort() + "/");
    }

    /** Taps a view; Butter Knife takes the next tap only after the main looper has run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The showing hint dialog of the title, or null. */
    protected static Dialog hint(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.title) != null
                    && title.equals(text(dialog.getWindow().getDecorView(), R.id.title))) {
                return dialog;
            }
        }
        return null;
    }

    /** The message of a hint dialog. */
    protected static String message(Dialog dialog) {
        return text(dialog.getWindow().getDecorView(), R.id.tv_size);
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Logs the seeded student in through the app's client, as the login screen leaves it. */
    protected static RePwd.ResultBean logIn() throws InterruptedException {
        JSONObject param = new JSONObject();
        param.put("n", NUMBER);
        param.put("p", AppConfig.MD5(AppConfig.MD5(PASSWORD)));
        final RePwd[] reply = new RePwd[1];
        HttpInterfaceUtil.getInstance().login(param, new HttpInterfaceUtil.OnRePwdCallBack() {
            @Override
            public void onResponse(RePwd rePwd) {
                reply[0] = rePwd;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        waitFor(() -> reply[0] != null);
        AppConfig.setUserInfo(reply[0].getResult());
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isEnter", true);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", reply[0].getResult().getStudentId());
        return reply[0].getResult();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Draws the view into target/NAME.png (needs native graphics). */
    protected static void picture(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
