package com.pelmezo.ktv;

/**
 * How the objects of a class are given ids, to write references instead of copies.
 */
public abstract class ObjectIdInfo {
}
