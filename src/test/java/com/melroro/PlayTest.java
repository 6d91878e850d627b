package com.melroro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MusicControllActivity;
import com.melroro.service.MusicDownloadService;
import com.melroro.service.MusicService;
import com.melroro.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Play a voice. */
public class PlayTest extends AgainstServer {

    private LoginAndRegActivity home(String mobile) {
        LoginAndRegActivity activity = startAppAs(mobile);
        homeTab(activity);
        return activity;
    }

    private static void tapVoice(LoginAndRegActivity activity, String name) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.home_recycleview);
        for (int row = 0; row < list.getChildCount(); row++) {
            for (int id : new int[]{R.id.item_home_music_name1, R.id.item_home_music_name2, R.id.item_home_music_name3}) {
                TextView text = (TextView) list.getChildAt(row).findViewById(id);
                if (text.getText().toString().startsWith(name)) {
                    assertTrue(((View) text.getParent()).performClick());
                    await("the tap", () -> true);
                    return;
                }
            }
        }
        throw new AssertionError("no voice " + name);
    }

    /** The host's part: Android binds MusicService for the player screen. */
    private static void bindMusicService() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
    }

    @Test
    public void aFreeVoiceIsDownloadedDecodedAndPlayed() throws Exception {
        byte[][] decoded = new byte[1][];
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = LoginAndRegActivity.voiceDecodePath + MD5Util.MD5("海浪");
            assertEquals(DataSource.toDataSource(path), source);
            try {
                decoded[0] = Files.readAllBytes(new File(path).toPath());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        LoginAndRegActivity activity = home("13800000004");
        tapVoice(activity, "海浪");
        bindMusicService();
        MusicControllActivity player = next(activity, MusicControllActivity.class);
        View screen = player.getWindow().getDecorView();
        runStartedService(MusicDownloadService.class);
        await("the player", () -> "海浪".equals(MusicControllActivity.musicInfo.getVoiceName()));
        assertArrayEquals(server.voiceWav(), decoded[0]);
        await("the play count", () -> server.voice(1).playCount == 1);

        tap(screen, R.id.music_controll_play_btn);
        await("playing", () -> MusicService.mp.isPlaying());
        tap(screen, R.id.music_controll_play_btn);
        assertFalse(MusicService.mp.isPlaying());
        tap(screen, R.id.music_controll_play_btn);
        await("playing again", () -> MusicService.mp.isPlaying());

        await("a forum post", () -> ((TextView) screen.findViewById(R.id.dyminac_title)).getText().length() > 0);
        assertTrue(((TextView) screen.findViewById(R.id.dyminac_title)).getText().toString().matches("代理说明（置顶）|每天听多久合适|海浪听了很放松"));

        tap(screen, R.id.play_mode);
        assertEquals("连续播放", ((TextView) screen.findViewById(R.id.play_mode)).getText().toString());
        tap(screen, R.id.play_mode);
        assertEquals("断续播放", ((TextView) screen.findViewById(R.id.play_mode)).getText().toString());
    }

    @Test
    public void theClosedPlayerNoLongerReportsTheListener() {
        LoginAndRegActivity activity = home("13800000004");
        tapVoice(activity, "海浪");
        bindMusicService();
        ActivityController<MusicControllActivity> player = Robolectric.buildActivity(MusicControllActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        runStartedService(MusicDownloadService.class);
        await("the player", () -> "海浪".equals(MusicControllActivity.musicInfo.getVoiceName()));
        tap(player.get().getWindow().getDecorView(), R.id.music_controll_play_btn);
        await("a while of playing", () -> MusicControllActivity.musicInfo.getCountDownTime() > 50);
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        long closed = System.currentTimeMillis();
        await("a moment", () -> System.currentTimeMillis() - closed > 500);
        assertEquals(0, server.voice(1).onlineCount);
    }

    @Test
    public void theTimerTakesAPresetOrTheSlidersMinutes() throws Exception {
        ReflectionHelpers.<List<?>>getField(server, "posts").clear();
        LoginAndRegActivity activity = home("13800000004");
        tapVoice(activity, "海浪");
        bindMusicService();
        MusicControllActivity player = next(activity, MusicControllActivity.class);
        TextView time = (TextView) player.findViewById(R.id.music_controll_timing_time);

        tap(player.getWindow().getDecorView(), R.id.music_controll_timing_linear);
        PopupWindow timer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(timer.getContentView(), R.id.mc_timing_15);
        assertEquals("15:00", time.getText().toString());
        assertEquals(15 * 60 * 1000, MusicControllActivity.musicInfo.getOrgTimingTime());

        tap(player.getWindow().getDecorView(), R.id.music_controll_timing_linear);
        timer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(timer.getContentView(), R.id.mc_timing_zidingyi);
        assertEquals("请滑动左侧设定时间", toast());
        ((SeekBar) timer.getContentView().findViewById(R.id.mc_timing_seekbar)).setProgress(25);
        tap(timer.getContentView(), R.id.mc_timing_zidingyi);
        assertEquals("25:00", time.getText().toString());
        assertFalse(timer.isShowing());
    }

    @Test
    public void paidVoicesNeedTheNoticeAndEnoughCreditsAndAreBoughtWithThem() {
        LoginAndRegActivity activity = home("13800000004");
        tapVoice(activity, "深度放松");
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(notice.getContentView(), R.id.home_into_play_agree);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("还差50个积分，快去 我的 界面领取新人奖励",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.dismiss();

        tapVoice(activity, "雨声");
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(buy.getContentView()).contains("获得此音频的永久播放权，将会扣去20个用户积分"));
        bindMusicService();
        tap(buy.getContentView(), R.id.tv_right);
        await("the purchase", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(30, server.user("13800000004").userCredit);
        MusicControllActivity player = next(activity, MusicControllActivity.class);
        assertEquals("雨声", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }
}
