/*
 * A field-less event class; its type alone carries the meaning.
 */
package app.notice.chat

class StopVideoCardEvent
