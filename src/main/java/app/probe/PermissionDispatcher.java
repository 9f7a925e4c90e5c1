/*
 * Gates three record commands behind a runtime permission check, then routes them by opcode to
 * subclass methods. dispatch checks each listed permission for the current process and returns
 * null if any is denied or the check throws. Otherwise opcodes 196609, 196610 and 196611 unpack
 * the fallback array into save, delete and query calls, and any other opcode goes to the base
 * dispatch. Subclasses also get stream-closing helpers that swallow close errors.
 */
package app.probe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PermissionDispatcher extends ProbeDispatcher.ProbeTaskBase {
    @Override
    public Object dispatch(int opcode, int param, long timeout, String symbol, Object fallback) throws Throwable {

        // The record commands only run when the required permission is granted.
        String[] permissions = {
                (String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0])
        };
        int nPerm = permissions.length;
        // Starts true and stays true only if every permission check passes.
        boolean allPermissionsGranted = true;
        try {
            Context context = AppContextHolder.get().getContext();
            for (int i = 0; i < nPerm; i++) {
                String permission = permissions[i];
                int res = context.checkPermission(permission, Process.myPid(), Process.myUid());
                if (res != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        } catch (Throwable ignored) {
            // Any failure during the check, such as having no stored context, counts as not
            // granted, so no command runs.
            allPermissionsGranted = false;
        }
        if (!allPermissionsGranted) {
            return null;
        }
        switch (opcode) {
            case 196609:
                // fallback must be an Object[] of {byte[] data, String path, String tag}. A
                // different shape throws ClassCastException or ArrayIndexOutOfBoundsException to
                // the caller.
                return saveRecords(symbol, (byte[]) ((Object[]) fallback)[0], (String) ((Object[]) fallback)[1], (String) ((Object[]) fallback)[2]);
            case 196610:
                // Delete and query both expect fallback as {String path, String tag}.
                return deleteRecords(symbol, (String) ((Object[]) fallback)[0], (String) ((Object[]) fallback)[1]);
            case 196611:
                return queryRecords(symbol, (String) ((Object[]) fallback)[0], (String) ((Object[]) fallback)[1]);
            default:
                return super.dispatch(opcode, param, timeout, symbol, fallback);
        }
    }

    public abstract Object[] saveRecords(String symbol, byte[] data, String path, String tag);

    public abstract Object[] deleteRecords(String symbol, String path, String tag);

    public abstract Object[] queryRecords(String symbol, String path, String tag);

    /**
     * A null stream is skipped, and an IOException on close is swallowed, so this can be called
     * from finally blocks.
     */
    public void closeQuietly(InputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        }
    }

    public void closeQuietly(OutputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        }
    }
}
