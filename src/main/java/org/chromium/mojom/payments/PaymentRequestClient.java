/*
 * Declares the callbacks that a payment request client receives: the payment response, changes to
 * the shipping address and shipping option, the abort and completion results, and errors as an int
 * code, with MANAGER and Proxy tying it to the Mojo bindings.
 */
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Interface.Manager;

public interface PaymentRequestClient 
        extends Interface {


    Manager<PaymentRequestClient, PaymentRequestClient.Proxy> MANAGER = PaymentRequestClient_Internal.MANAGER;



    void onPaymentResponse(PaymentResponse response);



    void onShippingAddressChange(PaymentAddress shippingAddress);



    void onShippingOptionChange(String shippingOptionId);



    void onAbort(boolean result);



    void onComplete();



    void onError(int errorMsg);

    interface Proxy extends PaymentRequestClient, Interface.Proxy {
    }

}
