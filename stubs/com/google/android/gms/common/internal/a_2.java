// Stand-in for the Play-services client: hands out the service it was built with.
package com.google.android.gms.common.internal;

public class a_2 {
    private final Object service;

    public a_2(Object service) {
        this.service = service;
    }

    public Object q() {
        return service;
    }
}
