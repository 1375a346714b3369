/*
 * Reads one Lottie stroke-shape JSON object into a ShapeStroke. It walks the keys once, matches
 * each against NAMES by index and skips unknown keys. Name, color, width, opacity, cap, join,
 * miter limit and hidden flag stay in locals until the object ends. The "d" array is split into a
 * dash offset and a list of dash values, and finding any dash marks the composition as having a
 * dash pattern. A missing opacity defaults to a constant of 100, while other missing fields reach
 * the constructor as null, 0 or false.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeStrokeParser {

	public static final JsonReader.Options NAMES = JsonReader.Options.of(
			"nm",
			"c",
			"w",
			"o",
			"lc",
			"lj",
			"ml",
			"hd",
			"d");
	public static final JsonReader.Options DASH_NAMES = JsonReader.Options.of(
			"n",
			"v");

	public static ShapeStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
		List<FloatAnimation> dashes = new ArrayList<>();

		String name = null;
		float miterLimit = 0f;
		FloatAnimation dashOffset = null;
		ShapeColorValue color = null;
		ShapeStroke.LineCapType capType = null;
		ShapeStroke.LineJoinType joinType = null;
		FloatAnimation width = null;
		boolean hidden = false;
		OpacityProperty opacity = null;

		while (reader.hasNext()) {
			// Each case number lines up with the key at the same position in NAMES, so reordering
			// that list changes which branch a key takes.
			switch (reader.selectName(NAMES)) {
				case 0:
					name = reader.nextString();
					break;
				case 1:
					color = KeyframeParsers.parseFill(reader, composition);
					break;
				case 2:
					width = KeyframeParsers.parseShape(reader, composition);
					break;
				case 3:
					opacity = KeyframeParsers.parseRect(reader, composition);
					break;
				case 4:
					// Cap and join codes are 1-based in the JSON, so 1 maps to the first enum
					// constant and 2 to the second. A code outside the enum's range throws
					// ArrayIndexOutOfBoundsException.
					capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
					break;
				case 5:
					joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
					break;
				case 6:
					miterLimit = (float) reader.nextDouble();
					break;
				case 7:
					hidden = reader.nextBoolean();
					break;
				case 8:
					reader.beginArray();
					while (reader.hasNext()) {
						FloatAnimation value = null;
						reader.beginObject();

						String n = null;
						while (reader.hasNext()) {
							switch (reader.selectName(DASH_NAMES)) {
								case 0:
									n = reader.nextString();
									break;
								case 1:
									value = KeyframeParsers.parseShape(reader, composition);
									break;
								default:
									reader.skipName();
									reader.skipValue();
							}
						}
						reader.endObject();
						// An entry named "o" becomes the offset, "d" and "g" both count as dashes,
						// and any other name is dropped.
						switch (n) {
							case "o":
								dashOffset = value;
								break;
							case "d":
							case "g":
								composition.setHasDashPattern(true);
								dashes.add(value);
						}
					}
					reader.endArray();
					// A single collected value is added twice, so the list holds at least two
					// entries whenever any were found.
					if (dashes.size() == 1) {
						dashes.add(dashes.get(0));
					}
					break;
				default:
					reader.skipValue();
					break;
			}
		}

		// A stroke without an "o" key gets a single constant keyframe of 100.
		if (opacity == null) {
			opacity = new OpacityProperty(Collections.singletonList(new Keyframe<>(100)));
		}

		return new ShapeStroke(name, dashOffset, dashes, color, opacity, width, capType, joinType, miterLimit, hidden);
	}
}
