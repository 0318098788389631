// Stand-in for the Kuaishou ads SDK's OAID listener type.
package com.kwai.monitor.log;

public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
