/*
 * An empty interface that declares no methods, so implementing it adds only the type.
 */
package com.pelmezo.ktv;

public interface ConfigMarker {
}
