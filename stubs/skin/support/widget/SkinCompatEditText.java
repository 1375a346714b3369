// Stand-in for skin-support's SkinCompatEditText (outside library, not served by a registry):
// a plain AppCompatEditText; this stand-in does no skin switching.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SkinCompatEditText extends AppCompatEditText {

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
