package com.pelmezo.ktv;

import com.pelmezo.carplay.score.compute.LyricToneData;

import java.util.List;

/**
 * Scores the singer's pitch against a song's tone notes. It listens to the mic through
 * SharedMicRecorder and cuts the PCM into frames of frameMillis; the song position is the PCM heard
 * while started. In each frame inside a note the sung pitch (autocorrelation, as a MIDI note) hits
 * when it is within the tolerance of the note in any octave; the tolerance in semitones is the
 * setting "key_score_level" / 5 (20 easy, 10 medium, 5 hard). A silent frame misses. A note's
 * share of hits counts towards the score, 100 when every valid note (line index not 127) is hit
 * throughout; a note hit in half its frames or more is shown as sung right.
 */
public class DefaultToneScorer implements ToneScorer {
    /** Below this RMS (of full scale) a frame is silence. */
    public static final double SILENCE = 0.01;

    public final List<LyricToneData> tones;
    public final List<List<LyricToneData>> phrases;
    public final int validCount;
    public final int maxPitch;
    public final int minPitch;
    public final int frameMillis;
    public final long endTime;
    public final int[] frames;
    public final int[] hits;
    public final boolean[] shown;
    public final int tolerance;

    public volatile boolean listening;
    public volatile boolean scoringEnabled = true;
    public int position;
    public long samples;
    public float[] frame;
    public int filled;

    public final RecordOutputStream micInput = new RecordOutputStream() {
        @Override
        public boolean isReady() {
            return listening;
        }

        @Override
        public void onNotReady() {
        }

        @Override
        public void write(byte[] buffer, int offset, int length) {
            onPcm(buffer, offset, length);
        }

        @Override
        public String describe() {
            return "DefaultToneScorer";
        }
    };

    public DefaultToneScorer(List<LyricToneData> tones, List<List<LyricToneData>> phrases, int validCount,
                             int maxPitch, int minPitch, int frameMillis, long endTime) {
        this.tones = tones;
        this.phrases = phrases;
        this.validCount = validCount;
        this.maxPitch = maxPitch;
        this.minPitch = minPitch;
        this.frameMillis = frameMillis;
        this.endTime = endTime;
        frames = new int[tones.size()];
        hits = new int[tones.size()];
        shown = new boolean[tones.size()];
        tolerance = Math.max(1, PreferenceStore.getConfig().getIntOrDefault("key_score_level", 20) / 5);
    }

    @Override
    public void start() {
        listening = true;
    }

    @Override
    public void stop() {
        listening = false;
    }

    @Override
    public synchronized void reset() {
        listening = false;
        SharedMicRecorder recorder = SharedMicRecorder.getInstance();
        recorder.removeOutputStream(micInput);
        recorder.stopRecording();
        samples = 0;
        filled = 0;
        java.util.Arrays.fill(frames, 0);
        java.util.Arrays.fill(hits, 0);
        java.util.Arrays.fill(shown, false);
    }

    @Override
    public void setScoringEnabled(boolean scoringEnabled) {
        this.scoringEnabled = scoringEnabled;
    }

    /**
     * Starts listening to the mic; position is the display whose panel shows the score.
     */
    @Override
    public void scoreLine(String songId, List<LyricToneData> toneData, int position) {
        this.position = position;
        listening = true;
        SharedMicRecorder recorder = SharedMicRecorder.getInstance();
        recorder.addOutputStream(micInput);
        recorder.startRecording();
    }

    @Override
    public synchronized double getScore() {
        if (validCount <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < tones.size(); i++) {
            if (frames[i] > 0 && tones.get(i).getLineIndex() != 127) {
                sum += (double) hits[i] / frames[i];
            }
        }
        return Math.min(100, 100 * sum / validCount);
    }

