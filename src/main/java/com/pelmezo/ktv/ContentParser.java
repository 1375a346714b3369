/*
 * Reads the fields of one Lottie JSON object into a Layer, mapping keys nm, p, s, r and hd to
 * name, position, anchor point, angle and hidden flag. Unknown keys are skipped so the reader
 * stays aligned for the next key.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

public class ContentParser {
  /**
   * The order here sets the selectName indices 0 to 4 used by the switch.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");

  public static Layer parseLayer(JsonReader reader,
      LottieComposition composition) throws IOException {
    String layerName = null;
    KeyframeSource<PointF, PointF> position = null;
    PointFAnimation anchorPoint = null;
    FloatAnimation angle = null;
    boolean hidden = false;
    // Neither begins nor ends the object; the caller must do both around this loop.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          layerName = reader.nextString();
          break;
        case 1:
          position = PointKeyframeParser.parsePosition(
              reader, composition);
          break;
        case 2:
          anchorPoint = KeyframeParsers.parseText(reader, composition);
          break;
        case 3:
          angle = KeyframeParsers.parseShape(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    // Absent keys leave their fields null and hidden false.
    return new Layer(layerName, position, anchorPoint, angle, hidden);
  }
}
