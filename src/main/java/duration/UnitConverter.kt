/*
 * Both functions are identical: each converts by calling the target's timeUnit.convert with the
 * source's timeUnit.
 */
package duration

fun convertTimeUnit(sourceDuration: Long, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Long =
    targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)

fun convertDurationUnit(sourceDuration: Long, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Long =
    targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
