/*
 * Abstract product-id holder whose of factory returns a ProductDataValue.
 */
package app.event;

public abstract class ProductData {

    public abstract Integer productId();

    public static ProductData of(Integer productId) {
        return new ProductDataValue(productId);
    }

}
