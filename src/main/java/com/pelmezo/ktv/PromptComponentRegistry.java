/*
 * Registers the prompt UI component. A static list holds one descriptor keyed "WX_QRCODE" that
 * binds PromptView to its layout.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.api.ListUtil;
import com.pelmezo.ktv.player.R;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.prompt.view.PromptView;

import java.util.ArrayList;

public class PromptComponentRegistry implements ComponentProvider {

    public static ArrayList<ComponentDescriptor> components = ListUtil.createArrayList(new ComponentDescriptor[]{
            ComponentDescriptor.builder()
                    .key("WX_QRCODE")
                    .viewClass(PromptView.class)
                    .layoutId(R.layout.ui_tv_component_layout_prompt)
                    .build()});

    @Override
    public ArrayList<ComponentDescriptor> getComponents() {
        // Returns the same shared static list on every call, so a change made by one caller is
        // seen by all.
        return components;
    }
}
