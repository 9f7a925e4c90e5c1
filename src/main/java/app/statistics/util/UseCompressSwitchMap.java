/*
 * Fills two lookup tables, one for UseMode and one for CompressMode, that turn an enum ordinal
 * into a branch number for when expressions.
 */
package app.statistics.util;

import com.talvetra.mmstatistics.helper.CompressMode;
import com.talvetra.mmstatistics.helper.UseMode;

import kotlin.Metadata;

/**
 * Maps {@link UseMode} and {@link CompressMode} ordinals to the branch numbers used by {@code when} expressions.
 */
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class UseCompressSwitchMap {
    public static final int[] $SwitchMap$com$talvetra$mmstatistics$helper$UseMode;
    public static final int[] $SwitchMap$com$talvetra$mmstatistics$helper$CompressMode;

    static {
        UseMode.values();
        // UseMode gets a single slot, so only index 0 maps, to branch 1.
        $SwitchMap$com$talvetra$mmstatistics$helper$UseMode = new int[1];
        UseMode createThenDelete = UseMode.CreateThenDelete;
        $SwitchMap$com$talvetra$mmstatistics$helper$UseMode[0] = 1;
        CompressMode.values();
        // CompressMode has two slots: index 0, paired with None, yields 1, and index 1, paired
        // with GZIP, yields 2.
        $SwitchMap$com$talvetra$mmstatistics$helper$CompressMode = new int[2];
        CompressMode none = CompressMode.None;
        $SwitchMap$com$talvetra$mmstatistics$helper$CompressMode[0] = 1;
        CompressMode gzip = CompressMode.GZIP;
        $SwitchMap$com$talvetra$mmstatistics$helper$CompressMode[1] = 2;
    }
}
