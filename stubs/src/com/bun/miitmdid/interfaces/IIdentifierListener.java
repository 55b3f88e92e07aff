// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), shipped only as an aar file and served by no registry.
// Receives the answer of the device-id service: whether ids are supported, and the supplier holding them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
