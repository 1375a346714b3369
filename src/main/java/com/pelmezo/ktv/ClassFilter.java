/*
 * Builds a type filter from an array of classes and checks candidate classes against it. of()
 * returns the shared base instance for a null or empty array, a single-type filter for one element
 * and a multi-type filter for more. The base matches() returns false for any type. Each subclass
 * instead accepts a class that equals, or is a subtype of, a stored type.
 */
package com.pelmezo.ktv;

import java.io.Serializable;

public class ClassFilter implements Serializable
{
  public static final ClassFilter MATCH_ALL = new ClassFilter();
  public static final long serialVersionUID = 1L;
  
  public static ClassFilter of(Class<?>[] types)
  {
    if (types == null) {
      return MATCH_ALL;
    }
    ClassFilter filter;
    // Example: a one-element array gives SingleClassFilter(types[0]), a three-element array gives
    // MultiClassFilter over the same array, and a zero-length array gives MATCH_ALL.
    switch (types.length)
    {
    default: 
      filter = new MultiClassFilter(types);
      break;
    case 0: 
      filter = MATCH_ALL;
      break;
    case 1: 
      filter = new SingleClassFilter(types[0]);
    }
    return filter;
  }
  
  public boolean matches(Class<?> type)
  {
    return false;
  }
  
  public static final class MultiClassFilter
    extends ClassFilter
    implements Serializable
  {
    public static final long serialVersionUID = 1L;
    /**
     * The caller's array is stored as given, so later changes to it change what this filter
     * matches.
     */
    public final Class<?>[] types;
    
    public MultiClassFilter(Class<?>[] types)
    {
      this.types = types;
    }
    
    @Override
    public boolean matches(Class<?> type)
    {
      int length = this.types.length;
      for (int i = 0; i < length; i++)
      {
        Class<?> candidate = this.types[i];
        // The equality test is also covered by isAssignableFrom. The loop stops at the first
        // stored type that is the candidate or one of its supertypes.
        if ((type == candidate) || (candidate.isAssignableFrom(type))) {
          return true;
        }
      }
      return false;
    }
  }
  
  public static final class SingleClassFilter
    extends ClassFilter
  {
    public static final long serialVersionUID = 1L;
    public final Class<?> type;
    
    public SingleClassFilter(Class<?> type)
    {
      this.type = type;
    }
    
    @Override
    public boolean matches(Class<?> candidate)
    {
      return (candidate == this.type) || (this.type.isAssignableFrom(candidate));
    }
  }
}
