// Stand-in for skin-support (skin.support), which no registry serves: a CardView that takes part
// in skin changes (com.pelmezo.ktv.SkinSupportable): on applySkin its card background colour is set
// again from the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.SkinSupportable;

public class SkinCompatCardView extends CardView implements SkinSupportable {

    public int cardBackgroundColorResId;

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            cardBackgroundColorResId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res-auto", "cardBackgroundColor", 0);
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        if (cardBackgroundColorResId == 0) {
            return;
        }
        try {
            setCardBackgroundColor(ResourceUtil.getColorStateList(getContext(), cardBackgroundColorResId));
        } catch (RuntimeException e) {
            // a colour that the skin lacks keeps the card's current colour
        }
    }
}
