/*
 * Packs a length of time into a Long by shifting a raw count left one bit and using the low bit as
 * a tag: 0 for nanoseconds, 1 for milliseconds.
 */
package duration

fun millisToNanos(milliseconds: Long): Long =
    milliseconds * 1000000

fun packRaw(rawValue: Long): Long =
    Duration.fromRaw(rawValue shl 1)

fun packRawWithOneBit(rawValue: Long): Long =
    Duration.fromRaw((rawValue shl 1) + 1L)

fun packRawWithBit(rawValue: Long, bit: Int): Long =
    Duration.fromRaw((rawValue shl 1) + bit)

fun fromLongWithUnit(value: Long, unit: TimeUnit2): Long {
    // Values within the nanosecond bound, expressed in the caller's unit, are stored as
    // nanoseconds. Larger ones fall back to milliseconds, clamped so the left shift stays inside a
    // Long.
    val maximumMillis = convertDurationUnit(4611686018426999999L, TimeUnit2.NANOSECONDS, unit)
    return if (-maximumMillis <= value && value <= maximumMillis) {
        packRaw(
            convertDurationUnit(
                sourceDuration = value,
                sourceUnit = unit,
                targetUnit = TimeUnit2.NANOSECONDS
            )
        )
    } else {
        packRawWithOneBit(
            convertTimeUnit(value, unit, TimeUnit2.MILLISECONDS)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }
}

fun fromIntWithUnit(value: Int, unit: TimeUnit2): Long =
    if (unit <= TimeUnit2.SECONDS) {
        packRaw(
            convertDurationUnit(
                sourceDuration = value.toLong(),
                sourceUnit = unit,
                targetUnit = TimeUnit2.NANOSECONDS
            )
        )
    } else {
        fromLongWithUnit(value.toLong(), unit)
    }
