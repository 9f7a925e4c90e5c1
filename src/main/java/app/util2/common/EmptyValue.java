package app.util2.common;

/** The one value of streams and codecs that carry no data. */
public enum EmptyValue {
    INSTANCE
}
