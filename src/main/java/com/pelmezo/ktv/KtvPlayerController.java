/*
 * Adapts two native KtvPlayer instances to MediaPlayerApi. mediaPlayer carries the main stream,
 * audioBgPlayer a background track, and DualTrackPlayer wraps mediaPlayer for dual-track playback.
 * In single-track mode, mediaPlayer's own listeners forward events to the caller's callbacks. When
 * mediaPlayer's prepared source reports audio, the controller switches to dual-track mode: it
 * moves event routing onto DualTrackPlayer and reports prepared only after both players have
 * prepared, tracked through pendingPlayer under lock. Most control calls branch on dualTrackMode;
 * reset returns to single-track state, while stop only stops the players and reattaches
 * mediaPlayer's listeners.
 */
package com.pelmezo.ktv;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.pelmezo.android.stb.util.interfaces.VideoWindow;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;
import com.pelmezo.ktv.thunderjni.media.KTVNativeWindow;
import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

import java.util.ArrayList;
import java.util.List;

public class KtvPlayerController implements MediaPlayerApi{

	static {
		KtvPlayer.Rotation.rotation_0.getValue();
		KtvPlayer.Rotation.rotation_90.getValue();
		KtvPlayer.Rotation.rotation_180.getValue();
		KtvPlayer.Rotation.rotation_270.getValue();
	}

	public static DisplayItem sharedScreenWindow = null;
	public DualTrackPlayer dualTrackPlayer;

	// 播放器总对象,负责音视频双轨播放时的视频轨播放
	public KtvPlayer mediaPlayer = null;
	// 背景音播放器对象，负责音视频双轨播放时的背景音播放
	public KtvPlayer audioBgPlayer = null;
	public PreparedCallback preparedListener = null;
	public ErrorCallback errorListener = null;
	public VideoRunningCallback videoRunningListener = null;
	public VideoStoppedCallback videoStoppedListener = null;
	public SeekCompleteCallback seekCompleteListener = null;
	public CompletionCallback completionListener = null;
	public int volume = 90;
	public int playerId = -1;
	public Surface surface;
	public boolean playAudio = false;
	public boolean dualTrackMode = false;
	public Object lock = new Object();
	public Object tag = null;

	/**
	 * First track to report prepared, or null. It is touched only while holding lock and is reset
	 * by clearPendingPlayer.
	 */
	public KtvPlayer pendingPlayer = null;
	public KtvPlayer.PreparedListener onPreparedListener = new KtvPlayer.PreparedListener() {
		/**
		 * 音视频对象准备完成回调处理，如果是双轨播放模式，则等待背景音轨也准备完成后再统一通知
		 * 
		 * @param player
		 */
		@Override
		public void onPrepared(KtvPlayer player) {
			// The source reports audio, so mediaPlayer's direct listeners are detached and
			// DualTrackPlayer's callbacks are registered before onPreparedPlayer runs. If
			// audioBgPlayer prepared first, that call fires notifyPrepared at once, so the
			// prepared callback must already be in place.
			playAudio = player.isPlayAudio();
			if (playAudio) {
				// 处理双轨准备完成后的操作
				dualTrackMode = true;
				mediaPlayer.setOnPreparedListener(null);
				mediaPlayer.setOnErrorListener(null);
				mediaPlayer.setOnVideoRunningListener(null);
				mediaPlayer.setOnVideoStoppedListener(null);
				mediaPlayer.setOnSeekCompleteListener(null);
				mediaPlayer.setOnCompletionListener(null);
				registerDualTrackCallbacks();
				dualTrackPlayer.setPlayer(mediaPlayer);
				onPreparedPlayer(mediaPlayer);
			} else {
				// 处理普通准备完成后的操作
				Logger.debug("setVideoDecoderID ret " +
						mediaPlayer.setVideoDecoderIDUsed(playerId));
				// Single-track path: the decoder id is bound to playerId inside the debug call,
				// the VGA window is refreshed, and the caller is notified directly without waiting
				// for audioBgPlayer.
				mediaPlayer.updateVGAWindow();
				dualTrackMode = false;
				if (preparedListener != null) {
					preparedListener.onPrepared(
							(KtvPlayerController) player.getContext());
				}
			}
		}
	};
	public KtvPlayer.ErrorListener onErrorListener = new KtvPlayer.ErrorListener() {
		@Override
		public boolean onError(KtvPlayer player, int what, int extra) {
			// Returns the caller's answer, or false when no error callback is set.
			if (errorListener != null) {
				return errorListener.onError(
						(KtvPlayerController) player.getContext(), what, extra);
			}
			return false;
		}
	};
	public KtvPlayer.VideoRunningListener onVideoRunningListener = new KtvPlayer.VideoRunningListener() {
		@Override
		public void onVideoRunning(KtvPlayer player) {
			// Shows the stored surface for this player id before the caller hears that video is
			// running; this is skipped until setSurface has run.
			if (surface != null) {
				KTVNativeWindow.getInstance().showWindow(playerId,
						surface);
			}
			if (videoRunningListener != null) {
				videoRunningListener.onVideoRunning(
						(KtvPlayerController) player.getContext());
			}
		}
	};
	public KtvPlayer.VideoStoppedListener onVideoStoppedListener = new KtvPlayer.VideoStoppedListener() {
		@Override
		public void onVideoStopped(KtvPlayer player) {
			if (videoStoppedListener != null) {
				videoStoppedListener.onVideoStopped(
						(KtvPlayerController) player.getContext());
			}
		}
	};
	public KtvPlayer.SeekCompleteListener onSeekCompleteListener = new KtvPlayer.SeekCompleteListener() {
		@Override
		public void onSeekComplete(KtvPlayer player) {
			if (seekCompleteListener != null) {
				seekCompleteListener.onSeekComplete(
						(KtvPlayerController) player.getContext());
			}
		}
	};
	public KtvPlayer.CompletionListener onCompletionListener = new KtvPlayer.CompletionListener() {
		@Override
		public void onCompletion(KtvPlayer player) {
			if (completionListener != null) {
				completionListener.onCompletion(
						(KtvPlayerController) player.getContext());
			}
		}
	};
	public int toneValue = 0;

