// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the design width
// (in dp) that screens are scaled to, and the listener told around each adaptation.
package me.jessyan.autosize;

public class AutoSizeConfig {

    public static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int designWidthInDp = 1920;

    public onAdaptListener onAdaptListener;

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }
}
