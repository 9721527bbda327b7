/*
 * Immutable ProductData implementation whose only state is a nullable product id, used for
 * equality, hashing and text.
 */
package app.event;

public final class ProductDataValue extends ProductData {
  public final Integer productId;

  public ProductDataValue(Integer productId) {
    this.productId = productId;
  }

  @Override
  public Integer productId() {
    return productId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      // Accepts any ProductData and compares ids through productId(); a null id equals only
      // another null id.
      return ((this.productId == null) ? (that.productId() == null) : this.productId.equals(that.productId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null id hashes as 0.
    h$ ^= (productId == null) ? 0 : productId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ProductData{"
        + "productId=" + productId
        + "}";
  }

}
