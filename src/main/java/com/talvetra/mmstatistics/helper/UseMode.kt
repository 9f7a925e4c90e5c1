package com.talvetra.mmstatistics.helper

/**
 * How File.use treats the file: create it fresh, run the block, delete it.
 */
enum class UseMode {
    CreateThenDelete
}
