package com.talvetra.framework.kotlin

/** Told how an image load ends; [onLoadSuccess] gets the loaded result, [onLoadFailed] the error. */
abstract class ImageLoadingListenerAdapter<T> {
    open fun onLoadSuccess(model: ImageLoaderOptions.Model, result: T) {}

    open fun onLoadFailed(model: ImageLoaderOptions.Model, error: Throwable?) {}
}
