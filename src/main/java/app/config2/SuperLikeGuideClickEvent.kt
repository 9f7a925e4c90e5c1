package app.config2

/** The super-like guide's send button was tapped: the composer sends the super like. */
class SuperLikeGuideClickEvent
