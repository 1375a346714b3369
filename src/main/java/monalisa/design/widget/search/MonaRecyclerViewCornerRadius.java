/*
 * Rounds the corners of a RecyclerView by clipping its canvas to a rounded-rectangle path. The
 * constructor registers a one-time global-layout listener that builds the bounds and path from the
 * view's measured size and the four radius fields. onDraw then applies that clip on every frame,
 * and does nothing until the first layout has run. The radii must therefore be set before that
 * first layout pass.
 */
package monalisa.design.widget.search;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MonaRecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    public static final String TAG = "RecyclerViewCornerRadius";
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomLeftRadius = 0;
    public int bottomRightRadius = 0;
    public RectF bounds;
    public Path clipPath;
    /**
     * The path is built only once. The listener removes itself after the first layout, so later
     * size changes or setCornerRadius calls never reach clipPath.
     */
    public MonaRecyclerViewCornerRadius(RecyclerView recyclerView){
        ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bounds = new RectF(0,0,recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                        clipPath = new Path();
                        clipPath.reset();
                        // addRoundRect takes x/y radius pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so bottomRightRadius comes before
                        // bottomLeftRadius here.
                        clipPath.addRoundRect(bounds,new float[]{
                                topLeftRadius,topLeftRadius,
                                topRightRadius,topRightRadius,
                                bottomRightRadius,bottomRightRadius,
                                bottomLeftRadius,bottomLeftRadius
                        }, Path.Direction.CCW);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(bounds==null){
            return;
        }
        // With a clear mask of 0, this filter adds anti-aliasing and bitmap filtering to paints
        // drawn later, which smooths the curved clip edge.
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        //根据布局大小对画布进行裁剪
        c.clipRect(bounds);
        //用圆角path与画布的裁剪区域取交集
        c.clipPath(clipPath);
    }

    public void setCornerRadius(int cornerRadius){
        this.topLeftRadius = cornerRadius;
        this.topRightRadius = cornerRadius;
        this.bottomLeftRadius = cornerRadius;
        this.bottomRightRadius = cornerRadius;
    }
    public void setCornerRadius(int topLeftRadius,int topRightRadius,int bottomLeftRadius, int bottomRightRadius){
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }
}
