/*
 * Declares a Binder interface of six remote calls: five take Account, String and Bundle arguments
 * in different combinations and return a Bundle, and one maps an AccountChangeEventsRequest to an
 * AccountChangeEventsResponse. Every call can throw RemoteException when the remote side fails.
 */
package com.google.android.gms.a;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public abstract interface y extends IInterface {
    public abstract Bundle a(Account account) throws RemoteException;

    public abstract Bundle a(Account account, String authTokenType, Bundle options) throws RemoteException;

    public abstract Bundle a(Bundle options) throws RemoteException;

    public abstract Bundle a(String password, Bundle options) throws RemoteException;

    public abstract Bundle a(String accountType, String authTokenType, Bundle options) throws RemoteException;

    public abstract AccountChangeEventsResponse a(AccountChangeEventsRequest request) throws RemoteException;
}
