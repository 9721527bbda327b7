/*
 * Keeps per-user promo and QR-code states as strings in UserAccounts user data, keyed by promo id
 * or QR code, and announces changes through a BehaviorSubject of uptime timestamps. Every read
 * returns false for the default account without consulting the store. Promo states are stored as
 * the ordinal of the PromoStatus constant, and QR scans as the text true.
 */
package app.promos.util;

import android.os.SystemClock;

import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoStatus;
import ent.feature.promos.api.scan.QrCodeData;

import app.account2.User;
import app.account2.UserAccounts;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class PromoCache {
    public final UserAccounts store;
    public final BehaviorSubject<Long> timeSubject;

    public PromoCache(UserAccounts store) {
        this.store = store;
        // Seeded with the current uptime so a new subscriber receives a value at once.
        this.timeSubject = BehaviorSubject.createDefault(SystemClock.uptimeMillis());
    }

    public static String promoKey(PromoData promo) {
        return "PROMOS_promo_" + promo.getId();
    }

    public static String qrCodeKey(QrCodeData data) {
        return "PROMOS_qr_code_" + data.getCode();
    }

    public Observable<Long> getTimestamps() {
        return timeSubject;
    }

    public boolean isCanceled(User account, PromoData promo) {
        if (account.isDefault()) {
            return false;
        }
        String state = store.getUserData(account, promoKey(promo));
        // A missing entry yields false; stored values depend on PromoStatus ordinals, so
        // reordering that enum changes what saved states mean.
        return Integer.toString(PromoStatus.CANCELED.ordinal()).equals(state);
    }

    public boolean isJoined(User account, PromoData promo) {
        if (account.isDefault()) {
            return false;
        }
        String state = store.getUserData(account, promoKey(promo));
        return Integer.toString(PromoStatus.JOINED.ordinal()).equals(state);
    }

    public boolean isQrCodeScanned(User account, QrCodeData data) {
        if (account.isDefault()) {
            return false;
        }
        // parseBoolean gives false for null or any text other than true, ignoring case.
        return Boolean.parseBoolean(store.getUserData(account, qrCodeKey(data)));
    }

    public void notifyChanged() {
        timeSubject.onNext(SystemClock.uptimeMillis());
    }

    public void markCanceled(User account, PromoData promo) {
        String value = Integer.toString(PromoStatus.CANCELED.ordinal());
        store.setUserData(account, promoKey(promo), value);
        notifyChanged();
    }

    public void markJoined(User account, PromoData promo) {
        String value = Integer.toString(PromoStatus.JOINED.ordinal());
        store.setUserData(account, promoKey(promo), value);
        notifyChanged();
    }

    /**
     * Unlike the two promo setters, this does not call notifyChanged, so timestamp subscribers get
     * no new value.
     */
    public void markQrCodeScanned(User account, QrCodeData data) {
        String key = qrCodeKey(data);
        String value = Boolean.TRUE.toString();
        store.setUserData(account, key, value);
    }
}
