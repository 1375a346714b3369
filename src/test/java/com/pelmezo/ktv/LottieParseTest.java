package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class LottieParseTest {

    @Test
    public void shapeGroupParsesIntoTheModelsOfItsItems() throws Exception {
        JsonReader json = JsonReader.of(new Buffer().writeUtf8("{\"ty\":\"gr\",\"nm\":\"ball\",\"it\":["
                + "{\"ty\":\"el\",\"nm\":\"circle\",\"p\":{\"a\":0,\"k\":[20,20]},\"s\":{\"a\":0,\"k\":[20,20]}},"
                + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":0,\"k\":[0,1,0,1]},\"o\":{\"a\":0,\"k\":100},\"r\":1},"
                + "{\"ty\":\"gs\",\"nm\":\"ring\",\"g\":{\"p\":2,\"k\":{\"a\":0,\"k\":[0,1,0,0,1,0,0,1]}},"
                + "\"o\":{\"a\":0,\"k\":100},\"t\":1,\"s\":{\"a\":0,\"k\":[10,20]},\"e\":{\"a\":0,\"k\":[30,20]},"
                + "\"w\":{\"a\":0,\"k\":4},\"lc\":1,\"lj\":1,\"ml\":4},"
                + "{\"ty\":\"tr\",\"p\":{\"a\":0,\"k\":[0,0]},\"a\":{\"a\":0,\"k\":[0,0]},"
                + "\"s\":{\"a\":0,\"k\":[100,100]},\"r\":{\"a\":0,\"k\":0},\"o\":{\"a\":0,\"k\":100}}]}"));
        ShapeGroup group = (ShapeGroup) ContentModelParser.parse(json, new LottieComposition());

        assertEquals("ball", group.getName());
        List<ContentFactory> items = group.getItems();
        assertEquals(4, items.size());
        assertEquals("circle", ((EllipseShape) items.get(0)).getName());
        assertEquals(Color.GREEN, (int) ((ShapeFill) items.get(1)).getColor().getKeyframes().get(0).startValue);
        LayerBuilder ring = (LayerBuilder) items.get(2);
        assertEquals(GradientType.LINEAR, ring.getGradientType());
        assertArrayEquals(new int[] {Color.RED, Color.BLUE},
                ring.getGradientColor().getKeyframes().get(0).startValue.getColors());
        assertTrue(items.get(3) instanceof TransformSet);
    }
}
