// Stand-in for skin-support (skin.support), which no registry serves: what its widgets share.
// A widget keeps the resource ids of its background and text colour from its layout attributes and
// sets them again from the current skin (the app's ResourceUtil) when the skin changes.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelmezo.ktv.ResourceUtil;

public class SkinCompatHelper {

    public static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public final View view;

    public int backgroundResId;

    public int textColorResId;

    public SkinCompatHelper(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs != null) {
            backgroundResId = attrs.getAttributeResourceValue(ANDROID, "background", 0);
            textColorResId = attrs.getAttributeResourceValue(ANDROID, "textColor", 0);
        }
    }

    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
    }

    /**
     * Sets the kept resources from the current skin; ids that are no colour or drawable of this
     * app (0, or a theme attribute) are left alone.
     */
    public void applySkin() {
        try {
            if (backgroundResId != 0) {
                String type = view.getResources().getResourceTypeName(backgroundResId);
                if ("color".equals(type)) {
                    view.setBackgroundColor(ResourceUtil.getColor(view.getContext(), backgroundResId));
                } else if ("drawable".equals(type) || "mipmap".equals(type)) {
                    view.setBackground(ResourceUtil.getDrawable(view.getContext(), backgroundResId));
                }
            }
            if (textColorResId != 0 && view instanceof TextView) {
                ((TextView) view).setTextColor(ResourceUtil.getColorStateList(view.getContext(), textColorResId));
            }
        } catch (RuntimeException e) {
            // a resource that the skin lacks keeps the view's current look
        }
    }
}
