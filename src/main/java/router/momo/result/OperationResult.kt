package router.momo.result

/**
 * Outcome handed to [ResultCallback.onResult]; implementations carry their own details.
 */
interface OperationResult
