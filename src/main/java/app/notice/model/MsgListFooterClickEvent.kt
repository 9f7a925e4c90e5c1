/*
 * An event class without fields; only its type says anything.
 */
package app.notice.model

class MsgListFooterClickEvent
