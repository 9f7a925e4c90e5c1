package router.momo.message

/**
 * A message handed to [MessageDispatcher.sendMessage].
 */
interface ChatMessage
