package com.pelmezo.ktv;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON reader/writer of the player SDK, handing on to Jackson. Unknown properties are skipped.
 */
public class JsonMapper {

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public String writeValueAsString(Object value) throws LocatedIOException {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new LocatedIOException(e.getOriginalMessage(), e);
        }
    }

    public String toJson(Object value) throws LocatedIOException {
        return writeValueAsString(value);
    }

    public <T> T readValue(String json, Class<T> valueType) throws IOException {
        return mapper.readValue(json, valueType);
    }

    public <T> T fromJson(String json, Class<T> valueType) throws IOException {
        return mapper.readValue(json, valueType);
    }

    public <T> T fromJsonBytes(byte[] json, Class<T> valueType) throws IOException {
        return mapper.readValue(json, valueType);
    }

    public JsonNode readTree(String json) throws IOException {
        return mapper.readTree(json);
    }
}
