package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.AnimationListBean;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.DrawListBean;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.ImageBean;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.PatchPictureBean;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.SimpleBoundedBean;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.TextBean;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.AnimationListInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.ColorInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawCommonInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawListInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PatchPictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.QRCodeSource;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.Source;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.SourceInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.TextInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the sections of a layer's draw commands into drawables and hands them to the layer view:
 * show loads the section's images (local files and QR codes) and adds it under its name, hide
 * removes it.
 */
public class LayerPresenter implements ViewPresenter<DrawListContainer> {

    public final Context context;
    public DrawListContainer view;
    public OverlayConfig overlay;

    public LayerPresenter(Context context) {
        this.context = context;
    }

    public void attachView(DrawListContainer view) {
        this.view = view;
    }

    public void setOverlay(OverlayConfig overlay) {
        this.overlay = overlay;
    }

    public void show(Long id, String layer, DrawListInfo info) {
        if (view == null) {
            Logger.error("LayerPresenter", "no view attached for layer " + layer);
            return;
        }
        final Map<String, ImageBean> images = new HashMap<>();
        info.forEachSource(new SourceInfo.Consumer() {
            @Override
            public void onSource(Source src) {
                if (!images.containsKey(src.getKey())) {
                    ImageBean bean = new ImageBean();
                    bean.image = loadImage(src);
                    images.put(src.getKey(), bean);
                }
            }
        });
        Logger.debug("LayerPresenter", "show " + layer + "/" + info.name + " of command " + id);
        view.addDrawItem(toListBean(info, images));
    }

    public void hide(String name) {
        if (view != null) {
            view.removeDrawItem(name);
        }
    }

    private Bitmap loadImage(Source src) {
        try {
            if (src instanceof QRCodeSource) {
                QRCodeSource qr = (QRCodeSource) src;
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.MARGIN, qr.padding);
                return new QrCodeEncoder().encode(qr.content, BarcodeFormat.QR_CODE, qr.size, qr.size, hints);
            }
            if (src instanceof StoreSource && ((StoreSource) src).path != null) {
                return BitmapLoader.load(BitmapLoader.Scheme.FILE.wrap(((StoreSource) src).path), null);
            }
        } catch (Exception e) {
            Logger.error("LayerPresenter", "image of " + src.getKey() + " failed: " + e.getMessage());
        }
        return null;
    }

    private DrawListBean toListBean(DrawListInfo info, Map<String, ImageBean> images) {
        DrawListBean bean = new DrawListBean(info.name);
        if (info.list != null) {
            for (DrawCommonInfo item : info.list) {
                Drawable d = toBean(item, images);
                if (d != null) {
                    bean.items.add(d);
                }
            }
        }
        return bean;
    }

    private Drawable toBean(DrawCommonInfo info, final Map<String, ImageBean> images) {
        if (info instanceof DrawListInfo) {
            return toListBean((DrawListInfo) info, images);
        }
        if (info instanceof TextInfo) {
            TextBean text = new TextBean((TextInfo) info);
            Drawable bg = toBean(((TextInfo) info).bg, images);
            if (bg instanceof SimpleBoundedBean) {
                text.bg = (SimpleBoundedBean<?>) bg;
            }
            return text;
        }
        if (info instanceof ColorInfo) {
            return new SimpleBoundedBean<ColorInfo>((ColorInfo) info) {
                @Override
                public void draw(Canvas canvas) {
                    Rect bound = new Rect();
                    if (getBound(bound)) {
                        Paint paint = new Paint();
                        paint.setColor(this.info.color);
                        canvas.drawRect(bound, paint);
                    }
                }
            };
        }
        if (info instanceof PatchPictureInfo) {
            return new PatchPictureBean((PatchPictureInfo) info, images);
        }
        if (info instanceof PictureInfo) {
            return new SimpleBoundedBean<PictureInfo>((PictureInfo) info) {
                @Override
                public void draw(Canvas canvas) {
                    Rect bound = new Rect();
                    ImageBean image = this.info.path == null ? null : images.get(this.info.path.getKey());
                    if (getBound(bound) && image != null && image.image != null) {
                        canvas.drawBitmap((Bitmap) image.image, null, bound, null);
                    }
                }
            };
        }
        if (info instanceof AnimationListInfo) {
            AnimationListInfo anim = (AnimationListInfo) info;
            AnimationListBean bean = new AnimationListBean(view instanceof Drawable.Callback ? (Drawable.Callback) view : null);
            bean.oneshot = anim.oneshot;
            bean.items = new java.util.ArrayList<>();
            if (anim.items != null) {
                for (int i = 0; i < anim.items.length; i++) {
                    bean.items.add(new AnimationListBean.AnimationItem(toBean(anim.items[i], images), anim.durations[i]));
                }
            }
            return bean;
        }
        return null;
    }
}
