package com.talvetra.framework.kotlin

/** Where an image to load comes from: a web URL, a local file path, or anything Glide accepts. */
enum class ImageType {
    URL, FILE, AUTO
}
