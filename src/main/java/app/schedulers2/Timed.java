/*
 * Immutable pair of a value and a time in a given unit. The constructor rejects a null value or
 * unit. equals and hashCode both cover all three fields, so two instances are equal only when
 * value, time and unit all match.
 */
package app.schedulers2;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
  public final T value;
  public final long time;
  public final TimeUnit unit;

  public Timed(T value, long time, TimeUnit unit) {
      // Rejecting null here is what lets hashCode call value.hashCode and unit.hashCode without
      // checks.
      Objects.requireNonNull(value, "value is null");
    this.value = value;
    this.time = time;
      Objects.requireNonNull(unit, "unit is null");
    this.unit = unit;
  }

  public long getTime() {
    return time;
  }

  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Timed) {
      Timed<?> timed = (Timed<?>) o;
      return Objects.equals(value, timed.value)
          && time == timed.time
          && Objects.equals(unit, timed.unit);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = value.hashCode();
    // Folds the 64-bit time into an int by XOR with a right-shifted copy before mixing it in with
    // the multiplier 31.
    result = 31 * result + (int) (time ^ (time >>> 31));
    result = 31 * result + unit.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
  }
}
