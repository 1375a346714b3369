/*
 * Holds a block of interleaved two-channel PCM bytes and turns it into a byte stream at a lower
 * sample rate. setData records the sample rate and then acts by its byteBitSize mode: it either
 * keeps the source and splits it into left and right arrays through splitChannels, or points both
 * channel arrays at the input. extractSamples then picks the source, one channel or the shared
 * array by its own byteBitSize mode, and decimates that data into outputBuffer, which is reused
 * across calls. setData must run before extractSamples, and the returned count tells how many
 * bytes of outputBuffer are valid. changeVolume scales a byte array through a native routine.
 */
package com.pelmezo.audiorecorder.tools;

public class PcmData
{
    // 声道模式
    public static int channelModeStereo = 1; // 立体声

    /**
     * Has no initializer, so it is 0; channelMode takes this value only until the constructor
     * overwrites it.
     */
    public static int defaultChannelMode;
    // 源数据
    public byte[] sourceData = null;
    //左右声道
    public byte[] leftChannel = null;
    public byte[] rightChannel = null;
    /**
     * Byte count that extractSamples works from; setData stores nDataLength for mode 12 and twice
     * nDataLength for mode 16.
     */
    public int dataLength = 0;
    // 声道模式
    public int channelMode = defaultChannelMode;

    // 输出缓存
    public byte[] outputBuffer = null;

    // 采样率
    public int sampleRate = 0;

    /**
     * Starts with one-byte channel arrays, so the first splitChannels call with a byteSize of 4 or
     * more reallocates them.
     */
    public PcmData(int sourceChannelMode)
    {
        channelMode = sourceChannelMode;

        dataLength = 1;
        leftChannel = new byte[1];
        rightChannel = new byte[1];
    }

    /**
     * 将交织的双声道数据拆分为左右声道
     */
    public final void splitChannels(byte[] srcData, int byteSize, int nChannels)
    {
        if (srcData == null)
        {
            return;
        }

        // The channel arrays grow to byteSize / 2 bytes but never shrink, so bytes from a longer
        // earlier block stay past the new data.
        if (this.leftChannel == null || this.rightChannel == null)
        {
            // 初始化
            this.leftChannel = new byte[byteSize / 2];
            this.rightChannel = new byte[byteSize / 2];
        } else if (this.leftChannel.length < byteSize / 2 || this.rightChannel.length < byteSize / 2)
        {
            this.leftChannel = new byte[byteSize / 2];
            this.rightChannel = new byte[byteSize / 2];
        }

        // Data with any other channel count leaves the arrays sized but unfilled.
        if (nChannels != 2)
        {
            return;
        }

        // Each pass handles one 4-byte frame, two bytes per channel. A frame at i writes channel
        // bytes i/2 and i/2+1, so i = 8 fills indexes 4 and 5. Frames reaching past the end of
        // srcData are skipped.
        for (int i = 0; i < byteSize; i += 4)
        {
            if (i + 3 >= srcData.length)
            {
                continue;
            }

            // In stereo mode the first two bytes of a frame go to the left array; in any other
            // mode the halves are swapped, so the first two go to the right array.
            if (this.channelMode == PcmData.channelModeStereo)
            {
                // 原始为立体声，需要把左右声道分开后，做相关处理
                this.leftChannel[i / 2 + 0] = srcData[i + 0];
                this.leftChannel[i / 2 + 1] = srcData[i + 1];

                this.rightChannel[i / 2 + 0] = srcData[i + 2];
                this.rightChannel[i / 2 + 1] = srcData[i + 3];
            } else
            {
                this.rightChannel[i / 2 + 0] = srcData[i + 0];
                this.rightChannel[i / 2 + 1] = srcData[i + 1];

                this.leftChannel[i / 2 + 0] = srcData[i + 2];
                this.leftChannel[i / 2 + 1] = srcData[i + 3];
            }
        }
    }

    /**
     * 设置数据
     */
    public boolean setData(byte[] srcData, int nDataLength, int sampleRate, int nChannels, int byteBitSize)
    {
        if (srcData == null || srcData.length < nDataLength)
        {
            return false;
        }

        this.sampleRate = sampleRate;
        // Mode 12 keeps the interleaved source and splits it. Mode 16 treats the whole input as
        // one channel shared by both arrays. Any other value changes only sampleRate, yet the
        // method still returns true.
        switch (byteBitSize)
        {
            case 12:
            {
                this.sourceData = srcData;
                this.dataLength = nDataLength;

                splitChannels(srcData, nDataLength, nChannels);
                break;
            }
            case 16:
            {
                // 没有源数据
                this.sourceData = null;
                // Doubled so that the dataLength / 2 used by extractSamples in mode 16 gives back
                // nDataLength.
                this.dataLength = nDataLength * 2;
                this.leftChannel = srcData;
                this.rightChannel = srcData;
                break;
            }
            default:
            {
                break;
            }
        }

        return true;
    }

