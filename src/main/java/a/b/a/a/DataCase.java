package a.b.a.a;

/**
 * Which payload a protocol frame's "data" oneof holds (ConfigMessageSwitchMaps maps its ordinals);
 * DATA_NOT_SET when none is set.
 */
public enum DataCase {
    RET, SAUTH, SAUTHRET, MSGPSH, MSGSYN, MSGACK, MSGFIN, DISCONN, MSG, NOTIFY, MSGV2, NOTIFYV2, DATA_NOT_SET
}
