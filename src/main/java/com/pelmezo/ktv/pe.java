package com.pelmezo.ktv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class pe {

	public static final JsonReader.Options a_4 = JsonReader.Options.of(
			"nm",
			"c",
			"w",
			"o",
			"lc",
			"lj",
			"ml",
			"hd",
			"d");
	public static final JsonReader.Options b_3 = JsonReader.Options.of(
			"n",
			"v");

	public static ShapeStroke a(JsonReader reader, LottieComposition composition) throws IOException {
		List<FloatAnimation> shapes = new ArrayList<>();

		String layerName = null;
		float timeStretch = 0f;
		FloatAnimation shapePath = null;
		ShapeColorValue transform = null;
		ShapeStroke.LineCapType layerType = null;
		ShapeStroke.LineJoinType matteType = null;
		FloatAnimation startOpacity = null;
		boolean outline = false;
		OpacityProperty opacity = null;

		while (reader.hasNext()) {
			// Each case number lines up with the key at the same position in a_4, so reordering
			// that list changes which branch a key takes.
			switch (reader.selectName(a_4)) {
				case 0:
					layerName = reader.nextString();
					break;
				case 1:
					transform = KeyframeParsers.parseFill(reader, composition);
					break;
				case 2:
					startOpacity = KeyframeParsers.parseShape(reader, composition);
					break;
				case 3:
					opacity = KeyframeParsers.parseRect(reader, composition);
					break;
				case 4:
					// The stored number starts at 1, so it is shifted down by one to index
					// values(). A 0 or a number past the last constant throws
					// ArrayIndexOutOfBoundsException.
					layerType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
					break;
				case 5:
					matteType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
					break;
				case 6:
					timeStretch = (float) reader.nextDouble();
					break;
				case 7:
					outline = reader.nextBoolean();
					break;
				case 8:
					reader.beginArray();
					while (reader.hasNext()) {
						FloatAnimation shape = null;
						reader.beginObject();

						String sz = null;
						while (reader.hasNext()) {
							switch (reader.selectName(b_3)) {
								case 0:
									sz = reader.nextString();
									break;
								case 1:
									shape = KeyframeParsers.parseShape(reader, composition);
									break;
								default:
									reader.skipName();
									reader.skipValue();
							}
						}
						reader.endObject();
						// Switching on a null String throws NullPointerException, so every entry
						// must carry an "n" value.
						switch (sz) {
							case "o":
								shapePath = shape;
								break;
							case "d":
							case "g":
								composition.setHasDashPattern(true);
								shapes.add(shape);
						}
					}
					reader.endArray();
					// A single collected shape is added twice, so the list holds at least two
					// entries whenever any were found.
					if (shapes.size() == 1) {
						shapes.add(shapes.get(0));
					}
					break;
				default:
					reader.skipValue();
					break;
			}
		}

		// When no opacity key is present, opacity defaults to a single value of 100.
		if (opacity == null) {
			opacity = new OpacityProperty(Collections.singletonList(new Keyframe<>(100)));
		}

		return new ShapeStroke(layerName, shapePath, shapes, transform, opacity, startOpacity, layerType, matteType, timeStretch, outline);
	}
}
