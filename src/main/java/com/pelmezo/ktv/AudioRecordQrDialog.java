/*
 * Shows a recorded song's title, singer and a QR code for its share URL. initView sizes the dialog
 * to the screen, looks up the views and wires the close button. bindEntity must run after initView
 * because it writes into the views that initView assigns. It builds the QR bitmap on the io
 * scheduler and hands it to the view on the main thread.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.songorder.R;
import com.pelmezo.ui.view.QrCodeView;

import java.text.MessageFormat;

import skin.support.widget.SkinCompatTextView;

public class AudioRecordQrDialog extends BaseDialog {
    public SkinCompatTextView songNameView;
    public SkinCompatTextView singerNameView;
    public QrCodeView qrCodeView;

    public AudioRecordQrDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.songorder_dialog_audio_recrod_qrcode;
    }

    @Override
    public void initView() {
        updateQrSize();
        songNameView = (SkinCompatTextView) findView(R.id.tv_song_name);
        singerNameView = (SkinCompatTextView) findView(R.id.tv_singer_name);
        qrCodeView = (QrCodeView) findView(R.id.iv_qr);
        findView(R.id.iv_close).setOnClickListener(v -> close());
    }

    /**
     * Sizes the dialog from the first screen dimension. Portrait uses 83.3% of it for width and
     * 80% of that width for height, so 1080 gives 899 by 719. Landscape uses 52% and 70%, so 1920
     * gives 998 by 698.
     */
    public final void updateQrSize() {
        int[] screenSize = ScreenUtils.getInstance().getScreenSize(context);
        boolean portrait = ScreenUtils.getInstance()
                .isPortrait(context);
        int width;
        int height;
        if (portrait) {
            width = (int) (0.833 * screenSize[0]);
            height = (int) (width * 0.8);
        } else {
            width = (int) (0.52 * screenSize[0]);
            height = (int) (width * 0.7);
        }

        // Caps the height at the second screen dimension, so the box never grows taller than that
        // value.
        height = height > screenSize[1] ? screenSize[1] : height;
        setSize(width, height);
    }

    @SuppressLint("CheckResult")
    public AudioRecordQrDialog bindEntity(UploadAudioEntity data) {
        songNameView.setText(MessageFormat.format("《{0}》", data.getSong_name()));
        singerNameView.setText(data.getSinger_name());
        Observable.just(data.getShare_url())
                .map(s -> QrCodeGenerator.createQrBitmap(AppContext.getContext(), s, 180, 180, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( bitmap -> qrCodeView.showQrCode(bitmap));

        return this;
    }
}
