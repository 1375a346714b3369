package com.pelmezo.ktv;

import java.util.Collection;

/**
 * Finds the subtypes registered or annotated for a class.
 */
public abstract class SubtypeRegistry {
    public abstract Collection<SubtypeInfo> collectSubtypes(BaseMapperConfig<?, ?> config, ClassInfo type);
}
