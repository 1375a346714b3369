/*
 * Abstract OutputStream that collects PCM bytes into a 2 MB ring buffer. Alongside it sit the
 * record config, a PcmData for the current audio source and a needData flag that subclasses and
 * callers read. Closing clears the flag and empties the buffer.
 */
package com.pelmezo.ktv;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelmezo.audiorecorder.tools.PcmData;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 基于本地流传递PCM数据的基类
 */
public abstract class RecorderOutputStream extends OutputStream {

  public ByteRingBuffer buffer = null;
  public RecordConfig config = null;
  public PcmData pcmData = null;

  /**
   * Volatile, so threads reading isNeedData see changes made by setNeedData without locking.
   */
  public volatile boolean needData = false;

  public RecorderOutputStream(boolean needAec, RecordConfig config) {
    // Falls back to a default config built from the manager's sample rate when none is given or
    // when the sample rate, channel count or channel config is 0.
    if (config == null || config.sampleRate == 0 || config.channelCount == 0 || config.channelConfig == 0) {
      // 配置无效时使用默认配置
      this.config = new RecordConfig(AudioRecorderManager.SAMPLE_RATE, 2, 12);
    } else {
      this.config = config;
    }
    // 缓冲区大小 2MB
    buffer = new ByteRingBuffer(2097152);
    pcmData = new PcmData(AudioRecorderManager.getAudioSource());
  }

  public void release() {
    if (buffer == null) return;
    buffer.clear();
  }

  @Override
  public void close() throws IOException {
    setNeedData(false);
    release();
  }

  public synchronized void setNeedData(boolean needData) {
    Log.d("TH_RecorderOutputStream", "setNeedData " + needData);
    this.needData = needData;
  }

  /**
   * Single-byte writes are dropped; only the array forms reach the ring buffer.
   */
  @Override
  public void write(int oneByte) throws IOException {

  }

  @Override
  public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
    if (this.buffer == null) return;
    this.buffer.write(buffer, offset, count);
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    if (this.buffer == null) return;
    this.buffer.write(buffer, 0, buffer.length);
  }

  public String getConfigName() {
    return config.name;
  }

  public PcmData getPcmData() {
    return pcmData;
  }

  public RecordConfig getConfig() {
    return config;
  }

  public boolean isNeedData() {
    return needData;
  }

  public float getGain() {
    return config.gain;
  }
}
