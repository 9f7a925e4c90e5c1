/*
 * Holds two int lookup tables, filled once when the class loads, that turn the ordinal of a
 * protobuf-lite MethodToInvoke constant or of a DataCase constant into a fixed case number.
 * MethodToInvoke constants map to 1 through 8 and DataCase constants to 1 through 13, in the order
 * written below. Each table has one slot per constant known at runtime, so any constant not
 * assigned here keeps the array default of 0.
 */
package d.b.a.a;

import a.b.a.a.DataCase;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Maps enum ordinals to the case numbers used by switch statements.
 * Constants missing at runtime are skipped.
 */
public class ConfigMessageSwitchMaps {
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
    public static final int[] $SwitchMap$a$b$a$a$DataCase;

    static {
        // Sizing by values().length gives every runtime ordinal a slot; for example, if
        // NEW_BUILDER had ordinal 3, slot 3 would receive 4.
        $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves
            // only that slot unfilled and the later assignments still run.
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}

        // Indexed by DataCase.ordinal(); the stored value, not the ordinal, is the number a switch
        // compares against.
        $SwitchMap$a$b$a$a$DataCase = new int[DataCase.values().length];
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.RET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.SAUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.SAUTHRET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSGPSH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSGSYN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSGACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSGFIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.DISCONN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.NOTIFY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.MSGV2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$a$b$a$a$DataCase[DataCase.NOTIFYV2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // DATA_NOT_SET is given 13, one past the twelve other constants listed above it.
            $SwitchMap$a$b$a$a$DataCase[DataCase.DATA_NOT_SET.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