	/**
	 * mediaPlayer has to exist first: DualTrackPlayer takes it as an argument, and the background
	 * player's callbacks read its windows. Its listeners are attached last.
	 */
	public KtvPlayerController(int streamType, int playerId, Object tag) {
		this.volume = streamType;
		this.playerId = playerId;
		this.tag = tag;
		mediaPlayer = new KtvPlayer(streamType, playerId, this);
		audioBgPlayer = createAudioBgPlayer();
		dualTrackPlayer = new DualTrackPlayer(mediaPlayer);
		registerPlayerListeners();
	}

	@Override
	public int getPlayerID() {

		return mediaPlayer == null ? -1 : mediaPlayer.getPlayerID();
	}

	public static int startScreenCast() {
		return KtvPlayer.startScreenCast();
	}

	public static int stopScreenCast() {
		return KtvPlayer.stopScreenCast();
	}

	public static int startScreenCastTVToVga() {
		return KtvPlayer.startScreenCastTVToVga();
	}

	public static int stopScreenCastTVToVga() {
		return KtvPlayer.stopScreenCastTVToVga();
	}

	public static int setHdmiMuted(int type) {
		return KtvPlayer.setHDMIMuted(type);
	}

	public static long getTotalTime(int playerID) {
		return KtvPlayer.getTotalTime(playerID);
	}

	public static long getBitrate(String url) {
		return KtvPlayer.getBitrate(url);
	}

