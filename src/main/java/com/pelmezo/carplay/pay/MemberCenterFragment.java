/*
 * Shows the member-center page: the user's avatar, nickname and VIP end time, a horizontal list of
 * VIP images, and buttons for redeeming, buying, VIP help and trading records. It listens to
 * UserInfoManager from loadData until onDestroy, rebinding the profile views and replacing the
 * image list each time the user info changes. While resumed it also holds a purchase receiver, and
 * each purchase refreshes the session, which in turn should deliver new user info.
 */
package com.pelmezo.carplay.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.broadcast.BuySuccessReceiver;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.VipImageAdapter;

import skin.support.widget.SkinCompatTextView;

@Route(path = "/vip/MemberCenter")
public class MemberCenterFragment extends BaseFragment implements LoginListener, BuySuccessReceiver.BuySuccessListener, FragmentCallbacks {

    public RecyclerView recyclerView;
    public SkinCompatTextView nickNameText;
    public SkinCompatTextView vipEndTimeText;
    public ImageView userImage;
    public VipImageAdapter adapter;
    public BuySuccessReceiver buySuccessReceiver;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_member_center;
    }

    @Override
    public void initView(View view) {
        // Only a CommonActivity host gets its floating picked-song view and title logo hidden;
        // other hosts are left unchanged.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).hideFloatPicked();
            // 隐藏标题栏图标
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }

        this.recyclerView = view.findViewById(R.id.recyclerView);

        this.nickNameText = view.findViewById(R.id.tv_nick_name);
        this.userImage = view.findViewById(R.id.iv_user_image);
        this.vipEndTimeText = view.findViewById(R.id.tv_vip_end_time);
        ImageView vip_image = view.findViewById(R.id.iv_vip);

        view.findViewById(R.id.tv_exchanged_vip).setOnClickListener(this);
        view.findViewById(R.id.tv_open_vip).setOnClickListener(this);
        view.findViewById(R.id.rl_open_vip_problem).setOnClickListener(this);
        view.findViewById(R.id.rl_trading_record).setOnClickListener(this);

        // Laid out horizontally, so the VIP images scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void loadData() {
        // The listener is registered before the adapter exists, so user info delivered right away
        // would reach notifyUserInfoChanged while the adapter is still null.
        UserInfoManager.getInstance().addListener(this);
        this.adapter = new VipImageAdapter();
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Fills the page from the cached user info before any network refresh completes.
        notifyUserInfoChanged(UserInfoManager.getInstance().getUserInfo());
        // Reuses the purchase handler to refresh the session once on every load.
        onBuySuccess(new Bundle());
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        if (R.id.tv_exchanged_vip == v.getId()) {
            EngineFactory.create().openExchangeVip(getActivity(), new Bundle());
        } else if (R.id.tv_open_vip == v.getId()) {
            // Whether the external VIP page or the in-app purchase page opens depends on
            // AppConfig.
            if (AppConfig.useExternalVipPage()) {
                EngineFactory.create().openVipBuy(getActivity(), new Bundle());
            } else {
                EngineFactory.create().openVipPurchase(getActivity(), new Bundle());
            }
        } else if (R.id.rl_open_vip_problem == v.getId()) {
            showReopenVipDialog();
        } else if (R.id.rl_trading_record == v.getId()) {
            EngineFactory.create().openTradingRecord(getActivity(), new Bundle());
        }
    }

    @Override
    public void onDestroy() {
        UserInfoManager.getInstance().removeListener(this);
        super.onDestroy();
    }


    /**
     * Shown for the VIP-problem entry; tapping the confirm button also refreshes the session so a
     * VIP restored elsewhere appears.
     */
    public final void showReopenVipDialog() {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle("提示");
        commonDialog.setMessage(getString(R.string.mine_logout_reopen_vip));
        commonDialog.setGravity(Gravity.CENTER);

        commonDialog.setContentPadding(DensityUtils.dp2px(context, 40), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 40), DensityUtils.dp2px(context, 20));
        commonDialog.setButtonPadding(DensityUtils.dp2px(context, 240), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 240), DensityUtils.dp2px(context, 30));
        // The dialog is taller in landscape (552dp) than in portrait (510dp).
        commonDialog.setSize(DensityUtils.dp2px(context, 820), DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 510 : 552));

        commonDialog.setConfirmButton("知道了", (dialog, which) -> {
            UserInfoManager.getInstance().refreshSession();
        });
        commonDialog.show();
    }

    @Override
    public void notifyError(int errorCode, String errorReason) {

    }

    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity thunderUserInfoEntity) {
        // Info with no user is ignored, so the views keep whatever they last showed.
        if (thunderUserInfoEntity == null || thunderUserInfoEntity.getUser() == null) {
            return;
        }
        UserInfoManager.getInstance().bindUserInfo(userImage, nickNameText, vipEndTimeText);
        // Clearing and then adding replaces the list instead of appending to it.
        adapter.getData().clear();
        adapter.addData(thunderUserInfoEntity.getVipImgList());
    }

    @Override
    public void onPause() {
        // Unregistered in onPause and registered again in onResume, so purchase broadcasts arrive
        // only while the page is in the foreground.
        BuySuccessReceiver.unregister(getActivity(), buySuccessReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        buySuccessReceiver = BuySuccessReceiver.register(getActivity(), this);
    }

    @Override
    public void onBuySuccess(Bundle bundle) {
        UserInfoManager.getInstance().refreshSession();
    }
}
