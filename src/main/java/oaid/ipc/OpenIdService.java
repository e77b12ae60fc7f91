/*
 * Binder interface whose one method returns an id string; OpenIdProxy implements it.
 */
package oaid.ipc;

import android.os.IInterface;

public interface OpenIdService extends IInterface {
    String getOpenId();
}
