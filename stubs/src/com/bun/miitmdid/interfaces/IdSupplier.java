// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), shipped only as an aar file and served by no registry.
// Supplies the device's advertising ids once the service has answered.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getAAID();
}
