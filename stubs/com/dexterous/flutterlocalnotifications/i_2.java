// Stand-in for the notification plugin's permission callback interface.
package com.dexterous.flutterlocalnotifications;

public interface i_2 {
    void k(boolean granted);

    void u();
}
