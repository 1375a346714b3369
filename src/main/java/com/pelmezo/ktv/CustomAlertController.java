/*
 * Rearranges an alert dialog's layout when it has a custom view but no message text. setupContent
 * drops the message view. In that case it also lifts the title panel and button panel out of the
 * scroll view and puts them, with the custom view, into the scroll view's former parent, titles
 * pinned to the top and buttons to the bottom. The panel setup overrides turn GONE into INVISIBLE
 * so the panels keep their space. The method relies on the window layout having scrollView, with
 * topPanel and buttonPanel inside it.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import monalisa.design.R;
import monalisa.design.internal.app.AlertController;

/**
 * 没有消息文字但有自定义视图时，把标题栏和按钮栏移出滚动区域，
 * 与自定义视图一起放到滚动区域原来的父布局中。
 */
public class CustomAlertController extends AlertController {

    public CustomAlertController(Context context, DialogInterface di, Window window) {
        super(context, di, window);
    }

    @Override
    public void setupContent(ViewGroup contentPanel) {
        mScrollView = window.findViewById(R.id.scrollView);

        mMessageView = contentPanel.findViewById(R.id.message);
        // Without a message view in the content panel, nothing is changed, including the panel
        // rearrangement.
        if (mMessageView == null) {
            return;
        }

        if (message != null) {
            mMessageView.setText(message);
        } else {
            mMessageView.setVisibility(View.GONE);
            contentPanel.removeView(mMessageView);

            if (customView != null) {
                View topPanel = mScrollView.findViewById(R.id.topPanel);
                ((ViewGroup) topPanel.getParent()).removeView(topPanel);
                // New FrameLayout params copy the panel's width and height so that a gravity can
                // be set. The gravity only takes effect under a parent that lays out children the
                // way FrameLayout does.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(topPanel.getLayoutParams());
                layoutParams.gravity = Gravity.TOP;
                topPanel.setLayoutParams(layoutParams);

                View buttonPanel = mScrollView.findViewById(R.id.buttonPanel);
                ((ViewGroup) buttonPanel.getParent()).removeView(buttonPanel);
                layoutParams = new FrameLayout.LayoutParams(buttonPanel.getLayoutParams());
                layoutParams.gravity = Gravity.BOTTOM;
                buttonPanel.setLayoutParams(layoutParams);

                // Removing the scroll view drops it together with whatever is still inside it. The
                // custom view then fills the parent, and the two panels are added after it so they
                // are drawn over it at the top and bottom edges.
                ViewGroup scrollParent = (ViewGroup) mScrollView.getParent();
                int index = scrollParent.indexOfChild(mScrollView);
                scrollParent.removeViewAt(index);
                scrollParent.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                scrollParent.addView(topPanel);
                scrollParent.addView(buttonPanel);
            } else {
                // With neither a message nor a custom view, the whole content area is hidden.
                contentPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupTopPanel(ViewGroup topPanel) {
        super.setupTopPanel(topPanel);
        // GONE would collapse the panel. INVISIBLE hides it but keeps its size in the layout.
        if (topPanel.getVisibility() == View.GONE) {
            topPanel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setupButtonPanel(ViewGroup buttonPanel) {
        super.setupButtonPanel(buttonPanel);
        if (buttonPanel.getVisibility() == View.GONE) {
            buttonPanel.setVisibility(View.INVISIBLE);
        }
    }
}
