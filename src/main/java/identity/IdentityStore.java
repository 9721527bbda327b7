/*
 * Contract for asynchronous identity queries: opt-out status, fetching an identity with its
 * status, and checking validity. Each result is delivered through a typed callback.
 */
package identity;

import kotlin.Pair;

import async.SuspendCallback;

import model.Identity;
import model.IdentityStatus;

public interface IdentityStore {
    Object isOptedOut(SuspendCallback<? super Boolean> callback);

    Object fetchIdentity(SuspendCallback<? super Pair<Identity, ? extends IdentityStatus>> callback);

    Object isIdentityValid(Identity identity, IdentityStatus status, SuspendCallback<? super Boolean> callback);
}