	/**
	 * Builds the background player with stream type 0 and the same playerId. On prepare it copies
	 * mediaPlayer's TV and VGA window geometry so both tracks share placement, then reports itself
	 * to onPreparedPlayer. On completion it prepares again.
	 */
	public final KtvPlayer createAudioBgPlayer() {
		KtvPlayer mPlayer = new KtvPlayer(0, playerId, this);
		mPlayer.setOnPreparedListener(new KtvPlayer.PreparedListener() {
			@Override
			public void onPrepared(KtvPlayer player) {
				// 对齐视频窗口
				VideoWindow tvVideoWindow = mediaPlayer.getTVWindow();
				VideoWindow vgaWindow = mediaPlayer.getVGAWindow();
				player.setTVWindow(tvVideoWindow.x, tvVideoWindow.y,
						tvVideoWindow.w, tvVideoWindow.h, tvVideoWindow.visable,
						tvVideoWindow.zOrder, tvVideoWindow.rotation);
				player.setVGAWindow(vgaWindow.x, vgaWindow.y, vgaWindow.w, vgaWindow.h,
						vgaWindow.visable, vgaWindow.zOrder, vgaWindow.rotation);
				Logger.debug("audioBgPlayer setVideoDecoderID ret " +
						mPlayer.setVideoDecoderIDUsed(playerId));
				mPlayer.updateVGAWindow();
				onPreparedPlayer(audioBgPlayer);
			}
		});
		mPlayer.setOnCompletionListener(new KtvPlayer.CompletionListener() {
			@Override
			public void onCompletion(KtvPlayer player) {
				// 背景音播放结束后重新准备
				player.prepareAsync();

			}
		});
		mPlayer.setOnErrorListener(new KtvPlayer.ErrorListener() {
			@Override
			public boolean onError(KtvPlayer player, int what, int extra) {
				// The player is stopped on every error. Only what == 1 still counts as prepared,
				// so the main track is not left waiting, and that case is reported as handled.
				player.stop();
				if (what == 1) {
					onPreparedPlayer(audioBgPlayer);
					return true;
				}
				return false;
			}
		});
		mPlayer.setOnVideoRunningListener(new KtvPlayer.VideoRunningListener() {
			@Override
			public void onVideoRunning(KtvPlayer player) {
				if(surface != null){
					KTVNativeWindow.getInstance().showWindow(playerId,
							surface);
				}
			}
		});
		return mPlayer;
	}

	/**
	 * Pairs prepared notices from the two tracks. For example, mediaPlayer reports first and is
	 * stored; audioBgPlayer then differs and triggers notifyPrepared. A repeat from the stored
	 * player only logs. pendingPlayer is not reset here, only in clearPendingPlayer.
	 */
	public final void onPreparedPlayer(KtvPlayer player) {
		synchronized (lock) {
			if (pendingPlayer == null) {
				pendingPlayer = player;
				// 如果收到首个轨准备完成通知，则 pending等待第二个轨准备完成
			} else if (pendingPlayer == player) {

				// 如果两次准备完成通知的轨道一样，则有问题
				Logger.error("onPreparedPlayer == player:" + pendingPlayer
						+ ", mediaPlayer:" + mediaPlayer
						+ ", audioBgPlayer:" + audioBgPlayer);
			} else {
				// 双轨和背景音都已经准备完成
				dualTrackPlayer.notifyPrepared();
			}
		}
	}

	public final void clearPendingPlayer() {
		synchronized (lock) {
			pendingPlayer = null;
		}
	}

	/**
	 * Restores single-track routing on mediaPlayer. It is called from the constructor, reset and
	 * stop, after dual-track preparation may have detached these listeners.
	 */
	public final void registerPlayerListeners() {
		mediaPlayer.setOnPreparedListener(onPreparedListener);
		mediaPlayer.setOnErrorListener(onErrorListener);
		mediaPlayer.setOnVideoRunningListener(onVideoRunningListener);
		mediaPlayer.setOnVideoStoppedListener(onVideoStoppedListener);
		mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
	}

	/**
	 * Registers new listener objects on each dual-track prepare. Completion and error stop
	 * audioBgPlayer before informing the caller, and the error handler returns false whatever the
	 * caller's callback answers.
	 */
	public final void registerDualTrackCallbacks() {

		dualTrackPlayer.setOnPreparedListener(new DualTrackPlayer.PreparedListener() {

			@Override
			public void onPrepared(DualTrackPlayer player) {
				if (preparedListener != null) {
					preparedListener.onPrepared(KtvPlayerController.this);
				}
			}
		});

		dualTrackPlayer.setOnVideoRunningListener(new DualTrackPlayer.VideoRunningListener() {

			@Override
			public void onVideoRunning(DualTrackPlayer player) {
				if (videoRunningListener != null) {
					videoRunningListener
							.onVideoRunning(KtvPlayerController.this);
				}
			}
		});

		dualTrackPlayer.setOnVideoStoppedListener(new DualTrackPlayer.VideoStoppedListener() {

			@Override
			public void onVideoStopped(DualTrackPlayer player) {
				if (videoStoppedListener != null) {
					videoStoppedListener.onVideoStopped(
							KtvPlayerController.this);

				}
			}
		});

		dualTrackPlayer.setOnCompletionListener(new DualTrackPlayer.CompletionListener() {

			@Override
			public void onCompletion(DualTrackPlayer player) {

				audioBgPlayer.stop();
				if (completionListener != null) {
					completionListener.onCompletion(KtvPlayerController.this);

				}
			}
		});

		dualTrackPlayer.setOnErrorListener(new DualTrackPlayer.ErrorListener() {

			@Override
			public boolean onError(DualTrackPlayer player, int what, int extra) {
				audioBgPlayer.stop();
				if (errorListener != null) {
					errorListener.onError(KtvPlayerController.this, what, extra);
					
				}
				return false;
			}
		});

	}

