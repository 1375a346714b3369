/*
 * Adjusts the base VIP header holder's styling for this screen. Showing the VIP icon makes the
 * divider visible, the nickname and duration labels use the mine_nickname_text_color color, the
 * secondary text under the VIP button reads renew when the user's VIP status is "1" and shows the
 * visitor button text otherwise, and the visitor case shows a fixed visitor label.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmezo.carplay.mine.R;

public class VipStatusHolder extends BaseVipStatusHolder {

    public VipStatusHolder(ItemViews itemViews) {
        super(itemViews);
    }

    /**
     * Replaces the base method without calling it, so the only effect is making the divider
     * visible.
     */
    @Override
    public void showVipIcon() {
        /**
         * 黑线
         */
        itemViews.getDivider().setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshNicknameStyle() {
        TextView nameLabel = itemViews.getNameLabel(); //昵称
        // The color is set before the base method runs, so anything the base sets afterwards takes
        // precedence.
        nameLabel.setTextColor(ResourceUtil.getColor(nameLabel.getContext(), R.color.mine_nickname_text_color));
        super.refreshNicknameStyle();
    }

    @Override
    public void refreshVipButton() {
        // The base refresh runs first, then the secondary text is overwritten.
        super.refreshVipButton();
        TextView secondaryText = itemViews.getSecondaryText(); //第二层
        // Status "1" picks the renew text; any other value, including null, picks the visitor
        // button text.
        secondaryText.setText(DrawableUtils.getString(secondaryText.getContext(),
                "1".equals(userInfo.getStp_vip_status()) ? R.string.mine_renew_vip_bind_btn : R.string.mine_vip_type_visitor_btn));
    }

    /**
     * Does not call the base method; it sets the duration label's color and the fixed visitor text
     * itself.
     */
    @Override
    public void refreshVisitorText() {
        TextView durationLabel = itemViews.getDurationLabel(); //过期时间
        Context context = durationLabel.getContext();
        durationLabel.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color)); //设置颜色
        durationLabel.setText(DrawableUtils.getString(context, R.string.mine_vip_type_visitor));
    }

    /**
     * Colors both labels, resolving the color through the nickname view's context for each.
     */
    public void refreshTextColors() {
        TextView nicknameView = itemViews.getNameLabel(); //昵称
        TextView durationLabel = itemViews.getDurationLabel(); //过期时间
        nicknameView.setTextColor(ResourceUtil.getColor(nicknameView.getContext(), R.color.mine_nickname_text_color)); //设置颜色
        durationLabel.setTextColor(ResourceUtil.getColor(nicknameView.getContext(), R.color.mine_nickname_text_color));
    }
}
