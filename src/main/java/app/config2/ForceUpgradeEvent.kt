package app.config2

/** Asks for the user config (and its force-upgrade check) to be fetched again. */
class ForceUpgradeEvent