	@Override
	public boolean pause() {
		// The native window is paused before the players. In dual-track mode the result comes from
		// dualTrackPlayer, after audioBgPlayer is paused.
		KTVNativeWindow.getInstance().pauseWindow(playerId);
		if (isDualTrack()) {
			audioBgPlayer.pause();
			return dualTrackPlayer.pause();
		}
		return mediaPlayer.pause();
	}

	@Override
	public void prepareAsync() {
		// Both players are always asked to prepare. audioBgPlayer's prepare feeds
		// onPreparedPlayer, and mediaPlayer's does too when its source reports audio.
		mediaPlayer.prepareAsync();
		audioBgPlayer.prepareAsync();
	}

	@Override
	public void reset() {
		// Resets all three players, clears the pending track and both flags, and reattaches
		// mediaPlayer's listeners, so the next prepare starts in single-track mode.
		mediaPlayer.reset();
		dualTrackPlayer.reset();
		audioBgPlayer.reset();
		clearPendingPlayer();
		registerPlayerListeners();
		dualTrackMode = false;
		playAudio = false;
	}

	@Override
	public void resume() {
		if (isDualTrack()) {
			audioBgPlayer.resume();
			dualTrackPlayer.resume();
		} else {
			mediaPlayer.resume();
		}
		// The window resumes after the players, the reverse of the order in pause.
		KTVNativeWindow.getInstance().resumeWindow(playerId);
	}

	@Override
	public void seek(float pos) {
		// Seeking is ignored in dual-track mode.
		if (!isDualTrack()) {
			mediaPlayer.seek(pos);
		}

	}

	@Override
	public boolean selectAudioStream(int audioIndex) {
		// Clamps the 1-based index to 1..2 and converts it to 0-based: 5 becomes 2 then 1, and 0
		// becomes 1 then 0.
		if (audioIndex > 2) {
			audioIndex = 2;
		}

		if (audioIndex < 1) {
			audioIndex = 1;
		}
		audioIndex -= 1;
		if (dualTrackMode) {
			return dualTrackPlayer.selectAudioStream(audioIndex);
		} else {
			return mediaPlayer.selectAudioStream(audioIndex);
		}
	}

	@Override
	public void setAudioRemoteSampleRate(int value) {
		Logger.warn("Do not support setAudioRemoteSampleRate");
	}

	@Override
	public void setAudioStreamType(int arg0) {
		Logger.debug("Do not support setAudioStreamType!");
	}

	@Override
	public void setDataSource(String url) {
		mediaPlayer.setDataSource(url);

	}

	@Override
	public void setDataSource(String url, String bgUrl) {
		mediaPlayer.setDataSource(url);
		// An empty or null bgUrl leaves audioBgPlayer untouched.
		if (!TextUtils.isEmpty(bgUrl)) {
			audioBgPlayer.setDataSource(bgUrl);
		}

	}

	@Override
	public void setPreparedListener(PreparedCallback listener) {
		this.preparedListener = listener;
	}

	@Override
	public void setVideoRunningListener(VideoRunningCallback listener) {
		this.videoRunningListener = listener;
	}

	@Override
	public void setSeekCompleteListener(SeekCompleteCallback listener) {
		this.seekCompleteListener = listener;

	}

	@Override
	public void setDataSource(ArrayList<String> urlLists) {
		mediaPlayer.setDataSource(urlLists, null);
	}

