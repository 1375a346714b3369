/*
 * Base for JSON value nodes of NUMBER type; length and lengthAt, for any index, both return the
 * subclass's numberValue.
 */
package com.pelmezo.ktv;

public abstract class AbstractNumberValue extends JsonValueNode
{
    @Override
    public final int length() {
        return numberValue();
    }

    @Override
    public final int lengthAt(int index) {
        return numberValue();
    }

    @Override
    public final JsonValueType getType() { return JsonValueType.NUMBER; }

    public abstract int numberValue();
}
