/*
 * Builds a drawing command for one layer with a fluent Builder that collects named sections, each
 * an ordered list of pictures, color areas, QR codes and texts. The Builder keeps at most one open
 * section and one open text at a time. Adding any element first closes the open text into the
 * current section. Starting a section or building closes the open section into the request's list.
 * build requires a layer and an operation and stamps the request with the next id from a counter
 * shared by all builders.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.BoundedInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.ColorInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawCommonInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawListInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.ImageDisplayInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.QRCodeSource;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.TextInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class GeneralDrawCommand extends BaseCommandInfo {

    /**
     * Payload filled by the Builder; its sections list is the same list the Builder appends closed
     * sections to.
     */
    public GeneralDrawRequest request;


    /**
     * A null layer fails here at once; opt must still be set through show, hide or opt before
     * build.
     */
    public static Builder builder(@NonNull String layer) {
        if (layer == null)
            throw new NullPointerException("layer must be given");
        return new Builder().layer(layer);
    }


    public static class Builder {

        /**
         * Shared by every Builder; incrementAndGet gives each build a distinct, rising id, the
         * first being 1.
         */
        public static AtomicLong id = new AtomicLong(0);

        /**
         * Section being filled; null before the first section or element and after each section is
         * closed.
         */
        public DrawListInfo mCurrentSection;
        /**
         * Open text: it is added to the section only when the next element, newSection or build
         * closes it, and the text setters change only this object.
         */
        public TextInfo mCurText;

        public final GeneralDrawCommand command = new GeneralDrawCommand();
        public final GeneralDrawRequest request;
        public final List<DrawListInfo> sections;

        private Builder() {
            command.command = "GENERAL";
            command.display = DISPLAY_TV;
            request = new GeneralDrawRequest();
            command.request = request;
            // One list shared with the request, so every closed section is already in the payload.
            sections = request.sections = new ArrayList<>();
        }


        /**
         * 设置本次操作的图层
         */
        public Builder layer(@NonNull String layer) {
            request.layer = layer;
            return this;
        }

        /**
         * 设置显示的屏幕，仅支持 TV 或 VGA
         */
        public Builder display(@NonNull String display) {
            // Null, empty or any value other than TV or VGA keeps the current display, DISPLAY_TV
            // unless changed.
            if (TextUtils.isEmpty(display))
                return this;
            switch (display) {
                case DISPLAY_TV:
                case DISPLAY_VGA:
                    command.display = display;
                    break;
            }
            return this;
        }

        /**
         * 设置本指令的操作
         */
        public Builder opt(@OperationsDef String opt) {
            request.opt = opt;
            return this;
        }

        /**
         * show and hide are shorthands for opt; RESUME and PAUSE have none and go through opt.
         */
        public Builder show() {
            return opt(Operations.SHOW);
        }

        public Builder hide() {
            return opt(Operations.HIDE);
        }


        /**
         * 向layer添加drawList
         */
        public Builder newSection(@NonNull String name) {
            // The name must differ from the open section and every closed one; the check runs
            // before closeSectionBuild, so a clash throws with the builder left unchanged.
            if (name == null)
                throw new NullPointerException("name must not be null");
            if (checkSectionExistence(name))
                throw new IllegalStateException("section with name " + name + " has already existed or is being built");
            // Moves any open text into the old section and the old section into sections before
            // the new one starts.
            closeSectionBuild();
            mCurrentSection = new DrawListInfo();//创建新的section
            mCurrentSection.name = name;
            mCurrentSection.list = new ArrayList<>();
            return this;
        }

        /**
         * 在当前section的list的任务列表最后添加一个新的任务元素
         */
        public Builder addCommonInfo(DrawCommonInfo info) {
            // A null info is ignored without opening a section.
            if (info == null)
                return this;
            preAddNewElement();
            mCurrentSection.list.add(info);
            return this;
        }

        /**
         * 添加一个动画图片绘制任务
         *
         * @param repeatCount 循环次数
         * @param hideOnEnd   播放结束后是否不可见
         * @param useCallback 是否使用回调
         */
        public Builder addAnimatePicture(int x, int y, int w, int h, String path, int repeatCount, boolean hideOnEnd, boolean useCallback) {
            // Animated pictures are always FIT_XY, unmasked, without gravity and at scale 1.
            return addPicture(x, y, w, h, path, null, repeatCount, hideOnEnd, useCallback, ImageDisplayInfo.FIT_XY, null, 1f);
        }


        /**
         * @param scaleType 图片缩放类型，有 ImageDisplayInfo.FIT_XY，ImageDisplayInfo.FIT_LONG，ImageDisplayInfo.FIT_SHORT或ImageDisplayInfo.KEEP_SRC
         * @param picGravity 图片在屏幕上显示时的位置 int[] 中的第一个元素指明水平方向，第二个元素指明竖直方向
         */
        public Builder addPicture(int x, int y, int w, int h, String path, int scaleType, int[] picGravity, float scale) {
            // Plain picture with a chosen fit: no mask, no repeats, hideOnEnd and callbacks off.
            return addPicture(x, y, w, h, path, null, 0, false, false, scaleType, picGravity, scale);
        }

        /**
         * 添加一个带mask的图片绘制任务
         *
         * @param mask mask资源
         */
        public Builder addPicture(int x, int y, int w, int h, String path, String mask, float scale) {
            return addPicture(x, y, w, h, path, mask, 0, false, false, ImageDisplayInfo.FIT_XY, null, scale);
        }

        /**
         * 添加一个按比例缩放的图片绘制任务
         */
        public Builder addPicture(int x, int y, int w, int h, String path, float scale) {
            return addPicture(x, y, w, h, path, null, 0, false, false, ImageDisplayInfo.FIT_XY, null, scale);
        }

        /**
         * 添加一个图片绘制任务
         */
        public Builder addPicture(int x, int y, int w, int h, String path) {
            return addPicture(x, y, w, h, path, 1f);
        }

        /**
         * 添加一个图片绘制任务
         *
         * @param path        图片路径
         * @param mask        mask资源
         * @param repeatCount 循环次数
         * @param hideOnEnd   播放结束后是否不可见
         * @param useCallback 是否使用回调
         * @param scaleType 图片缩放类型
         * @param picGravity 图片缩放时的居中摆放方式
         * @param scale 图片尺寸缩放比例
         */
        public Builder addPicture(int x, int y, int w, int h, String path, String mask,
                                  int repeatCount, boolean hideOnEnd, boolean useCallback, int scaleType, int[] picGravity, float scale) {
            // A null path is logged and skipped before preAddNewElement, so it neither opens a
            // section nor closes an open text; a bad scale type or gravity is skipped the same
            // way.
            if (path == null) {
                Logger.error("path is null");
                return this;
            }
            if (!checkScaleTypeAndGravity(scaleType, picGravity))
                return this;

            preAddNewElement();
            //新建图片任务
            PictureInfo pic = new PictureInfo();
            pic.x = x;
            pic.y = y;
            pic.w = w;
            pic.h = h;
            pic.repeatCount = repeatCount;
            pic.hideOnEnd = hideOnEnd;
            pic.useCallback = useCallback;
            pic.scaleType = scaleType;
            // picGravity is stored as given, so later changes to the caller's array reach this
            // picture.
            pic.picGravity = picGravity;
            pic.scale = scale;

            //设置源路径
            StoreSource storeSource = new StoreSource(path);
            pic.path = storeSource;
            if (mask != null) {//设置mask资源，如果有的话
                StoreSource maskSource = new StoreSource(mask);
                pic.mask = maskSource;
            }

            //将图片任务添加到list列表
            mCurrentSection.list.add(pic);
            return this;
        }

        /**
         * Logs and returns false for any scale type outside the four. FIT_XY passes with any
         * picGravity, even null; the other three need exactly two entries, each Gravity.START,
         * CENTER or END. Example: KEEP_SRC with {Gravity.CENTER, Gravity.END} passes, while
         * {Gravity.LEFT, Gravity.TOP} fails because LEFT and TOP are different constants.
         */
        private boolean checkScaleTypeAndGravity(int scaleType, int[] picGravity) {
            if (scaleType != ImageDisplayInfo.FIT_XY && scaleType != ImageDisplayInfo.FIT_LONG
                    && scaleType != ImageDisplayInfo.FIT_SHORT && scaleType != ImageDisplayInfo.KEEP_SRC) {
                Logger.info("unsupport scaleType ,scaleType is " + scaleType);
                return false;
            }
            if (scaleType == ImageDisplayInfo.FIT_XY)
                return true;
            if (picGravity == null || picGravity.length != 2) {
                Logger.info("while set scaleType with ImageDisplayInfo.FIT_LONG or ImageDisplayInfo.FIT_SHORT," +
                        "picGravity must be a int array with 2 members!");
                return false;
            }
            if (picGravity[0] != Gravity.START && picGravity[0] != Gravity.CENTER && picGravity[0] != Gravity.END) {
                Logger.info("picGravity member must be one of the Gravity.START,Gravity.CENTER,Gravity.END");
                return false;
            }
            if (picGravity[1] != Gravity.START && picGravity[1] != Gravity.CENTER && picGravity[1] != Gravity.END) {
                Logger.info("picGravity member must be one of the Gravity.START,Gravity.CENTER,Gravity.END");
                return false;
            }
            return true;
        }

        /**
         * 添加一个纯色区域
         */
        public Builder addColor(int x, int y, int w, int h, @ColorInt int color) {
            preAddNewElement();
            // Color areas are added without any check on bounds or color.
            BoundedInfo colorEl = new ColorInfo(color);
            colorEl.x = x;
            colorEl.y = y;
            colorEl.w = w;
            colorEl.h = h;
            mCurrentSection.list.add(colorEl);
            return this;
        }

        /**
         * 添加一个文本请求
         *
         * @param centerH true则横向居中
         * @param centerV true则竖向居中
         */
        public Builder addText(int x, int y, int w, int h, int size,
                               @ColorInt int color, @ColorInt int bgColor, boolean centerH, boolean centerV, String text) {
            // Opens a text and sets every property on it; a transparent bgColor leaves the text
            // without background. The text stays open, so textPadding or textMaxLines can still
            // follow.
            return newText(text).textSize(size).textBound(x, y, w, h).textColor(color)
                    .textBgColor(bgColor).textCenter(centerH, centerV);
        }

        /**
         * 添加一个文本请求
         */
        public Builder newText(String text) {
            // Closes any previously open text first, so two newText calls yield two separate text
            // elements.
            preAddNewElement();
            mCurText = new TextInfo();
            mCurText.text = text;
            return this;
        }

        /**
         * 文本大小
         */
        public Builder textSize(int size) {
            // Every text setter throws when no text is open, which includes right after
            // addPicture, addColor, addQrCode, newSection or build closed it.
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            mCurText.size = size;
            return this;
        }

        /**
         * 文本颜色
         */
        public Builder textColor(@ColorInt int color) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            mCurText.color = color;
            return this;
        }

        /**
         * 文本边界
         */
        public Builder textBound(int x, int y, int w, int h) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            mCurText.x = x;
            mCurText.y = y;
            mCurText.w = w;
            mCurText.h = h;
            return this;
        }

        /**
         * 文本居中
         */
        public Builder textCenter(boolean centerH, boolean centerV) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            mCurText.centerH = centerH;
            mCurText.centerV = centerV;
            return this;
        }

        /**
         * 文本背景色，透明色则忽略
         */
        public Builder textBgColor(@ColorInt int bgColor) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            // A transparent color is skipped, so a background set earlier, such as one from
            // textBgImage, is kept.
            if (bgColor == Color.TRANSPARENT)
                return this;
            mCurText.bg = new ColorInfo(bgColor);
            return this;
        }

        /**
         * 文本背景图片
         */
        public Builder textBgImage(String bgImagePath) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            if (bgImagePath == null) {
                Logger.error("path is null");
                return this;
            }
            // Replaces any earlier background; this picture gets only a path, with no bounds or
            // scale type set here.
            mCurText.bg = new PictureInfo();
            ((PictureInfo) mCurText.bg).path = new StoreSource(bgImagePath);
            return this;
        }

        /**
         * 文本背景图形
         */
        public Builder textBg(BoundedInfo bg) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            if (bg == null)
                return this;
            mCurText.bg = bg;
            return this;
        }

        /**
         * 文本四边统一的边距
         */
        public Builder textPaddings(int paddingT) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            // One value sets all four sides.
            mCurText.paddingT = mCurText.paddingB = mCurText.paddingL = mCurText.paddingR = paddingT;
            return this;
        }

        /**
         * 文本的四边的间距
         */
        public Builder textPadding(int paddingL, int paddingT, int paddingR, int paddingB) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            mCurText.paddingL = paddingL;
            mCurText.paddingT = paddingT;
            mCurText.paddingR = paddingR;
            mCurText.paddingB = paddingB;
            return this;
        }

        /**
         * 最大的行数
         *
         * @param maxLines 至少为1
         */
        public Builder textMaxLines(int maxLines) {
            if (mCurText == null)
                throw new IllegalStateException("no text is building, call newText first");
            // Unlike the picture checks, which log and skip, a bad count throws.
            if (maxLines <= 0)
                throw new IllegalArgumentException("maxLines ranges from 1");
            mCurText.maxLines = maxLines;
            return this;
        }

        /**
         * 添加一个二维码
         */
        public Builder addQrCode(int x, int y, int w, int padding, String content) {
            preAddNewElement();
            //新建图片任务
            PictureInfo pic = new PictureInfo();
            pic.x = x;
            pic.y = y;
            pic.w = w;
            // QR codes are square: w also sets the height and the code size, and content is not
            // checked for null.
            pic.h = w;

            //设置二维码数据
            QRCodeSource qr = new QRCodeSource();
            qr.content = content;
            qr.size = w;
            qr.padding = padding;
            pic.path = qr;

            //将图片任务添加到list列表
            mCurrentSection.list.add(pic);
            return this;
        }

        /**
         * 默认分区名字
         */
        public Builder defaultSection() {
            return newSection(DEFAULT_SECTION_NAME);
        }

        /**
         * Runs before every new element. Without an open section it opens DEFAULT; after build has
         * closed every section, adding another element opens DEFAULT again, which throws if a
         * DEFAULT section was already built.
         */
        private void preAddNewElement() {
            if (mCurrentSection == null) {// 0. 如果没有section以供"添加当前元素"，则新建一个section
                Logger.warn("no section was explicitly created, use the default one");
                defaultSection();
            } else {// 1. 关闭构建中的元素（text/...）
                closeOngoingElementBuild();
            }
        }

        /**
         * Text is the only element kind left open between calls.
         */
        private void closeOngoingElementBuild() {
            closeTextBuild();
        }

        private void closeTextBuild() {
            if (mCurText == null)
                return;
            // The text is placed at close time, after elements added before it and ahead of the
            // next one.
            mCurrentSection.list.add(mCurText);
            mCurText = null;
        }

        private void closeSectionBuild() {
            if (mCurrentSection == null)
                return;
            closeOngoingElementBuild();
            sections.add(mCurrentSection);
            mCurrentSection = null;
        }

        public GeneralDrawCommand build() {
            // With nothing added, the command still carries one empty DEFAULT section.
            if (mCurrentSection == null && request.sections.size() == 0) {
                defaultSection();
            }
            closeSectionBuild();
            // Checked after closing, so when this throws the open section has already moved into
            // the request.
            if (request.layer == null)
                throw new IllegalStateException("layer not assigned");
            if (request.opt == null)
                throw new IllegalStateException("opt not assigned");
            // Each call takes a new id: building twice returns the same command stamped with a
            // higher id.
            request.id = id.incrementAndGet();
            return command;
        }

        /**
         * Exact, case-sensitive match against the open section and each closed one.
         */
        private boolean checkSectionExistence(@NonNull String name) {
            if (name == null)
                return false;
            if (mCurrentSection != null && name.equals(mCurrentSection.name))
                return true;
            for (DrawListInfo info : sections) {
                if (name.equals(info.name))
                    return true;
            }
            return false;
        }

    }

    /**
     * Retention SOURCE, so only lint checks opt values; at runtime opt takes any string.
     */
    @StringDef({Operations.RESUME, Operations.PAUSE, Operations.SHOW, Operations.HIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationsDef {
    }

    public static final class Operations {
        public static final String RESUME = "resume";
        public static final String PAUSE = "pause";
        public static final String SHOW = "show";
        public static final String HIDE = "hide";
    }

    /**
     * Payload of the command; id stays null until build stamps it.
     */
    public static class GeneralDrawRequest {
        @Nullable
        public String layer;//图层
        public String opt;
        public List<DrawListInfo> sections;//命令集

        public Long id;
    }

    /**
     * Section name used when an element arrives with no open section, and when build finds no
     * sections.
     */
    public static final String DEFAULT_SECTION_NAME = "DEFAULT";

}
