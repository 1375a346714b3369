/*
 * Binder service for voice commands that turns each incoming call into an app action. Several
 * calls deliver an Intent action ("add_song_order", "sing_right_now", "next_page", "scroll_top",
 * "previous_page") to the top BaseFragment through onNewIntent, others forward to the song-order
 * service or launch the home activity, and setVolume plays a crowd-reaction overlay. The overlay
 * path runs on the UI thread and shares the soundPool, atmosphereView and atmosphereAnimation
 * fields: the view is inflated once, reused while present, and cleared when its animation ends.
 */
package com.pelmezo.ktv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.voice_service.R;

import java.io.IOException;

public class VoiceServiceImpl extends VoiceInterface.Stub {
    /**
     * Used to start activities; because it may not be an Activity, those intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;

    public VoiceServiceImpl(Context context) {
        super();
        this.context = context;
    }

    /**
     * 通知当前页面点歌
     *
     * @param language 歌名
     */
    @Override
    public void setLanguage(String language) throws RemoteException {
        // Runs on the calling thread. The top activity must be a FragmentActivity and its top
        // fragment a BaseFragment or the cast throws; with no fragment the request is ignored.
        BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance()
                .getTopFragment((FragmentActivity) AppContext.getTopActivity());
        if (baseFragment != null) {
            // The fragment decides what to do from the action string, reading the song name from
            // the "songName" extra.
            Intent intent = new Intent("add_song_order");
            intent.putExtra("songName", language); // 传值
            baseFragment.onNewIntent(intent);
        }
    }

    /**
     * 通知当前页面立即演唱
     *
     * @param name 歌名
     */
    @Override
    public void setVoice(String name) throws RemoteException {
        BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance()
                .getTopFragment((FragmentActivity) AppContext.getTopActivity());
        if (baseFragment != null) {
            // Same delivery as setLanguage, with the "sing_right_now" action.
            Intent intent = new Intent("sing_right_now");
            intent.putExtra("songName", name); // 传值
            baseFragment.onNewIntent(intent);
        }
    }

    /**
     * 下一首
     */
    @Override
    public void mute() throws RemoteException {
        // Despite its name, this advances the song-order service to the next song.
        ServiceManager.getSongOrderService().next();
    }

