/*
 * Static helpers that each parse one animated Lottie property from a JsonReader into a typed
 * wrapper. Every helper goes through KeyframeParser.parse, passing a value parser, a scale and a
 * boolean flag. The parseKeyframes overloads fix the flag to false, and the shorter one also fixes
 * the scale to 1. A helper is best chosen by its return type and value parser.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

/**
 * Parses keyframes from raw json.
 */
public class KeyframeParsers {

  public static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, float scale, LottieComposition composition,
      ValueParser<T> valueParser) throws IOException {
    return KeyframeParser.parse(reader, composition, scale, valueParser, false);
  }

  public static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, LottieComposition composition,
      ValueParser<T> valueParser) throws IOException {
    // With scale 1, values stay as read unless the value parser changes them.
    return KeyframeParser.parse(reader, composition, 1, valueParser, false);
  }

  public static ShapeColorValue parseFill(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    // Colors are parsed with scale 1.
    return new ShapeColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
  }

  public static TextDocumentAnimation parseStroke(
      JsonReader reader, LottieComposition composition)
          throws IOException {
    return new TextDocumentAnimation(parseKeyframes(reader, composition, TextDocumentParser.INSTANCE));
  }

  public static FloatAnimation parseShape(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    // Uses dp scaling by default.
    return parseShape(reader, composition, true /* inDp */);
  }

  public static FloatAnimation parseShape(
      JsonReader reader, LottieComposition composition, boolean inDp)
      throws IOException {
    // Example: with dpScale 2, inDp true passes 2 as the scale and false passes 1.
    return new FloatAnimation(
        parseKeyframes(reader, inDp ? Utils.dpScale() : 1f, composition, PathParser.INSTANCE));
  }

  /**
   * points is handed to a new GradientColorParser on each call.
   */
  public static GradientColorValue parseIndexed(
      JsonReader reader, LottieComposition composition, int points)
      throws IOException {
    return new GradientColorValue(
        parseKeyframes(
            reader, composition, new GradientColorParser(points)));
  }

  public static OpacityProperty parseRect(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new OpacityProperty(parseKeyframes(reader,
        composition, InstanceHolder.INSTANCE));
  }

  public static PointFAnimation parseText(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    // The only helper that passes true as the flag; it uses dp scaling with PointFParser.
    return new PointFAnimation(KeyframeParser.parse(reader, composition, Utils.dpScale(),
            PointFParser.INSTANCE, true));
  }

  public static ScaleProperty parseMerge(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new ScaleProperty(parseKeyframes(reader, composition, ScaleXYParser.INSTANCE));
  }

  public static AnimatableShapeValue parseTransform(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    // Shape paths are scaled by Utils.dpScale.
    return new AnimatableShapeValue(
        parseKeyframes(reader, Utils.dpScale(), composition, ShapePathParser.INSTANCE));
  }
}
