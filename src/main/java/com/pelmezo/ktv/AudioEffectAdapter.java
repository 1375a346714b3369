package com.pelmezo.ktv;

import android.graphics.Color;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The audio effects of the sound-control panel: the name of each, yellow when selected and grey
 * while it is being saved to the microphone.
 */
public class AudioEffectAdapter extends BaseAdapter<SoundControlAudioEffectBean, BaseViewHolder> {

    public AudioEffectAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SoundControlAudioEffectBean item) {
        holder.setText(android.R.id.text1, item.getAudioEffectName());
        holder.setTextColor(android.R.id.text1, item.isEffectSaving() ? Color.GRAY
                : item.isSelected() ? Color.YELLOW : Color.WHITE);
        holder.itemView.setSelected(item.isSelected());
    }

    public List<SoundControlAudioEffectBean> items() {
        return getData();
    }

    public void setItems(List<SoundControlAudioEffectBean> list) {
        setList(list);
    }

    public void setOnEffectClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Whether an effect is being saved to the microphone. */
    public boolean isAnyEffectSaving() {
        for (SoundControlAudioEffectBean bean : getData()) {
            if (bean.isEffectSaving()) {
                return true;
            }
        }
        return false;
    }
}
