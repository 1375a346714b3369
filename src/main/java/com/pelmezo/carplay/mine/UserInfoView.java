/*
 * User panel showing the avatar, nickname, member end date, login and buy-member buttons, and a
 * sing-day count, filled from UserInfoManager and AppConfig. Views are found and filled once
 * during construction, and refresh fills them again. Callers switch the panel with
 * showLoggedInState and setSingTime, or reach single views through the getters.
 */
package com.pelmezo.carplay.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.TimeFormatter;
import com.pelmezo.ktv.UserInfoManager;

public class UserInfoView extends FrameLayout {
    public ViewGroup loginInfoLayout;//登录信息布局
    public ImageView avatar;
    public TextView nickNameView;
    public TextView vipEndTimeView;
    public TextView buyVipView;
    public TextView loginView;
    public TextView singTimeView;


    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void refresh() {
        // Passes this panel's own views to bindUserInfo, which can also fill views a caller
        // supplies.
        bindUserInfo(getImgHead(), getTvNickName(), getTvEndTime());
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_include_user, this, true);
        avatar = view.findViewById(R.id.iv_user_image);
        loginInfoLayout = view.findViewById(R.id.ll_login_user_info);
        nickNameView = view.findViewById(R.id.tv_user_nick);
        vipEndTimeView = view.findViewById(R.id.tv_vip_end_time);
        buyVipView = view.findViewById(R.id.tv_buy_vip);
        loginView = view.findViewById(R.id.tv_login);
        singTimeView = view.findViewById(R.id.tv_user_sing_time);
        // Fills the panel at once, so it shows the current user as soon as it is created.
        refresh();
    }

    public void showLoggedInState() {
        singTimeView.setVisibility(View.VISIBLE);
        buyVipView.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
    }

    /**
     * Three cases. A VIP with an end time shows the formatted end date, with VIP colors on both
     * texts. A VIP without one shows the visitor text in the normal color. A non-VIP has the
     * end-time view hidden. In every case the avatar is circle-cropped and the nickname set.
     */
    public void bindUserInfo(ImageView imgHead, TextView tvNickName, TextView vipEndTime) {
        ImageLoader.displayWithResPlaceholder(UserInfoManager.getInstance().getHeadPortrait2(), -1, new RequestOptions().circleCrop(), imgHead);
        if (AppConfig.isVip()) {
            if (!TextUtils.isEmpty(UserInfoManager.getInstance().getSettings().getEndTime())) {
                vipEndTime.setText(String.format(DrawableUtils.getString(getContext(), R.string.mine_vip_type_member_describe),
                        TimeFormatter.formatDate(UserInfoManager.getInstance().getSettings().getEndTime())));
                vipEndTime.setTextColor(ResourceUtil.getColor(getContext(), R.color.mine_vip_nickname_text_color));
                tvNickName.setTextColor(ResourceUtil.getColor(getContext(), R.color.mine_vip_nickname_text_color));
            } else {
                vipEndTime.setTextColor(ResourceUtil.getColor(getContext(), R.color.mine_nickname_text_color));
                vipEndTime.setText((DrawableUtils.getString(getContext(), R.string.mine_vip_type_visitor)));
                tvNickName.setTextColor(ResourceUtil.getColor(getContext(), R.color.mine_nickname_text_color));
            }
        } else {
            vipEndTime.setVisibility(View.GONE);
            tvNickName.setTextColor(ResourceUtil.getColor(getContext(), R.color.mine_nickname_text_color));
        }
        tvNickName.setText(UserInfoManager.getInstance().getNickName2());
    }

    /**
     * The getters expose the inner views to the host.
     */
    public TextView getBtLogin() {
        return loginView;
    }

    public TextView getBtOpenVip() {
        return buyVipView;
    }

    public ImageView getImgHead() {
        return avatar;
    }

    public ViewGroup getLlLoginInfo() {
        return loginInfoLayout;
    }

    public TextView getTvEndTime() {
        return vipEndTimeView;
    }

    public TextView getTvNickName() {
        return nickNameView;
    }

    public TextView getTvSingTime() {
        return singTimeView;
    }

    public void setSingTime(int count) {
        // count is filled into the mine_milestone_sing_days format string and shown in the view
        // that getTvSingTime returns.
        getTvSingTime().setText(String.format(DrawableUtils.getString(getContext(), R.string.mine_milestone_sing_days), count));
    }
}
