package lib.app.asm.bean.task

/**
 * Marks a startup task that must run on the main thread.
 */
interface MainThreadTask
