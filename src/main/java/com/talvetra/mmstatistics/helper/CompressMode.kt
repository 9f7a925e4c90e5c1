package com.talvetra.mmstatistics.helper

/**
 * Whether File.writeRaw writes plain bytes or gzip.
 */
enum class CompressMode {
    None,
    GZIP
}
