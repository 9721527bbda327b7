/*
 * Immutable Event implementation holding code, payload, priority and product data, with equals and
 * hashCode based on those four values. Payload and priority are required, while code and product
 * data may be null. Every Event factory returns one of these.
 */
package app.event;

public final class EventValue<T> extends Event<T> {
  public final Integer code;
  public final T payload;
  public final Priority priority;
  public final ProductData productData;

  public EventValue(Integer code, T payload, Priority priority, ProductData productData, EventContext eventContext) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public Integer code() {
    return code;
  }

  @Override
  public EventContext eventContext() {
    return null;
  }

  @Override
  public T payload() {
    return payload;
  }

  @Override
  public Priority priority() {
    return priority;
  }

  @Override
  public ProductData productData() {
    return productData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      // Compares against any Event, not only EventValue, through its accessors; a null code or
      // null product data matches only null on the other side.
      if (((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
          && this.payload.equals(that.payload())
          && this.priority.equals(that.priority())
          && ((this.productData == null) ? (that.productData() == null) : this.productData.equals(that.productData()))) {
        // The event context is queried but not compared.
        that.eventContext();
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the four compared fields in order, multiplying by 1000003 before each XOR; nulls
    // contribute 0, matching equals, where null equals only null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : productData.hashCode();
    h$ *= 1000003;
    return h$;
  }

  @Override
  public String toString() {
    // Prints eventContext as null, consistent with eventContext().
    return "Event{"
        + "code=" + code
        + ", payload=" + payload
        + ", priority=" + priority
        + ", productData=" + productData
        + ", eventContext=" + null
        + "}";
  }

}
