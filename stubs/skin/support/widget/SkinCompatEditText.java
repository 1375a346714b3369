// Stand-in for skin-support (skin.support), which no registry serves: a AppCompatEditText that takes
// part in skin changes (com.pelmezo.ktv.SkinSupportable): on applySkin its background and text
// colour are set again from the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmezo.ktv.SkinSupportable;

public class SkinCompatEditText extends androidx.appcompat.widget.AppCompatEditText implements SkinSupportable {

    public final SkinCompatHelper helper;

    public SkinCompatEditText(Context context) {
        this(context, null);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new SkinCompatHelper(this, attrs);
        helper.applySkin();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (helper != null) {
            helper.setBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        helper.applySkin();
    }
}
