/*
 * An event carrying only the WebEventType given at construction.
 */
package app.notice.chat.bean

import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.WebEventType

class ChatWebEvent(val type: WebEventType)
