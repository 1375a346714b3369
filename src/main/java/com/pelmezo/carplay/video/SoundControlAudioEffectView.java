/*
 * Shows the available audio effects in a five-column grid and applies or resets the chosen one. A
 * click is ignored while any effect is saving, and it is refused with a hint when no microphone is
 * connected. Otherwise the clicked item is marked as saving, and AudioEffectHelper either resets
 * to the effect file named in settings (for the selected item) or applies the item.
 * notifySelectionChanged and updateSelection clear the saving mark and refresh the selection on
 * the UI executor.
 */
package com.pelmezo.carplay.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.AudioEffectAdapter;
import com.pelmezo.ktv.SettingsManager;
import com.pelmezo.ktv.AudioEffectHelper;
import com.pelmezo.ktv.EffectResetCallback;
import com.pelmezo.ktv.EffectApplyCallback;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.DensityUtils;

import java.io.File;

public class SoundControlAudioEffectView extends FrameLayout {

    public RecyclerView recyclerView;
    public AudioEffectAdapter adapter;

    public SoundControlAudioEffectView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.mv_view_sound_control_audio_effect, this, true);
        init();
    }

    /**
     * Static entry point that forwards to updateSelection on the given view.
     */
    public static void notifySelectionChanged(SoundControlAudioEffectView view, SoundControlAudioEffectBean item,
            boolean makeSelected, boolean changeAll) {
        view.updateSelection(item, makeSelected, changeAll);
    }

    private int getColumnCount() {
        return 5;
    }

    public final void initAdapter() {
        adapter = new AudioEffectAdapter();
        adapter.setOnEffectClickListener((adapter1, view, position) -> {
            // Only one effect change runs at a time: clicks made while a save is in progress are
            // dropped.
            if (adapter.isAnyEffectSaving()) {
                return;
            }
            SoundControlAudioEffectBean bean = adapter.getItem(position);
            if (!MicManager.getInstance().isMicConnected()) {
                ToastUtil.showToastRes(getContext(), R.string.not_connected_thunder_microphone_hint);
            } else {
                // Marks the clicked effect type as saving and clears the mark on every other item,
                // matching by effect type.
                for (SoundControlAudioEffectBean effectBean : adapter.items()) {
                    effectBean.setEffectSaving(bean.getAudioEffectType() == effectBean.getAudioEffectType());
                }
                adapter.notifyDataSetChanged();
                // Clicking the selected effect resets to the effect file path taken from settings;
                // clicking any other effect applies it.
                if (bean.isSelected()) {
                    AudioEffectHelper.resetEffect(DirConstants.AUDIO_EFFECT + File.separator + SettingsManager.getInstance().getAudioEffectFileName(), new EffectResetCallback(this, bean));
                } else {
                    AudioEffectHelper.applyEffect(bean, new EffectApplyCallback(this, bean));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Items are set only after the adapter is attached to the list.
        adapter.setItems(AudioEffectHelper.getAudioEffects());
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount(), RecyclerView.VERTICAL, false));
        // The spacing decoration is added only when the list has none, so running this again does
        // not stack spacing.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(getColumnCount(), 0, DensityUtils.dp2px(getContext(), 140.0f)));
        }
    }

    /**
     * The recycler view must be looked up before initAdapter attaches the adapter to it.
     */
    public void init() {
        initRecyclerView();
        initAdapter();
    }

    /**
     * @param item         effect item
     * @param makeSelected whether the selection state of the items is updated
     * @param changeAll    whether all items are deselected
     */
    public final void updateSelection(SoundControlAudioEffectBean item, boolean makeSelected, boolean changeAll) {
        // The saving mark is cleared on the calling thread, before the list update is queued.
        item.setEffectSaving(false);
        ExecutorHelper.uiExecutor().execute(() -> {
            for (SoundControlAudioEffectBean audioEffectBean : adapter.items()) {
                // With makeSelected false the selection is left as it is, but the list is still
                // redrawn to show the cleared saving mark. With changeAll every item is
                // deselected; otherwise only items of the same effect type as item end up
                // selected.
                if (makeSelected) {
                    if (changeAll) {
                        audioEffectBean.setSelected(false);
                    } else {
                        audioEffectBean.setSelected(item.getAudioEffectType() == audioEffectBean.getAudioEffectType());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });
    }
}
