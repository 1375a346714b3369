package com.pelmezo.ktv;

import com.pelmezo.carplay.nano.HttpdHandler;

/**
 * The player commands and state of {@link PlayerApiHandler} as HttpdServer serves them (/common/{cmd}).
 */
@HttpdHandler(name = "common")
public class CommonHandler extends PlayerApiHandler {
}
