package com.pelmezo.ktv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class pe {

	public static final ue.a a_4 = ue.a.a(
			"nm",
			"c",
			"w",
			"o",
			"lc",
			"lj",
			"ml",
			"hd",
			"d");
	public static final ue.a b_3 = ue.a.a(
			"n",
			"v");

	public static lc a(ue reader, v8 composition) throws IOException {
		List<hb> shapes = new ArrayList<>();

		String layerName = null;
		float timeStretch = 0f;
		hb shapePath = null;
		gb transform = null;
		lc.b layerType = null;
		lc.c matteType = null;
		hb startOpacity = null;
		boolean outline = false;
		jb opacity = null;

		while (reader.u()) {
			// Each case number lines up with the key at the same position in a_4, so reordering
			// that list changes which branch a key takes.
			switch (reader.W(a_4)) {
				case 0:
					layerName = reader.M();
					break;
				case 1:
					transform = hd.c(reader, composition);
					break;
				case 2:
					startOpacity = hd.e(reader, composition);
					break;
				case 3:
					opacity = hd.h(reader, composition);
					break;
				case 4:
					// The stored number starts at 1, so it is shifted down by one to index
					// values(). A 0 or a number past the last constant throws
					// ArrayIndexOutOfBoundsException.
					layerType = lc.b.values()[reader.G() - 1];
					break;
				case 5:
					matteType = lc.c.values()[reader.G() - 1];
					break;
				case 6:
					timeStretch = (float) reader.C();
					break;
				case 7:
					outline = reader.z();
					break;
				case 8:
					reader.m();
					while (reader.u()) {
						hb shape = null;
						reader.o();

						String sz = null;
						while (reader.u()) {
							switch (reader.W(b_3)) {
								case 0:
									sz = reader.M();
									break;
								case 1:
									shape = hd.e(reader, composition);
									break;
								default:
									reader.Z();
									reader.a0();
							}
						}
						reader.t();
						// Switching on a null String throws NullPointerException, so every entry
						// must carry an "n" value.
						switch (sz) {
							case "o":
								shapePath = shape;
								break;
							case "d":
							case "g":
								composition.u(true);
								shapes.add(shape);
						}
					}
					reader.s();
					// A single collected shape is added twice, so the list holds at least two
					// entries whenever any were found.
					if (shapes.size() == 1) {
						shapes.add(shapes.get(0));
					}
					break;
				default:
					reader.a0();
					break;
			}
		}

		// When no opacity key is present, opacity defaults to a single value of 100.
		if (opacity == null) {
			opacity = new jb(Collections.singletonList(new ff<>(100)));
		}

		return new lc(layerName, shapePath, shapes, transform, opacity, startOpacity, layerType, matteType, timeStretch, outline);
	}
}
