package com.pelmezo.ktv;

import com.google.gson.internal.$Gson$Preconditions;
import java.math.BigInteger;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Java primitive, or a Java primitive
 * wrapper type.
 *
 */
public final class JsonPrimitive extends JsonElement {
  public static final Class<?>[] PRIMITIVE_AND_WRAPPER_TYPES = {
      Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE,
      Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class,
      Short.class, Float.class, Double.class, Byte.class, Boolean.class,
      Character.class
  };

  public Object value;

  public JsonPrimitive(Boolean bool) {
    setValue(bool);
  }

  public JsonPrimitive(Number number) {
    setValue(number);
  }

  public JsonPrimitive(String string) {
    setValue(string);
  }

  /**
   * Checks whether the specified object is a String, a primitive or a wrapper
   * of a primitive type.
   *
   * @param typeOfPrimitive the object to check
   * @return true if the {@code typeOfPrimitive} is a String, primitive or wrapper of primitive, false otherwise
   */
  public static boolean isPrimitiveOrString(Object typeOfPrimitive) {
    if (typeOfPrimitive instanceof String) {
      return true;
    }
    Class<?> classOfPrimitive = typeOfPrimitive.getClass();
    for (Class<?> standardPrimitive: PRIMITIVE_AND_WRAPPER_TYPES) {
      if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;
    // Special case long/double to allow cross type comparison when values are equivalent
    if (value == null) {
      return other.value == null;
    }
    if (isIntegral(this) && isIntegral(other)) {
      return numberValue().longValue() == other.numberValue().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      double thisDouble = numberValue().doubleValue();
      double otherDouble = other.numberValue().doubleValue();
      // Don't use Double.compare(double, double) because that considers -0.0
      // and +0.0 distinct but considers NaN values equal. This way
      // distinctness/equality is the same for both Double and
      // JsonPrimitive.
      return (thisDouble == otherDouble)
          || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
    }
    return value.equals(other.value);
  }

  public static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number num = (Number) primitive.value;
      return num instanceof BigInteger || num instanceof Long || num instanceof Integer
          || num instanceof Short || num instanceof Byte;
    }
    return false;
  }

  public boolean readBoolean() {
    if (holdsBoolean()) {
      return boxedBoolean();
    }
    // Check to see if the value as a String is "true" in any case.
    return Boolean.parseBoolean(stringValue());
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      long value = numberValue().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(numberValue().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  /**
   * Returns the held value cast to a Boolean.
   *
   * @return get this element as a Boolean.
   */
  public Boolean boxedBoolean() {
    return (Boolean) value;
  }

  public double readDouble() {
    return holdsNumber() ? numberValue().doubleValue() : Double.parseDouble(stringValue());
  }

  public int readInt() {
    return holdsNumber() ? numberValue().intValue() : Integer.parseInt(stringValue());
  }

  public long readLong() {
    return holdsNumber() ? numberValue().longValue() : Long.parseLong(stringValue());
  }

  public Number numberValue() {
    return value instanceof String
        ? new NumericString((String) value)
        : (Number) value;
  }

  /**
   * convenience method to get this element as a String. If this primitive
   * {@link #holdsNumber() holds a number}, it will be converted using
   * {@link #numberValue()}{@link Number#toString() toString()}.
   * If this primitive {@link #holdsBoolean() holds a boolean}, it will be
   * converted using {@link Boolean#toString()}
   *
   * @return get this element as a String.
   */
  public String stringValue() {
    if (holdsNumber()) {
      return numberValue().toString();
    }
    if (holdsBoolean()) {
      return boxedBoolean().toString();
    }
    String castedString = (String) value;
    return castedString;
  }

  /**
   * Check whether this primitive contains a boolean value.
   *
   * @return true if this primitive contains a boolean value, otherwise false.
   */
  public boolean holdsBoolean() {
    return value instanceof Boolean;
  }

  /**
   * Check whether this primitive contains a Number.  A Number is
   * used to represent both Json Integers and Doubles.
   *
   * @return true if this primitive contains a Number, otherwise false.
   */
  public boolean holdsNumber() {
    return value instanceof java.lang.Number;
  }

  /**
   * Check whether this primitive contains a String value.
   *
   * @return true if this primitive contains a String value, otherwise false.
   */
  public boolean holdsString() {
    return value instanceof String;
  }

  public void setValue(Object primitive) {
    if (primitive instanceof Character) {
      // convert characters to strings since in JSON, characters are represented as a single
      // character string
      char c = (Character) primitive;
      this.value = String.valueOf(c);
    } else {
      $Gson$Preconditions.checkArgument(primitive instanceof Number || isPrimitiveOrString(primitive));
      this.value = primitive;
    }
  }
}
