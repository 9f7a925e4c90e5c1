package com.talvetra.referee.utils;

import java.io.File;

import app.device5.context.AppContext;

/** Files of the referee (address failover) data, under the app's private files. */
public class RefereeFileUtil {
    public enum RefereeDir { home }

    public static File getFile(RefereeDir dir, String name) {
        File folder = new File(AppContext.getContext().getFilesDir(), "referee/" + dir.name());
        folder.mkdirs();
        return new File(folder, name);
    }
}
