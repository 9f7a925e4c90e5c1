package lib.system.abi;

import android.os.Build;

/**
 * The CPU ABI the process runs with.
 */
public final class CpuAbi {
    private CpuAbi() {
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 && android.os.Process.is64Bit();
    }
}
