/*
 * Declares the requests sent to a payment request service: init hands over a PaymentRequestClient
 * for replies, together with the method data, details and options, and show, updateWith, abort and
 * complete are the other calls.
 */
package org.chromium.mojom.payments;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Interface.Manager;

public interface PaymentRequest 
        extends Interface {


    Manager<PaymentRequest, PaymentRequest.Proxy> MANAGER = PaymentRequest_Internal.MANAGER;


    void init(PaymentRequestClient client, PaymentMethodData[] methodData, PaymentDetails details, PaymentOptions options);



    void show();



    void updateWith(PaymentDetails details);



    void abort();



    void complete(int result);

    interface Proxy extends PaymentRequest, Interface.Proxy {
    }

}