    /**
     * 16-bit little-endian PCM in the recorder's format, channels averaged.
     */
    public final synchronized void onPcm(byte[] pcm, int offset, int length) {
        RecordOutputStream.AudioFormatConfig format = SharedMicRecorder.getInstance().getAudioFormat();
        int channels = Math.max(1, format.getChannelCount());
        int rate = format.getSampleRate();
        int frameSize = rate * frameMillis / 1000;
        if (frame == null || frame.length != frameSize) {
            frame = new float[frameSize];
            filled = 0;
        }
        int step = 2 * channels;
        for (int i = offset; i + step <= offset + length; i += step) {
            float sum = 0;
            for (int c = 0; c < channels; c++) {
                sum += (short) ((pcm[i + 2 * c] & 0xff) | (pcm[i + 2 * c + 1] << 8)) / 32768f;
            }
            frame[filled++] = sum / channels;
            samples++;
            if (filled == frameSize) {
                filled = 0;
                scoreFrame(samples * 1000 / rate - frameMillis / 2, rate);
            }
        }
    }

    public final void scoreFrame(long time, int rate) {
        int index = findTone(time);
        int note = detectNote(frame, rate);
        // The views are told on the main thread: the controller's lock is never taken while this
        // scorer's is held, as the controller's show takes them in the other order.
        int at = position;
        if (note >= 0) {
            ExecutorHelper.UI.execute(() -> ScoreViewController.getInstance().setPitch(note, at));
        }
        if (index < 0 || !scoringEnabled || time > endTime) {
            return;
        }
        LyricToneData tone = tones.get(index);
        frames[index]++;
        if (note >= 0 && Math.abs(octaveDistance(note, tone.getPitch())) <= tolerance) {
            hits[index]++;
        }
        boolean right = !shown[index] && hits[index] * 2 >= frames[index]
                && time + frameMillis > tone.getEndTime();
        if (right) {
            shown[index] = true;
        }
        LyricToneData correct = right ? tone : null;
        ExecutorHelper.UI.execute(() -> ScoreViewController.getInstance().update(correct, at));
    }

    public final int findTone(long time) {
        for (int i = 0; i < tones.size(); i++) {
            LyricToneData tone = tones.get(i);
            if (tone.getLineIndex() != 127 && time >= tone.getStartTime() && time < tone.getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Semitones from the note to the nearest octave of the target, -6 to 6.
     */
    public static int octaveDistance(int note, int target) {
        int d = Math.floorMod(note - target, 12);
        return d > 6 ? d - 12 : d;
    }

    /**
     * The MIDI note of the frame's pitch between 70 and 1000 Hz, or -1 for silence or no clear
     * pitch.
     */
    public static int detectNote(float[] x, int rate) {
        int n = Math.min(x.length, 2048);
        double energy = 0;
        for (int i = 0; i < n; i++) {
            energy += x[i] * x[i];
        }
        if (Math.sqrt(energy / n) < SILENCE) {
            return -1;
        }
        int minLag = rate / 1000;
        int maxLag = Math.min(rate / 70, n / 2);
        int window = n - maxLag - 1;
        double[] r = new double[maxLag + 2];
        double best = 0;
        for (int lag = minLag; lag <= maxLag + 1; lag++) {
            double xy = 0, xx = 0, yy = 0;
            for (int i = 0; i < window; i++) {
                xy += x[i] * x[i + lag];
                xx += x[i] * x[i];
                yy += x[i + lag] * x[i + lag];
            }
            r[lag] = xx > 0 && yy > 0 ? xy / Math.sqrt(xx * yy) : 0;
            best = Math.max(best, r[lag]);
        }
        if (best < 0.5) {
            return -1;
        }
        for (int lag = minLag + 1; lag <= maxLag; lag++) {
            if (r[lag] >= 0.9 * best && r[lag] >= r[lag - 1] && r[lag] >= r[lag + 1]) {
                double denominator = r[lag - 1] - 2 * r[lag] + r[lag + 1];
                double shift = denominator != 0 ? 0.5 * (r[lag - 1] - r[lag + 1]) / denominator : 0;
                double frequency = rate / (lag + shift);
                return (int) Math.round(69 + 12 * Math.log(frequency / 440) / Math.log(2));
            }
        }
        return -1;
    }
}
