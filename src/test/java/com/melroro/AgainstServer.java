package com.melroro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MusicControllActivity;
import com.melroro.utils.Constant;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomToast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app against the backend stand-in started in-process. Each test gets a fresh server
 * and a fresh "process": the app's static state is what a new process would hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SleepingSystemClock.class)
public abstract class AgainstServer {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer("stubs/server/seed.json");
        server.start(0);
        Constant.URL.BY_IP = server.host() + "api/";
        Constant.URL.ZHUTIE_IP = server.host() + "publicForum/index.html?";
        newProcess();
    }

    @After
    public void stopServer() throws InterruptedException {
        stopThread(LoginAndRegActivity.class, "fingTipThread");
        stopThread(MusicControllActivity.class, "thread");
        server.stop();
    }

    /** The end of a process ends the app's polling threads. */
    private static void stopThread(Class<?> owner, String name) throws InterruptedException {
        Thread thread = ReflectionHelpers.getStaticField(owner, name);
        if (thread != null) {
            ReflectionHelpers.setField(thread, "isRunning", false);
            thread.interrupt();
            thread.join(2000);
            ReflectionHelpers.setStaticField(owner, name, null);
        }
    }

    /** What a new process of the app starts with. */
    protected static void newProcess() throws InterruptedException {
        stopThread(LoginAndRegActivity.class, "fingTipThread");
        stopThread(MusicControllActivity.class, "thread");
        // the host's part: the media the app plays is known to Robolectric's MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReflectionHelpers.setStaticField(LoginAndRegActivity.class, "isAppStart", true);
        LoginAndRegActivity.isUerTip = false;
        UserSaveUtils.loginData = null;
        CustomToast.key = null;
        CustomToast.onDestroy();
        MusicControllActivity.musicService = null;
        MusicControllActivity.musicInfo = null;
        MusicControllActivity.newVoiceName = "";
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** The launcher started as a user starts it, once its login answer has arrived. */
    protected LoginAndRegActivity startApp() {
        LoginAndRegActivity activity = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
        await("login", () -> UserSaveUtils.loginData != null);
        return activity;
    }

    /** The launcher started with a saved account. */
    protected LoginAndRegActivity startAppAs(String mobile) {
        UserSaveUtils.savePwAndPhone(RuntimeEnvironment.getApplication(), mobile, "123456");
        LoginAndRegActivity activity = startApp();
        assertTrue(mobile.equals(UserSaveUtils.getMobile()));
        return activity;
    }

    /** The home tab, once it lists the voices. */
    protected static View homeTab(LoginAndRegActivity activity) {
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        await("the home list", () -> activity.findViewById(R.id.home_recycleview) != null
                && ((ViewGroup) activity.findViewById(R.id.home_recycleview)).getChildCount() > 0);
        return activity.findViewById(R.id.home_recycleview);
    }

    /** The My tab, once it shows the user. */
    protected static View myTab(LoginAndRegActivity activity) {
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        await("the My tab", () -> activity.findViewById(R.id.user_name) != null
                && ((TextView) activity.findViewById(R.id.user_name)).getText().length() > 0);
        // the tab asks for the user twice (view created, resumed): a user taps after both answers
        long shown = System.currentTimeMillis();
        await("a moment", () -> System.currentTimeMillis() - shown > 300);
        return activity.getWindow().getDecorView();
    }

    /** The host's part: runs the last started service of that class as Android would. */
    protected static <T extends Service> T runStartedService(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertTrue("started " + type.getSimpleName(), intent != null);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** The login popup, as a tourist meets it: the My tab's introducer entry asks to log in first. */
    protected static Dialog loginPop(LoginAndRegActivity activity) {
        tap(myTab(activity), R.id.linear_introducer);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + type.getSimpleName(), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The host's part: the user's finger scrolls the list down to its end. */
    protected static void scrollToEnd(RecyclerView list) {
        RecyclerView.OnScrollListener listener = ReflectionHelpers.getField(list, "mScrollListener");
        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the visible part of a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
