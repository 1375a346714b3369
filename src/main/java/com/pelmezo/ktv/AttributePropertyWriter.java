/*
 * Writes a JSON property whose value comes from the serializer provider's attributes, not from the
 * bean being serialized. The attribute key is fixed at construction as propertyName, and
 * getAttributeValue ignores the bean it is handed.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * {@link BasePropertyWriter} 的子类，输出序列化上下文中按属性名取得的属性值。
 */
public class AttributePropertyWriter extends BasePropertyWriter {
    public static final long serialVersionUID = 1L;
    public final String propertyName;

    /**
     * Takes the inclusion rule from the descriptor. The five-argument constructor below differs
     * only in accepting that rule explicitly.
     */
    public AttributePropertyWriter(String propertyName, PropertyDescriptor pDesc, MarkerInterface classInfo, JavaType fullType) {
        super(pDesc, classInfo, fullType, null, null,
                null, pDesc.getInclusion());
        this.propertyName = propertyName;
    }

    public AttributePropertyWriter(String propertyName, PropertyDescriptor pDesc, MarkerInterface classInfo, JavaType fullType, JsonInclude.Value incl) {
        super(pDesc, classInfo, fullType, null, null,
                null, incl);
        this.propertyName = propertyName;
    }

    /**
     * Factory form of the four-argument constructor, so inclusion again comes from
     * pDesc.getInclusion().
     */
    public static AttributePropertyWriter create(String propertyName, PropertyDescriptor pDesc, MarkerInterface classInfo, JavaType fullType) {
        return new AttributePropertyWriter(propertyName, pDesc, classInfo, fullType);
    }

    @Override
    public BasePropertyWriter unwrappingWriter(MapperConfig<?> config, AnnotatedParameter annotatedParameter, PropertyDescriptor propDefined, JavaType fullType) {
        // 不应该被调用，所以抛出异常
        throw new IllegalStateException("Should not be called on this type");
    }


    /**
     * Looks up the attribute by propertyName on every call, so the written value follows whatever
     * the provider holds for that serialization.
     */
    @Override
    public Object getAttributeValue(Object bean, JsonGenerator gen, SerializerProvider prov) throws Exception {
        return prov.getAttribute(propertyName);
    }

}