    /**
     * 按期望采样率抽取数据
     *
     * @param nExpectSampleRate 期望采样率
     */
    public int extractSamples(int nExpectSampleRate, int byteBitSize)
    {
        int nChannels = 2;                //输入数据是双声道的
        int nIntervalChannelBytes = 2;    //每次抽取的采样点字节数
        byte[] pData = null;            //数据源、输入
        int singleChannelSize = 0;        //待处理的字节数
        // Modes 4 and 8 read half of dataLength from the right or left array. Mode 12 reads the
        // whole interleaved source in 4-byte frames, and mode 16 reads the shared array. Other
        // modes leave singleChannelSize at 0, so the method returns 0.
        switch (byteBitSize)
        {
            case 4:
            {
                // 右声道
                singleChannelSize = this.dataLength / nChannels;
                pData = this.rightChannel;
                break;
            }
            case 8:
            {
                // 左声道
                singleChannelSize = this.dataLength / nChannels;
                pData = this.leftChannel;
                break;
            }
            case 12:
            {
                // 源数据
                singleChannelSize = this.dataLength;
                pData = this.sourceData;
                nIntervalChannelBytes = 4;
                break;
            }
            case 16:
            {
                singleChannelSize = this.dataLength / 2;
                pData = this.leftChannel;
                break;
            }
            default:
            {
                nIntervalChannelBytes = 0;
                break;
            }
        }

        if (singleChannelSize == 0 || pData == null)
        {
            return 0;
        }

        if (this.outputBuffer == null || this.outputBuffer.length < singleChannelSize)
        {
            this.outputBuffer = new byte[singleChannelSize];
        }

        int mSampleRate = this.sampleRate;
        // Dividing both rates by their gcd gives the keep-per-group ratio: 48000 to 16000 gives a
        // gcd of 16000, so 1 sample of every 3 is kept.
        int gcd = gcd(mSampleRate, nExpectSampleRate);

        int nNeedDoubleCount = nExpectSampleRate / gcd;            //为次数，不是字节数

        int interpolationCount = mSampleRate / gcd;

        // An equal or higher target rate copies the data unchanged; no upsampling is done.
        if (nNeedDoubleCount >= interpolationCount)
        {
            // 不需要处理，全部都用
            System.arraycopy(pData, 0, this.outputBuffer, 0, singleChannelSize);
            return singleChannelSize;
        }

        // 需要缩小倍数：每 interpolationCount 个采样点保留 nNeedDoubleCount 个
        int ntargetIndex = 0;
        // Each group spans interpolationCount samples of nIntervalChannelBytes each, and its first
        // nNeedDoubleCount samples are copied. With 2-byte samples and a ratio of 1 in 3, bytes
        // 0-1 of every 6 are kept. A group is copied only when its kept bytes end before
        // singleChannelSize.
        for (int nCurrentByteIndex = 0; nCurrentByteIndex < singleChannelSize; nCurrentByteIndex += nIntervalChannelBytes * interpolationCount)
        {
            int nCopyBytes = nNeedDoubleCount * nIntervalChannelBytes;
            if (nCurrentByteIndex + nCopyBytes < singleChannelSize)
            {
                System.arraycopy(pData, nCurrentByteIndex, this.outputBuffer, ntargetIndex, nCopyBytes);
                ntargetIndex += nCopyBytes;
            }
        }

        return ntargetIndex;
    }

    /**
     * Euclid's algorithm by remainders. The first branch returns early when divisor divides
     * dividend, so gcd(48000, 16000) is 16000. Otherwise the loop swaps and reduces: gcd(44100,
     * 16000) passes through 12100, 3900, 400, 300 and 100, and returns 100.
     */
    public final int gcd(int dividend, int divisor)
    {
        if (dividend >= divisor)
        {
            dividend = dividend % divisor;
            if (dividend == 0)
            {
                return divisor;
            }
        }

        int t;
        do
        {
            t = divisor;
            divisor = dividend;
            dividend = t % divisor;
        } while (dividend != 0);

        return divisor;
    }

    /**
     * 调节音量
     */
    public static void changeVolume(byte[] data, float volume)
    {
        // A factor of exactly 1 skips the native call; any other factor passes the whole array
        // from offset 0.
        if (volume == 1f)
        {
            return;
        }

        NativeChangePCMVolume(data, 0, data.length, volume);
    }

    public static native int NativeChangePCMVolume(byte[] data, int offset, int length, float volumn);
}