	@Override
	public void setDataSource(ArrayList<String> paths, ArrayList<String> bgName,
			int[] time) {
		mediaPlayer.setDataSource(paths, time);
		// bgName must not be null. A non-empty list gets the same time array as the main paths and
		// is looped.
		if (bgName.size() > 0) {
			audioBgPlayer.setDataSource(bgName, time);
			audioBgPlayer.setIsLoop(true);
		}
	}

	@Override
	public boolean setIsLoop(boolean isLoop) {

		return mediaPlayer.setIsLoop(isLoop);
	}

	@Override
	public void setCompletionListener(CompletionCallback listener) {
		this.completionListener = listener;
	}

	@Override
	public boolean setMute(boolean mute) {
		// Unmuting first reapplies the stored volume. Both mediaPlayer and dualTrackPlayer get the
		// mute state in either mode, and the active one supplies the result.
		if (!mute) {
			setVolume(getVolume());
		}
		if (isDualTrack()) {
			mediaPlayer.setMute(mute);
			return dualTrackPlayer.setMute(mute);
		} else {
			dualTrackPlayer.setMute(mute);
			return mediaPlayer.setMute(mute);
		}
	}

	@Override
	public void setTVWindow(int x, int y, int width, int height, boolean view,
			int zorder, int rotate) {

		// On API 21 and later, one static display item is created the first time any controller
		// sets its TV window.
		if (Build.VERSION.SDK_INT >= 21 && sharedScreenWindow == null) {
			sharedScreenWindow = TvDisplayManager.getInstance()
					.createItem(0, 0, -1, -1);
		}
		// In single-track mode audioBgPlayer isn't moved here; its prepared callback copies
		// mediaPlayer's window instead.
		if (isDualTrack()) {
			audioBgPlayer.setTVWindow(x, y, width, height, view, zorder, rotate);
		}
		mediaPlayer.setTVWindow(x, y, width, height, view, zorder, rotate);
	}

	@Override
	public void setVGAWindow(int x, int y, int width, int height, boolean view,
			int zorder, int rotate) {
		if (isDualTrack()) {
			audioBgPlayer.setVGAWindow(x, y, width, height, view, zorder, rotate);
		}
		mediaPlayer.setVGAWindow(x, y, width, height, view, zorder, rotate);
	}

	@Override
	public void setVideoDelayTime(int param) {
		Logger.warn("Do not support setVideoDelayTime");
	}

	@Override
	public void setVolume(int volume) {
		// This stored volume is what start and setMute reapply.
		this.volume = volume;
		if (isDualTrack()) {

			dualTrackPlayer.setVolume(volume);
		} else {
			mediaPlayer.setVolume(volume);
		}
	}

	@Override
	public int setToneValue(int toneValue) {
		// In dual-track mode the tone is only stored, and start applies it on the next
		// single-track start. The argument is returned as given.
		if( !isDualTrack()) {
			mediaPlayer.setToneValue(toneValue);
		}
		this.toneValue = toneValue;
		return toneValue;
	}

	@Override
	public void start() {
		// In dual-track mode, playback starts, the background track is looped and started, then
		// volume and mute are reapplied. In single-track mode, volume is set before start, and
		// mute and tone after.
		if (isDualTrack()) {
			dualTrackPlayer.start();
			audioBgPlayer.setIsLoop(true);
			audioBgPlayer.start();
			dualTrackPlayer.setVolume(getVolume());
			dualTrackPlayer.setMute(isMute());
			
		} else {
			setVolume(getVolume());
			mediaPlayer.start();
			mediaPlayer.setMute(isMute());
			mediaPlayer.setToneValue(toneValue);
		}
	}

	@Override
	public void stop() {
		// Both players stop in every mode, and resumeWindow undoes a pauseWindow left by pause.
		// dualTrackMode is kept until reset.
		audioBgPlayer.stop();
		mediaPlayer.stop();
		if (isDualTrack()) {
			dualTrackPlayer.stop();
		}
		KTVNativeWindow.getInstance().resumeWindow(playerId);
		clearPendingPlayer();
		registerPlayerListeners();
	}