    /**
     * 打开首页并按歌名和歌手搜索
     *
     * @param name       歌名
     * @param singerName 歌手名
     */
    @Override
    public void playSong(String name, String singerName) throws RemoteException {
        Intent intent = new Intent();
        // Opens the home activity by explicit package and class name, passing a search action with
        // the singer and song names as extras.
        intent.setClassName("com.pelmezo.carplay", "com.pelmezo.carplay.home.ui.activity.HomeFragmentActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SearchConstants.actionType, SearchConstants.actionTypeSearch);
        intent.putExtra(SearchConstants.extraSingerName, singerName);
        intent.putExtra(SearchConstants.extraSongName, name);

        context.startActivity(intent);
    }

    /**
     * 设置音轨
     *
     * @param looping 传给点歌服务的音轨开关
     */
    @Override
    public void setLooping(boolean looping) throws RemoteException {
        // The flag goes to the song-order service's setTrack.
        ServiceManager.getSongOrderService().setTrack(looping);
    }

    /**
     * Created lazily on the first effect and reused; each effect call loads one more sample into
     * it.
     */
    public SoundPool soundPool;

    @RequiresApi(api = 21)
    public final void playSoundEffect(Activity activity, int index) {
        // Up to three effects can play at once, and the legacy music stream type makes them follow
        // the media volume.
        if (soundPool == null) {
            // 新建一个SoundPool对象，将音频流的最大个数设置为3
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(3);
            AudioAttributes.Builder builder1 = new AudioAttributes.Builder();
            builder1.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            AudioAttributes attributes = builder1.build();
            builder.setAudioAttributes(attributes);
            soundPool = builder.build();
        }
        AssetFileDescriptor assetFileDescriptor;
        try {
            // Index 1 plays cheers, 2 plays boos, and any other value, such as 0 or 3, plays
            // applause.
            if (index == 1) {
                assetFileDescriptor = activity.getResources().getAssets().openFd(
                        "atmosphere_cheers.wav");  // 欢呼声
            } else if (index == 2) {
                assetFileDescriptor = activity.getResources().getAssets().openFd(
                        "atmosphere_boo.wav");  // 嘘声
            } else {
                assetFileDescriptor = activity.getResources().getAssets().openFd(
                        "atmosphere_applause.wav");  // 鼓掌声
            }
        } catch (IOException e) {
            // A missing or unreadable asset only skips the sound; playAtmosphere still starts the
            // animation afterwards.
            KtvLog.log("VoiceService", "弹出喝彩失败 message = " + e.getMessage());
            return;
        }
        /* 加载需要播放的音频 */
        final int load = soundPool.load(assetFileDescriptor.getFileDescriptor(),  //文件描述符
                assetFileDescriptor.getStartOffset(),  //偏移值
                assetFileDescriptor.getLength(), //音频的长度
                1); //优先级
        // The descriptor is closed right after load whether or not loading succeeds later; a close
        // failure is only logged.
        try {
            assetFileDescriptor.close();
        } catch (IOException e) {
            KtvLog.log("VoiceService", "关闭音效文件失败 message = " + e.getMessage());
        }
        /* 设置需要播放音频的加载完成监听事件 */
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            /* 获取系统音量的最大值 */
            AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
            float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            /* 获取系统当前音量的数值 */
            float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            /* 计算要播放的音量大小 */
            float volume = current / max;
            /* 参数1：有load方法调用返回的int对象 参数2：左声道的大小 参数3：右声道的大小 参数4：优先级 参数5：是否重复播放（0不重复） 参数6：播放速度 范围是0.5到2.0 为1为正常速度 */
            pool.play(load, volume, volume, 1, 0, 1);
        });
    }

    /**
     * Overlay view and the Lottie view inside it; both are non-null from inflation until
     * removeAtmosphereView clears them.
     */
    public View atmosphereView;

    public LottieAnimationView atmosphereAnimation;

    /**
     * 氛围指令
     *
     * @param index 欢呼 鼓掌 嘘声
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setVolume(final int index) throws RemoteException {
        // Without a top activity nothing happens; indices outside 0 to 3 are ignored, and the rest
        // is posted to the UI thread because it touches views.
        Activity topActivity = AppContext.getTopActivity();
        if (topActivity != null) {
            if (index >= 0 && index <= 3) {
                topActivity.runOnUiThread(() -> playAtmosphere(topActivity, index));
            }
        }
    }

    /**
     * 播放氛围
     *
     * @param activity 当前最顶部 Activity
     * @param index    0 ~ 3
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void playAtmosphere(Activity activity, int index) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // Inflated without a parent, so it takes its layout parameters only when added to the
        // content view.
        if (atmosphereView == null) {
            atmosphereView = LayoutInflater.from(activity).inflate(R.layout.include_atmosphere, null);
            atmosphereAnimation = atmosphereView.findViewById(R.id.lav_anim);
        }
        // A command arriving while an animation is playing, such as a second cheer, is dropped,
        // sound included.
        if (atmosphereAnimation.isAnimating()) { // 正在播放动画
            return;
        }
        // Cheers and applause use repeat count 1, so they play twice; boos play once.
        if (index == 1) { // 欢呼
            atmosphereAnimation.setAnimation("lottie/hecai.json");
            atmosphereAnimation.setRepeatCount(1);
        } else if (index == 2) { // 嘘声
            atmosphereAnimation.setAnimation("lottie/daocai.json");
            atmosphereAnimation.setRepeatCount(0);
        } else { // 鼓掌
            atmosphereAnimation.setAnimation("lottie/guzhang.json");
            atmosphereAnimation.setRepeatCount(1);
        }
        // At the end the overlay is removed and both fields cleared, so the next command inflates
        // a fresh view with its own listener.
        atmosphereAnimation.addAnimatorListener(new AnimatorListenerAdapter() {  //动画监听
            @Override
            public void onAnimationEnd(Animator animation) {
                removeAtmosphereView(activity);  //动画结束后移除氛围视图
                KtvLog.log("VoiceImpl", "onAnimationEnd");
            }
        });
        // The overlay is added only when the content view has no view with id rl_anim_parent.
        View childAt = rootView.findViewById(R.id.rl_anim_parent);
        if (childAt == null) {
            rootView.addView(atmosphereView);
        }
        // The sound starts loading first and plays once loaded, so it may begin slightly after the
        // animation.
        playSoundEffect(activity, index);  //播放音效
        atmosphereAnimation.playAnimation();
    }

    /**
     * Must run on the UI thread, as it does from the animation listener; clearing the fields makes
     * playAtmosphere inflate a new overlay next time.
     */
    public final void removeAtmosphereView(Activity activity) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        rootView.removeView(atmosphereView);  //移除氛围视图
        atmosphereView = null;
        atmosphereAnimation = null;
    }

    @Override
    public void resume() throws RemoteException {
        // Delivers the "next_page" action to the top fragment; with no fragment the call is
        // ignored.
        BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance()
                .getTopFragment((FragmentActivity) AppContext.getTopActivity());
        if (baseFragment != null) {
            baseFragment.onNewIntent(new Intent("next_page"));
        }
    }

    @Override
    public void skip() throws RemoteException {
        // Delivers the "scroll_top" action to the top fragment.
        BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance()
                .getTopFragment((FragmentActivity) AppContext.getTopActivity());
        if (baseFragment != null) {
            baseFragment.onNewIntent(new Intent("scroll_top"));
        }
    }

    @Override
    public void stop() throws RemoteException {
        // Passes the application context to AppUtils.notifyFeatureThenKill.
        AppUtils.notifyFeatureThenKill(AppContext.getContext());
    }

    @Override
    public void replay() throws RemoteException {
        // Asks the song-order service to replay.
        ServiceManager.getSongOrderService().replay();
    }

    @Override
    public void start() throws RemoteException {
        // Opens the home activity with no search extras.
        Intent intent = new Intent();
        intent.setClassName("com.pelmezo.carplay", "com.pelmezo.carplay.home.ui.activity.HomeFragmentActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void pause() throws RemoteException {
        // Delivers the "previous_page" action to the top fragment.
        BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance()
                .getTopFragment((FragmentActivity) AppContext.getTopActivity());
        if (baseFragment != null) {
            baseFragment.onNewIntent(new Intent("previous_page"));
        }
    }

    /**
     * 播放或者暂停
     *
     * @param volume true/false 传给点歌服务的播放状态
     */
    @Override
    public void setAutoPlay(boolean volume) throws RemoteException {
        // The flag goes to the song-order service's setPlayOrPause.
        ServiceManager.getSongOrderService().setPlayOrPause(volume);
    }
}
