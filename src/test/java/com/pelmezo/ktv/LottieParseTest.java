package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.parser.moshi.JsonReader;

import androidx.collection.SparseArrayCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class LottieParseTest {
    private static final String OPACITY = "{\"a\":1,\"k\":["
            + "{\"t\":0,\"s\":[0],\"o\":{\"x\":[0],\"y\":[0]},\"i\":{\"x\":[1],\"y\":[1]}},"
            + "{\"t\":30,\"s\":[100],\"h\":1},"
            + "{\"t\":45,\"s\":[20]}]}";
    private static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"cheers\",\"sr\":1,\"ip\":0,\"op\":60,\"st\":0,"
            + "\"ks\":{\"o\":" + OPACITY + ",\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
            + "\"shapes\":[{\"ty\":\"sh\",\"nm\":\"path\",\"ks\":{\"a\":0,\"k\":{\"c\":true,"
            + "\"v\":[[0,0],[10,0],[10,10]],\"i\":[[0,0],[0,0],[0,0]],\"o\":[[0,0],[0,0],[0,0]]}}}]}]}";

    private static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }

    @Test
    public void animationParsesIntoACompositionWhoseOpacityKeyframesRun() throws Exception {
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(ANIMATION, null).getValue();
        assertEquals(1, composition.getLayers().size());
        assertEquals(60f, composition.getDurationFrames(), 0.02f);

        List<Keyframe<Float>> keyframes = KeyframeParser.parse(reader(OPACITY), composition, 1f, PathParser.INSTANCE, false);
        assertEquals(2, keyframes.size());
        assertEquals(0.5f, keyframes.get(0).getEndProgress(), 1e-4);
        FloatKeyframeInterpolator opacity = (FloatKeyframeInterpolator) new FloatAnimation(keyframes).createAnimation();
        opacity.setProgress(0.25f);
        assertEquals(50f, opacity.getValue(), 0.5f);
        // the hold keyframe keeps its value until the next one
        opacity.setProgress(0.6f);
        assertEquals(100f, opacity.getValue(), 1e-4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void parsedShapeIsFilledWithItsColor() throws Exception {
        JsonReader shapeJson = reader("{\"nm\":\"square\",\"ind\":0,\"ks\":{\"a\":0,\"k\":{\"c\":true,"
                + "\"v\":[[0,0],[10,0],[10,10],[0,10]],\"i\":[[0,0],[0,0],[0,0],[0,0]],\"o\":[[0,0],[0,0],[0,0],[0,0]]}}}");
        shapeJson.beginObject();
        ShapePath shape = ItemJsonReader.parse(shapeJson, null);
        shapeJson.endObject();
        ShapeFill fill = new ShapeFill("fill", true, Path.FillType.WINDING,
                KeyframeParsers.parseFill(reader("{\"a\":0,\"k\":[0,0,1,1]}"), null),
                KeyframeParsers.parseRect(reader("{\"a\":0,\"k\":100}"), null), false);
        BaseLayer2 layer = new BaseLayer2() {
        };
        NamedItem path = shape.toContent(null, layer);
        FillContent fillContent = (FillContent) fill.toContent(null, layer);
        fillContent.syncChildren(Collections.emptyList(), Arrays.asList(fillContent, path));

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Matrix scale = new Matrix();
        scale.setScale(2f, 2f);
        fillContent.draw(new Canvas(bitmap), scale, 255);
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
        assertEquals(0, bitmap.getPixel(30, 30));
    }

    @Test
    public void staticValuesAndShapesParse() throws Exception {
        List<Keyframe<Integer>> color = KeyframeParser.parse(reader("{\"a\":0,\"k\":[1,0,0,1]}"), null, 1f,
                ColorParser.INSTANCE, false);
        assertEquals(1, color.size());
        assertEquals(Color.RED, (int) color.get(0).startValue);

        ShapeData shape = ShapePathParser.INSTANCE.parse(
                reader("{\"c\":true,\"v\":[[0,0],[10,0],[10,10]],\"i\":[[0,0],[0,0],[0,0]],\"o\":[[0,0],[0,0],[0,0]]}"), 2f);
        assertTrue(shape.isClosed());
        assertEquals(3, shape.getCurves().size());
        assertEquals(20f, shape.getCurves().get(0).vertex.x, 1e-4);

        LottieComposition composition = new LottieComposition();
        JsonReader strokeJson = reader("{\"nm\":\"s\",\"c\":{\"a\":0,\"k\":[1,0,0,1]},\"w\":{\"a\":0,\"k\":3},"
                + "\"lc\":2,\"lj\":1,\"ml\":4,\"d\":[{\"n\":\"d\",\"v\":{\"a\":0,\"k\":5}}]}");
        strokeJson.beginObject();
        lc stroke = pe.a(strokeJson, composition);
        assertEquals(lc.b.ROUND, stroke.capType);
        assertEquals(lc.c.MITER, stroke.joinType);
        assertEquals(2, stroke.lineDashPattern.size());
        assertTrue(composition.hasDashPattern());
        assertEquals(100, (int) stroke.opacity.getKeyframes().get(0).startValue);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void parsedGroupDrawsItsFilledEllipseWithAGradientRing() throws Exception {
        JsonReader groupJson = reader("{\"ty\":\"gr\",\"nm\":\"ball\",\"it\":["
                + "{\"ty\":\"el\",\"nm\":\"circle\",\"p\":{\"a\":0,\"k\":[20,20]},\"s\":{\"a\":0,\"k\":[20,20]}},"
                + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":0,\"k\":[0,1,0,1]},\"o\":{\"a\":0,\"k\":100},\"r\":1},"
                + "{\"ty\":\"gs\",\"nm\":\"ring\",\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                + "\"o\":{\"a\":0,\"k\":100},\"t\":1,\"s\":{\"a\":0,\"k\":[10,20]},\"e\":{\"a\":0,\"k\":[30,20]},"
                + "\"w\":{\"a\":0,\"k\":4},\"lc\":1,\"lj\":1,\"ml\":4},"
                + "{\"ty\":\"tr\",\"p\":{\"a\":0,\"k\":[0,0]},\"a\":{\"a\":0,\"k\":[0,0]},"
                + "\"s\":{\"a\":0,\"k\":[100,100]},\"r\":{\"a\":0,\"k\":0},\"o\":{\"a\":0,\"k\":100}}]}");
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(ANIMATION, null).getValue();
        ShapeGroup group = (ShapeGroup) ShapeContentParser2.parse(groupJson, composition);
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        ContentGroup content = (ContentGroup) group.toContent(drawable, new BaseLayer2() {
        });
        content.syncChildren(Collections.emptyList(), Collections.emptyList());

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        content.drawLayer(new Canvas(bitmap), new Matrix(), 255);
        assertEquals(Color.GREEN, bitmap.getPixel(20, 20));
        // the ring's gradient runs from red at its left edge to blue at its right
        assertEquals(Color.RED, bitmap.getPixel(9, 20));
        assertEquals(Color.BLUE, bitmap.getPixel(30, 20));
        assertEquals(0, bitmap.getPixel(2, 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repeaterDrawsTheShapesBeforeItOncePerCopy() throws Exception {
        JsonReader groupJson = reader("{\"ty\":\"gr\",\"nm\":\"row\",\"it\":["
                + "{\"ty\":\"rc\",\"nm\":\"box\",\"p\":{\"a\":0,\"k\":[5,5]},\"s\":{\"a\":0,\"k\":[10,10]},\"r\":{\"a\":0,\"k\":0}},"
                + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":0,\"k\":[1,0,0,1]},\"o\":{\"a\":0,\"k\":100},\"r\":1},"
                + "{\"ty\":\"rp\",\"nm\":\"copies\",\"c\":{\"a\":0,\"k\":3},\"o\":{\"a\":0,\"k\":0},"
                + "\"tr\":{\"p\":{\"a\":0,\"k\":[15,0]},\"a\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[100,100]},"
                + "\"r\":{\"a\":0,\"k\":0}}}]}");
        ShapeGroup group = (ShapeGroup) ShapeContentParser2.parse(groupJson, new LottieComposition());
        ContentGroup content = (ContentGroup) group.toContent(new LottieDrawable(), new BaseLayer2() {
        });
        content.syncChildren(Collections.emptyList(), Collections.emptyList());

        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        content.drawLayer(new Canvas(bitmap), new Matrix(), 255);
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        assertEquals(Color.RED, bitmap.getPixel(20, 5));
        assertEquals(Color.RED, bitmap.getPixel(35, 5));
        assertEquals(0, bitmap.getPixel(12, 5));
        assertEquals(0, bitmap.getPixel(50, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mergedPathsIntersectedFillOnlyWhereTheShapesOverlap() throws Exception {
        JsonReader groupJson = reader("{\"ty\":\"gr\",\"nm\":\"frame\",\"it\":["
                + "{\"ty\":\"rc\",\"nm\":\"big\",\"p\":{\"a\":0,\"k\":[10,10]},\"s\":{\"a\":0,\"k\":[20,20]}},"
                + "{\"ty\":\"rc\",\"nm\":\"middle\",\"p\":{\"a\":0,\"k\":[10,10]},\"s\":{\"a\":0,\"k\":[10,10]}},"
                + "{\"ty\":\"mm\",\"nm\":\"overlap\",\"mm\":4},"
                + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":0,\"k\":[0,0,1,1]},\"o\":{\"a\":0,\"k\":100},\"r\":2}]}");
        ShapeGroup group = (ShapeGroup) ShapeContentParser2.parse(groupJson, new LottieComposition());
        LottieDrawable drawable = new LottieDrawable();
        drawable.enableMergePathsForKitKatAndAbove(true);
        ContentGroup content = (ContentGroup) group.toContent(drawable, new BaseLayer2() {
        });
        content.syncChildren(Collections.emptyList(), Collections.emptyList());

        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        content.drawLayer(new Canvas(bitmap), new Matrix(), 255);
        // unmerged, the even-odd fill would leave the middle empty and the edge filled
        assertEquals(0, bitmap.getPixel(2, 2));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textLayerDrawsItsTextInTheDocumentColorUnlessACallbackSetsOne() throws Exception {
        TextDocumentAnimation text = KeyframeParsers.parseStroke(
                reader("{\"a\":0,\"k\":{\"t\":\"HI\",\"f\":\"sans\",\"s\":30,\"j\":0,\"fc\":[1,0,0,1]}}"), null);
        com.pelmezo.ktv.LottieComposition textComposition = new com.pelmezo.ktv.LottieComposition(new Rect(0, 0, 60, 40),
                Collections.singletonMap("sans", new Font("sans-serif", "Regular", Typeface.DEFAULT)),
                new SparseArrayCompat<>());
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(LottieCompositionFactory.fromJsonStringSync(ANIMATION, null).getValue());
        TextLayer layer = new TextLayer(drawable, new Layer(textComposition, "title", new TransformSet(), text, null));
        Matrix baseline = new Matrix();
        baseline.setTranslate(5f, 35f);

        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        layer.drawLayer(new Canvas(bitmap), baseline, 255);
        assertTrue(countPixels(bitmap, Color.RED) > 20);

        layer.addValueCallback(Property.COLOR, new ValueProvider<>(Color.BLUE));
        bitmap.eraseColor(0);
        layer.drawLayer(new Canvas(bitmap), baseline, 255);
        assertEquals(0, countPixels(bitmap, Color.RED));
        assertTrue(countPixels(bitmap, Color.BLUE) > 20);
    }

    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }
}
