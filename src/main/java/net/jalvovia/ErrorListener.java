package net.jalvovia;

import f.b.n0;

public interface ErrorListener {
    boolean isValid(String path);

    void onError(String event, String msg, @n0 Exception e);
}
