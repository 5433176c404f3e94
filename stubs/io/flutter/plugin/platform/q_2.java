// Stand-in for the Flutter engine's platform-view controller: keeps the created views by id and
// refuses calls on an id it does not hold; it renders nothing.
package io.flutter.plugin.platform;

import platformview.ViewCreationRequest;
import platformview.ViewTouchEvent;

import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public Object l;
    private final Map<Integer, ViewCreationRequest> views = new HashMap<>();

    public void c(ViewCreationRequest request) {
        if (views.containsKey(request.viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
        views.put(request.viewId, request);
    }

    public void v(int viewId) {
        view(viewId);
        views.remove(viewId);
    }

    public void m(ViewTouchEvent event) {
        view(event.viewId);
    }

    public void q(int viewId) {
        view(viewId);
    }

    public void i(int viewId, int direction) {
        view(viewId);
    }

    private void view(int viewId) {
        if (!views.containsKey(viewId)) {
            throw new IllegalStateException("No platform view with id: " + viewId);
        }
    }
}
