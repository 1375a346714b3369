package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.cfg.MapperConfig;

/**
 * The property a serializer writes.
 */
public interface SerializerContext {
    AnnotatedMethod getMember();

    JsonFormat.Value findFormatOverrides(MapperConfig<?> config, Class<?> baseType);
}
