package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Which setters, creators and fields are detected; each with-method gives the changed rules.
 */
public interface VisibilityRules<T extends VisibilityRules<T>> {
    T withSetterVisibility(JsonAutoDetect.Visibility v);

    T withCreatorVisibility(JsonAutoDetect.Visibility v);

    T withFieldVisibility(JsonAutoDetect.Visibility v);
}
