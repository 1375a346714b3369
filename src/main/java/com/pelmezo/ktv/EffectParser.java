/*
 * Reads effect entries from Lottie JSON and keeps a shape-based Effect. parseEffectList walks the
 * fields of an object the caller has already entered and hands each element of the "ef" array to
 * parseEffect. parseEffect opens and closes one effect object itself.
 */
package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

public class EffectParser {

    public static final JsonReader.Options EFFECT_NAMES = JsonReader.Options.of("ef");
    public static final JsonReader.Options EFFECT_NAMES_INNER = JsonReader.Options.of("ty", "v");

        /**
         * Only the last non-null Effect in the array is returned, so later entries replace earlier
         * ones. Null means there was no "ef" field or no entry of type 0. The caller must still
         * close the enclosing object.
         */
        @Nullable public static Effect parseEffectList(JsonReader reader, LottieComposition composition) throws IOException {
            Effect animatableTextProperties = null;
            while (reader.hasNext()) {
                switch (reader.selectName(EFFECT_NAMES)) {
                    case 0:
                        //效果集合{  {},{},{}}
                        reader.beginArray();
                        while (reader.hasNext()) {
                            Effect properties = parseEffect(reader, composition);
                            if (properties != null) {
                                animatableTextProperties = properties;
                            }
                        }
                        reader.endArray();
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            return animatableTextProperties;
        }

    @Nullable public static Effect parseEffect(JsonReader reader, LottieComposition composition) throws IOException {
        Effect animatableTextProperties = null;


        reader.beginObject();

        boolean isAddEffect = false;


        int effectType = 0;

        // Fields are read in stream order, so v is parsed only when a ty of 0 came before it:
        // {"ty":0,"v":…} yields an Effect, while {"v":…,"ty":0} yields null.
        while (reader.hasNext()) {
            switch (reader.selectName(EFFECT_NAMES_INNER)) {
                case 0:
                    //ty：效果类型，只有最近一次读到的类型为 0 时才解析 v
                    effectType = reader.nextInt();
                    isAddEffect = effectType == 0;
                    break;
                case 1:
                    if (isAddEffect) {
                        animatableTextProperties = new Effect(KeyframeParsers.parseShape(reader, composition));
                    } else {
                        //其他类型跳过该值
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        return animatableTextProperties;
    }
}
