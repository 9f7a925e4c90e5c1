package app.router.bridge

/**
 * Result callback of [VideoUploadTask.uploadVideo].
 */
interface UploadCallback
