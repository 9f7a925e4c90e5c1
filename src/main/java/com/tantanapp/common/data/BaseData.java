package com.tantanapp.common.data;

/**
 * Common base of parsed data; the JSON codecs pass lists of it along while parsing.
 */
public abstract class BaseData {
}
