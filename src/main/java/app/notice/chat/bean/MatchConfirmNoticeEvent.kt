/*
 * A field-less event class whose type is its only content.
 */
package app.notice.chat.bean

class MatchConfirmNoticeEvent
