// Stand-in for the kding deviceunique SDK's IgetUUIDListener: receives the device's unique id.
package com.kding.deviceunique.interfaces;

public interface IgetUUIDListener {
    void returnUUID(String uuid);
}
