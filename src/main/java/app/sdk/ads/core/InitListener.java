/*
 * AdManager.init calls exactly one of these, once.
 */
package app.sdk.ads.core;

public interface InitListener {
    void onSuccess();

    void onFailure(String msg);
}
