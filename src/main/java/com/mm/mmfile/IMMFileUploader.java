package com.mm.mmfile;

import java.io.File;

/** Sends one finished log file somewhere; true when it was delivered. */
public interface IMMFileUploader {
    boolean upload(File file);
}
