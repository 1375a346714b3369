/*
 * Captures stereo 16-bit PCM at SAMPLE_RATE and fans each captured block out to the registered
 * RecorderOutputStream sinks. The singleton's constructor starts RecordThread, which wakes every
 * 500 ms until some stream reports isNeedData, then starts the recorder and a distribution thread.
 * The two threads share a pool of three byte buffers: capture takes a free buffer, fills it and
 * queues it as filled; distribution takes a filled buffer, writes it to each stream that wants
 * data (converting rate, format or layout and applying gain per stream), then returns it to the
 * pool. When no stream needs data or a read fails, capture stops, the distributor is interrupted
 * and joined, and queued blocks go back to the pool. The constructor reads audioSource once, so
 * init or setAudioSource must run before the first getInstance for the value to reach the thread.
 */
package com.pelmezo.ktv;

import android.media.AudioFormat;
import android.util.Log;

import com.pelmezo.audiorecorder.tools.PcmData;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecorderManager {
    public static final String TAG = "vd0";
    /**
     * Set lazily by getInstance.
     */
    public static AudioRecorderManager instance = null;
    /**
     * Read once by the constructor and handed to RecordThread as its channel; later changes do not
     * reach a thread that is already running.
     */
    public static  int audioSource;
    public static boolean libraryLoaded;
    /**
     * With stereo 16-bit samples each frame is 4 bytes, so one 10240-byte buffer holds 2560
     * frames, about 53 ms at 48000 Hz.
     */
    public static int SAMPLE_RATE = 48000;
    public AudioRecorder recorder = null;
    /**
     * Copy-on-write lets the distributor iterate while other threads add streams, without a lock.
     */
    public List<RecorderOutputStream> recorderOutputStreams = new CopyOnWriteArrayList<>();
    /**
     * Registered by the constructor as the first stream in the list.
     */
    public Mp3RecordOutputStream mp3Output = new Mp3RecordOutputStream(false);
    /**
     * Called on the recording thread with code 0 when there is no recorder at start, and code 1
     * when a read returns 0 or less.
     */
    public RecordErrorListener errorListener = null;

    public RecordThread recordThread = null;
    /**
     * Starts the capture thread right away with the current audioSource, then registers mp3Output;
     * the thread first checks for streams only after its first 500 ms sleep.
     */
    public AudioRecorderManager(){
        recorder  = AudioRecorder.getInstance();
        if(recordThread == null){
            recordThread = new RecordThread("RecordThread", audioSource);
            recordThread.start();
        }
        addOutputStream(mp3Output) ;
    }

    /**
     * True if at least one stream needs data, false for an empty list. Both the idle loop and the
     * capture loop call it on every pass, so capture ends after the current read once every stream
     * stops needing data.
     */
    public final boolean hasActiveStreams() {
        boolean flag = false ;
        for(RecorderOutputStream os : recorderOutputStreams){
            if(os.isNeedData()){
                flag = true ;
            }
        }
        return flag ;
    }

    public interface RecordErrorListener {
        void onError(int errorCode);
    }

    /**
     * A library load failure is printed, not rethrown, and the audio source is set either way.
     */
    public static void init(int audioSource){
        try {
            AudioRecorderManager.ensureLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudioRecorderManager.setAudioSource(audioSource);
    }

    public static void setAudioSource(int audioSource) {
        AudioRecorderManager.audioSource = audioSource;
    }

    public static int getAudioSource() {
        return audioSource;
    }

    /**
     * Turns a false result from loadNativeLibrary into an Exception with no message.
     */
    public static void ensureLibrary() throws Exception {
        if (!loadNativeLibrary()) {
            throw new Exception();
        }
    }

    /**
     * Once loaded, the unsynchronized fast path returns true. The lock makes concurrent first
     * calls load one after another, and a failed load leaves libraryLoaded false, so the next call
     * tries again.
     */
    public static boolean loadNativeLibrary() {
        if (libraryLoaded) {
            return true;
        }

        synchronized (AudioRecorderManager.class) {
            int fail = 0;
            try {
                System.loadLibrary("thunder_record");
                Log.i(TAG,"load thunder_record success!");
            } catch (UnsatisfiedLinkError link) {
                Log.e("LibsManager", "Couldn't load lib " + link.getMessage());
                fail = 1;
            }

            if (fail == 0) {
                libraryLoaded = true;
            }
            return libraryLoaded;
        }
    }

    /**
     * Double-checked creation of the singleton; the first call also starts the recording thread.
     */
    public static AudioRecorderManager getInstance() {
        if(instance == null){
            synchronized (AudioRecorderManager.class){
                if(instance == null){
                    instance = new AudioRecorderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null streams and streams already in the list (by contains, that is, equals) are ignored.
     */
    public void addOutputStream(RecorderOutputStream osm) {
        if(osm == null){
            return;
        }
        if(recorderOutputStreams == null ){
            return;
        }
        Log.d(TAG, "addOutputStream: " + osm.getConfigName());
        if(recorderOutputStreams.contains(osm)){
            Log.d(TAG, "recorderOutputStreams: contains" + osm.getConfigName());
            return;
        }
        recorderOutputStreams.add(osm);
        Log.d(TAG, "addOutputStream: recorderOutputStreams size" + recorderOutputStreams.size());
    }

    /**
     * channel carries the audio source value given at construction, and each distributor passes it
     * to the PcmData it creates.
     */
    public class RecordThread extends Thread{
        /**
         * With only three buffers, capture can run at most three blocks ahead: it blocks on take
         * once all three are waiting in filledBuffers.
         */
        public LinkedBlockingQueue<byte[]> freeBuffers = new LinkedBlockingQueue<>();
        /**
         * Holds blocks in capture order, passed from the capture loop to the distributor.
         */
        public LinkedBlockingQueue<byte[]> filledBuffers = new LinkedBlockingQueue<>();
        public int channel = 0;
        public RecordThread(String name, int channel) {
            super(name);
            this.channel = channel;
        }

        @Override
        public void run(){
            if(recorderOutputStreams == null){
                return ;
            }
            //预分配三块录音缓冲区
            freeBuffers.offer(new byte[10240]);
            freeBuffers.offer(new byte[10240]);
            freeBuffers.offer(new byte[10240]);
            // Reports error code 0 and ends the thread, so nothing is ever recorded.
            if(recorder == null){
                notifyError();
                return;
            }
            // Initialized once and reused across every start/stop cycle below.
            recorder.init(SAMPLE_RATE,AudioFormat.CHANNEL_IN_STEREO,AudioFormat.ENCODING_PCM_16BIT);
            for(;;){
                try {
                    // An interrupt during the sleep is printed and the loop continues.
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(!hasActiveStreams()){
                    continue;
                }
                recorder.start();
                // Each recording cycle creates a new distributor thread.
                Thread distributeThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, " beginChanel = " +channel);
                        PcmData pcmData = new PcmData(channel);
                        for(;;){
                            try {
                                // Blocks until a block is filled; an interrupt here ends the
                                // distributor through the break below.
                                byte[] data =filledBuffers.take();
                                try{
                                    pcmData.setData(data,data.length,SAMPLE_RATE,AudioFormat.ENCODING_PCM_16BIT,AudioFormat.CHANNEL_IN_STEREO);
                                    for( RecorderOutputStream os : recorderOutputStreams){
                                        // Skips streams that do not want data or have no config.
                                        if(!os.isNeedData() || os.getConfig() == null){
                                            continue;
                                        }
                                        // A stream with a different rate, format or channel layout
                                        // gets samples converted through its own PcmData. Gain is
                                        // applied, to either kind, only when it is not 1.
                                        if(os.getConfig().getSampleRate() != SAMPLE_RATE
                                                || os.getConfig().getAudioFormat() != AudioFormat.ENCODING_PCM_16BIT
                                                || os.getConfig().getChannelConfig() != AudioFormat.CHANNEL_IN_STEREO){
                                            //需要转格式
                                            os.getPcmData().setData(data,data.length,SAMPLE_RATE,AudioFormat.ENCODING_PCM_16BIT,AudioFormat.CHANNEL_IN_STEREO);
                                            // The returned length is what gets written from the
                                            // stream's outputBuffer; 0 or less means nothing is
                                            // written.
                                            int validLen = os.getPcmData().extractSamples(os.getConfig().getSampleRate(),os.getConfig().getChannelConfig());
                                            if( validLen > 0) {
                                                try {
                                                    if( os.getGain() != 1) {
                                                        // Gain is applied to the stream's own outputBuffer,
                                                        // so the shared block stays as captured.
                                                        PcmData. changeVolume(os.getPcmData().outputBuffer,os.getGain());
                                                    }
                                                    os.write(os.getPcmData().outputBuffer, 0, validLen);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            continue;
                                        }
                                        try {
                                            // The shared buffer is scaled in a copy, so the other
                                            // streams still get it as captured.
                                            byte[] out = os.getGain() != 1 ? data.clone() : data;
                                            PcmData.changeVolume(out, os.getGain());
                                            os.write(out, 0, out.length);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }finally {
                                    // The buffer goes back to the pool even if a stream throws a
                                    // runtime exception, so the pool does not lose a buffer.
                                    freeBuffers.offer(data);
                                }
                            }catch (InterruptedException e){
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                } );
                distributeThread.start();

                Log.d(TAG,"start record......");
                // Checked after each block, so capture stops within one read once no stream wants
                // data.
                while(hasActiveStreams()){
                    byte[] data;
                    try {
                        // Blocks while all three buffers sit in filledBuffers waiting for the
                        // distributor.
                        data = freeBuffers.take();
                        int validLen = recorder.read(data,0,data.length);
                        if(validLen >0){
                            filledBuffers.put(data);
                        }else{
                            Log.e(TAG,"audioRecord.read error ");
                            // The unused buffer goes back to the pool, code 1 is reported, and the
                            // loop ends, which leads into the same stop path as a normal end.
                            freeBuffers.offer(data);
                            if(errorListener != null){
                                errorListener.onError(1);
                            }
                            break;
                        }
                    }catch (InterruptedException e){
                        // An interrupt during take or put is printed, and the loop checks the
                        // streams again.
                        e.printStackTrace();
                    }
                }
                // The recorder stops first; blocks still queued are not distributed and are
                // reclaimed below.
                recorder.stop();
                Log.d(TAG,"stop record.....");
                // Interrupt and join ensure the distributor has finished before buffers are
                // reclaimed, so no buffer is in two queues at once.
                distributeThread.interrupt();
                try {
                    distributeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Moves any blocks that were never delivered back to the free pool, so the next
                // cycle starts with all three buffers free; that audio is dropped.
                while(true){
                    byte[]  buffer =filledBuffers.poll();
                    if(buffer == null){
                        break;
                    }
                    freeBuffers.offer(buffer);
                }
            }
        }

        public final void notifyError(){
            if(errorListener != null){
                errorListener.onError(0);
            }
        }
    }

    /**
     * Creates a new RequestManager on each call and forwards every argument to it; the recorder
     * and the streams are not touched.
     */
    public void startRecord(String url, int type, int priority, String destPath, int secondResolution, CompletionListener completionListener){
        RequestManager reqMgr = new RequestManager();
        reqMgr.request(url,type,priority,destPath,secondResolution,completionListener);
    }
}
