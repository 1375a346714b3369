/*
 * Decodes an ImageDecoder source into a resource of type T, scaled to the size that the configured
 * downsample strategy picks. decode reads the decode format, strategy, hardware flag and preferred
 * color space from the options. It captures them in a header listener and passes that listener to
 * the subclass's decodeWithHeaderListener, which does the actual decode. The listener's settings
 * only take effect if the subclass hands the listener to ImageDecoder. Once the header is read,
 * the listener sets the allocator, memory policy, partial-image handling, target size and target
 * color space. canHandle accepts every source.
 */
package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.load.engine.Resource;

/**
 * 基于 ImageDecoder 的解码器，按目标尺寸缩放解码。
 * <p>
 * 通过解码头回调控制分配器、目标尺寸与色彩空间。
 *
 * @param <T> 解码后的资源类型（如 Bitmap）
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class ImageDecoderDownsampler<T> implements ResourceDecoder<ImageDecoder.Source, T> {

  // 判断当前请求是否允许使用硬件位图
  public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

  // 保持默认允许解码任意源
  @Override
  public final boolean canHandle(@NonNull ImageDecoder.Source source, @NonNull Options options) {
    // Returns true for every source and options, so this decoder is never skipped at selection
    // time.
    return true;
  }

  // 核心解码流程：读取配置、构建 ImageDecoder 回调、计算目标尺寸与色彩空间
  @Nullable
  @Override
  public final Resource<T> decode(
      @NonNull ImageDecoder.Source source, final int requestedWidth, final int requestedHeight,
      @NonNull Options options)
      throws IOException {
    // The options are read once here and captured by the listener below, which runs later, after
    // ImageDecoder has parsed the image header.
    final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
    // 下采样策略：决定缩放比例
    final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
    // 是否允许硬件位图，由选项显式控制
    boolean allowHardware = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
            && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    // 目标色彩空间策略，影响宽色域显示
    final PreferredColorSpace colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

    // Returns whatever the subclass produces. The allocator, size and color settings apply only
    // when the subclass passes this listener on to ImageDecoder.
    return decodeWithHeaderListener(source, requestedWidth, requestedHeight,
        new ImageDecoder.OnHeaderDecodedListener() {
          @SuppressLint("Override")
          @Override
          public void onHeaderDecoded(
              ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
            // 允许硬件位图时使用硬件分配器，否则使用软件分配器
            if (hardwareConfigState.isHardwareConfigAllowed(requestedWidth, requestedHeight, allowHardware, false)) {
              // The hardware check is given the requested size, not the resized size computed
              // further down.
              decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
            } else {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            }

            // 需要 RGB_565 时使用低内存策略
            if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
              decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
            }

            // 不接受部分解码的图像，让解码直接失败
            decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
              @Override
              public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
                return false;
              }
            });

            // The size comes from the header, so it is the image's full size before any scaling.
            final Size size = info.getSize();

            // 处理未指定尺寸的解码，默认按原始图尺寸
            int targetWidth = requestedWidth == Integer.MIN_VALUE
                ? size.getWidth() : requestedWidth;
            // Each dimension is resolved on its own. For example, a request of MIN_VALUE x 600 on
            // a 1920x1080 image gives a 1920x600 target.
            int targetHeight = requestedHeight == Integer.MIN_VALUE
                ? size.getHeight() : requestedHeight;

            // 根据策略计算缩放比例
            float scaleFactor = strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth,
                targetHeight);

            // The factor is applied to the original size, so the aspect ratio holds up to
            // rounding. For example, 4000x3000 at 0.25 gives 1000x750, and 1001 x 0.5 = 500.5
            // rounds to 501.
            int resizeWidth = Math.round(size.getWidth() * scaleFactor);
            int resizeHeight = Math.round(size.getHeight() * scaleFactor);

            // The check comes first, so the message string is only built when verbose logging is
            // enabled for this tag.
            if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
              Log.v(
                  "ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "] to ["
                      + resizeWidth + "x" + resizeHeight + "] scaleFactor: " + scaleFactor);
            }
            decoder.setTargetSize(resizeWidth, resizeHeight);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              // Display P3 is chosen only when three things all hold: P3 is preferred, the header
              // reports a color space, and that space is wide-gamut. An sRGB image with a P3
              // preference, or a null preference, decodes as sRGB.
              final ColorSpace.Named namedColorSpace =
                      colorSpace == PreferredColorSpace.DISPLAY_P3
                      && info.getColorSpace() != null
                      && info.getColorSpace().isWideGamut()
                              ? ColorSpace.Named.DISPLAY_P3
                              : ColorSpace.Named.SRGB;
              decoder.setTargetColorSpace(ColorSpace.get(namedColorSpace));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
          }
        });
  }

  // 交由子类完成具体的解码
  public abstract Resource<T> decodeWithHeaderListener(ImageDecoder.Source source, int requestedWidth,
      int requestedHeight, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}
