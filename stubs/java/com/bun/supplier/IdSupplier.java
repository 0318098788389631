// Stand-in for the MSA OAID SDK's id supplier type.
package com.bun.supplier;

public interface IdSupplier {
    /**
     * The MSA supplier also offers isSupported, getVAID and getAAID; only getOAID is kept here.
     */
    String getOAID();
}
