package com.pelmezo.ktv;

/**
 * A JSON tree node; Jackson's node type is its base.
 */
public abstract class zt extends com.fasterxml.jackson.databind.JsonNode {
}
