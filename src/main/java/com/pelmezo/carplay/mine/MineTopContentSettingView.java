/*
 * Settings tile of the mine page header. It shows the user's avatar and nickname, the chosen video
 * resolution, the app cache size, and the account and member levels with the current badge; a tap
 * opens the settings page. All child views are found once in the constructor. MineFragment then
 * calls refresh on each load and setMileStoneInfo when milestone data, or its cached fallback,
 * arrives. The cache size is computed off the main thread and shown back on it, and that
 * subscription is disposed when the view leaves the window.
 */
package com.pelmezo.carplay.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.CacheUtils;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.AppContext;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import skin.support.widget.SkinCompatTextView;

public class MineTopContentSettingView extends FrameLayout implements View.OnClickListener {
    public SkinCompatTextView nickNameView;
    public ImageView avatarView;
    public TextView resolutionView;
    public TextView cacheSizeView;
    public TextView accountLevelView;
    public TextView memberLevelView;
    public ImageView badgeImage;
    public ConstraintLayout rootLayout;

    public View memberLevelLayout;
    public LinearLayout milestoneLayout;

    /**
     * Latest cache-size subscription; cancelled in onDetachedFromWindow so no result reaches a
     * detached view.
     */
    public Disposable subscription;

    public MineTopContentSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTopContentSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are bound during construction, before the fragment can call refresh or
        // setMileStoneInfo.
        initView();
    }

    public void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public final void updateMilestoneVisibility() {
        // Read once, at inflation; when disabled, the milestone row is set to GONE, so it takes no
        // space.
        boolean mileStoneVisible = AppConfig.isMileStoneVisible();
        milestoneLayout.setVisibility(mileStoneVisible ? View.VISIBLE : View.GONE);
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_fragment_mine_top_right, this, true);
        nickNameView = view.findViewById(R.id.tv_user_nick);
        avatarView = view.findViewById(R.id.iv_user_image);
        resolutionView = view.findViewById(R.id.tv_Image_quality);
        cacheSizeView = view.findViewById(R.id.tv_cache_data);
        accountLevelView = view.findViewById(R.id.tv_account_level);
        memberLevelView = view.findViewById(R.id.tv_member_level);
        badgeImage = view.findViewById(R.id.img_badge);
        rootLayout = view.findViewById(R.id.root);
        memberLevelLayout = view.findViewById(R.id.ll_member_level);
        milestoneLayout = view.findViewById(R.id.ll_millstone);
        // Only the root gets the listener; onClick checks for its id.
        rootLayout.setOnClickListener(this);

        updateMilestoneVisibility();
    }

    public void refresh() {
        // Three separate updates; only the cache size arrives later, asynchronously.
        loadUserInfo();
        updateResolution();
        loadCacheSize();
    }

    public void setMileStoneInfo(MileStoneEntity entity) {
        if (entity != null) {
            // Assumes the account, vip and badges parts are present whenever the entity is
            // non-null.
            int accountLevel = entity.getAccount().getAccountLevel();
            int vipLevel = entity.getVip().getVipLevel();
            int isVip = entity.getVip().getIsVip();
            // Looks up the current badge by its id in the entity's badge list; if none is found,
            // the badge URL passed on is null.
            MileStoneEntity.BadgesBean.BadgesBeanItem badge = MilestoneManager.getInstance().getBadge(
                    entity.getBadges().getCurrentBadgeId(), entity.getBadges().getBadges());
            String smallImage = badge != null ? badge.getSmallImage() : null;
            bindMilestone(isVip, accountLevel, vipLevel, smallImage);
        } else {
            // With no milestone data: member row hidden, account level 0, member level 1, and the
            // badge image left as it was.
            bindMilestone(0, 0, 1, null);
        }
    }

    public final void bindMilestone(int isVip, int accountLevel, int vipLevel, String badge) {
        // The member row is shown only when isVip is exactly 1.
        memberLevelLayout.setVisibility(isVip == 1 ? View.VISIBLE : View.GONE);
        accountLevelView.setText(String.format(DrawableUtils.getString(getContext(), R.string.mine_milestone_level), accountLevel));
        memberLevelView.setText(String.format(DrawableUtils.getString(getContext(), R.string.mine_milestone_vip), vipLevel));
        // A null or empty badge URL leaves the previous badge image in place instead of clearing
        // it.
        if (TextUtils.isEmpty(badge)) {
            return;
        }
        ImageLoader.displayWithResPlaceholder(badge, -1, null, badgeImage);
    }

    public void loadUserInfo() {
        // The user info is never null; a null user is shown as an empty one.
        ThunderUserInfoEntity userInfoEntity = UserInfoManager.getInstance().getUserInfo();
        ThunderUserInfoEntity.UserInfoEntity user = userInfoEntity.getUser() != null ? userInfoEntity.getUser()
                : new ThunderUserInfoEntity.UserInfoEntity();
        ImageLoader.displayWithResPlaceholder(user.getHeadPortrait(), -1, new RequestOptions().circleCrop(),
                avatarView);
        // Three cases. A VIP with an end time gets the VIP nickname color. A VIP without one gets
        // the normal color and loses any compound drawables. A non-VIP only gets the normal color.
        if (AppConfig.isVip()) {
            // getVipInfo is called only for VIP users.
            if (!TextUtils.isEmpty(userInfoEntity.getVipInfo().getEnd_time())) {
                nickNameView.setTextColor(
                        DrawableUtils.getColor(getContext(), R.color.mine_vip_nickname_text_color));
            } else {
                nickNameView.setTextColor(
                        DrawableUtils.getColor(getContext(), R.color.mine_nickname_text_color));
                nickNameView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            nickNameView.setTextColor(DrawableUtils.getColor(getContext(), R.color.mine_nickname_text_color));
        }
        nickNameView.setText(user.getNickName());
    }

    public final void loadCacheSize() {
        // 创建一个子线程异步执行耗时操作
        subscription = Observable.<String>create(emitter -> {
            String cacheSize = CacheUtils.getCacheSize(getContext());
            emitter.onNext(cacheSize);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheSize -> cacheSizeView.setText(cacheSize));
    }

    public final void updateResolution() {
        // Any stored value other than 0 is shown as the high resolution label.
        if (PreferenceStore.getConfig().getInt("resolution_selected") == 0) {
            resolutionView.setText(R.string.mine_resolution_default);
        } else {
            resolutionView.setText(R.string.mine_resolution_high);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.root) {
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }
            // Opens settings from the top activity, cast to FragmentActivity, rather than from
            // this view's context.
            EngineFactory.create().openSetting((FragmentActivity) AppContext.getTopActivity(), new Bundle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending cache-size result once the view is detached.
        cancelSubscription();
    }
}
