/*
 * Creates a new FilterRepository, and with it a new database instance, on every call.
 */
package ent.feature.entertainment.db;

import android.content.Context;

public final class FilterRepositoryFactory implements app.di.factory.ProvisionFactory {
  public static FilterRepository create(final Context context) {
    return new FilterRepository(context);
  }

}
