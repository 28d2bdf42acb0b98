package session

/** A screen that works within the signed-in user's session (no member is called). */
interface SetupSessionModuleBase
