package net.jalvovia;

import java.io.File;

/** One part of a multipart upload: a file or bytes under a form name; a raw part is sent as the whole body. */
public class MultipartPart {
    private final String name;
    private final String fileName;
    private final String mediaType;
    private final File file;
    private final byte[] bytes;
    private final boolean rawBody;

    public MultipartPart(String name, String fileName, String mediaType, File file, byte[] bytes, boolean rawBody) {
        this.name = name;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.file = file;
        this.bytes = bytes;
        this.rawBody = rawBody;
    }

    public String getName() { return name; }

    public String getFileName() { return fileName; }

    public String getMediaType() { return mediaType; }

    public File getFile() { return file; }

    public byte[] getBytes() { return bytes; }

    public boolean isRawBody() { return rawBody; }
}
