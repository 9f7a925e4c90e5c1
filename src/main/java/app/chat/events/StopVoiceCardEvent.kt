/*
 * Carries no data; the event's type alone is the signal.
 */
package app.chat.events

class StopVoiceCardEvent