	@Override
	public boolean isChannelChangeable() {
		// Changeable unless the source reports audio and the dual-track player is not yet ready.
		if(isPlayingAudio() && dualTrackPlayer != null) {
			return dualTrackPlayer.isReady();
		}
		return true;
	}
	
	@Override
	public byte[] getAudioLyrics() {
		if (isDualTrack()) {
			return dualTrackPlayer.getAudioLyrics();
		} else {
			return null;
		}
	}

	@Override
	public int getAudioStreamCount() {
		if (dualTrackMode) {
			return dualTrackPlayer.getAudioStreams().size();
		}
		return mediaPlayer.getAudioStreamCount();
	}

	@Override
	public long getCurPosition() {
		if (isDualTrack()) {
			return dualTrackPlayer.getCurPosition();
		} else {
			return mediaPlayer.getCurPosition();

		}
	}

	@Override
	public long getDuration() {
		// Duration is reported as 0 in dual-track mode.
		if (isDualTrack()) {
			return 0;
		} else {
			return mediaPlayer.getDuration();

		}
	}

	@Override
	public boolean getIsLoop() {
		return mediaPlayer.getIsLoop();
	}

	@Override
	public String getLyricString() {
		if (isDualTrack()) {
			return dualTrackPlayer.getLyricString();
		} else {
			return null;
		}
	}

	@Override
	public Object getOwner() {
		return tag;
	}

	@Override
	public boolean isPlayingAudio() {
		return mediaPlayer.isPlayAudio();
	}

	public boolean isDualTrack() {
		return dualTrackMode;
	}

	@Override
	public boolean isMute() {
		return mediaPlayer.isMute();
	}

	@Override
	public boolean isPaused() {
		return mediaPlayer.isPaused();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isVideoRunning() {
		if (isDualTrack()) {
			return dualTrackPlayer.isVideoRunning();
		} else {
			return mediaPlayer.isVideoRunning();
		}
	}

	@Override
	public boolean setAudioChannelMode(int channelMode) {
		// In dual-track mode, channelMode is ignored and stream 0 is selected.
		if (dualTrackMode) {
			return dualTrackPlayer.selectAudioStream(0);
		}
		return mediaPlayer.setAudioChannelMode(channelMode);
	}

	public int getVolume() {
		return volume;
	}

	@Override
	public void setSurface(Surface surface) {
		// Stored so that video-running callbacks can show it again, and also shown right away.
		this.surface = surface;
		KTVNativeWindow.getInstance().showWindow(playerId, surface);
	}

	@Override
	public String getPlayingSongServerIp() {
		if (mediaPlayer != null) {
			Logger.debug(" onPlayerVideoPrepared " + mediaPlayer.getPlayingSongServerIp() );
			return mediaPlayer.getPlayingSongServerIp();
		}
		return null;
	}

	@Override
	public void setErrorListener(ErrorCallback listener) {
		this.errorListener = listener;
	}

	@Override
	public void setVideoStoppedListener(VideoStoppedCallback listener) {
		this.videoStoppedListener = listener;
	}

	@Override
	public void setDataSource(int type, String url) {
		mediaPlayer.setDataSource(type, url);
	}

	@Override
	public void setDataSource(String url, DownloadBean bean) {
		// Only logs; the url and bean are not used.
		Logger.error("Method is not support");
	}

	// 以下接口在此播放器中为空实现
	@Override
	public void setAudioLevel(int first, int second, float value) {}

	@Override
	public void setBufferingListener(BufferingUpdateCallback listener) {}

	@Override
	public void setCacheDownloadListener(CacheDownloadCallback listener) {}

	@Override
	public void setInfoListener(InfoCallback listener) {}

	@Override
	public void setSoundEnabled(boolean enabled) {}

	@Override
	public void setAudioOutputMode(boolean enabled, int value) {}

	@Override
	public void hideDreamLand() {}

	@Override
	public void removeFrameSurfaces() {}

	@Override
	public void setClearWhenStop(boolean clear) {}

	@Override
	public void setDefaultBufferSize(int width, int height) {}

	@Override
	public void setTinyAlsaOpen(boolean open) {}

	@Override
	public void showDreamLand(String path) {}

	@Override
	public void showFrameSurfaces(List<SurfaceFrameInfo> list) {}
}
