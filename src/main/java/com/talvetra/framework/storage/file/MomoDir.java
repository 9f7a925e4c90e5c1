package com.talvetra.framework.storage.file;

/**
 * App folders under the storage root. toString() is the folder's path relative to its parent
 * (the root for "talvetra", the "talvetra" folder for the others); "%s" stands for the current
 * user's id (FileUtil.pathArgument).
 */
public enum MomoDir {
    talvetra("talvetra"),
    talvetra_digimon("digimon"),
    talvetra_luaview("luaview"),
    talvetra_users_current_edit_image("users/%s/edit_image"),
    talvetra_users_current_momentvideo("users/%s/momentvideo");

    private final String path;

    MomoDir(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
