/*
 * Drives the handlers the way the engine would and prints every reply. It creates platform view 1,
 * sends a touch to id 2, which no view holds, and releases instance 7 through the registrar
 * dispatcher.
 */
package example;

import app.camera.dispatch.DispatchingCallback;
import app.camera.dispatch.RegistrarApi;
import app.handlers.MultiHandler;
import components.Registrar;
import io.flutter.plugin.platform.q_2;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import methodchannel.ChannelCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platformview.ResultReply;
import views.ViewsChannel;

/** Plays the engine's part: drives the handlers as the engine would and prints each reply. */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    @Test
    public void run() {
        ViewsChannel viewsChannel = new ViewsChannel();
        viewsChannel.controller = new q_2();
        MultiHandler views = new MultiHandler(viewsChannel, 0);
        views.onMethodCall(new ChannelCall("create", Map.of("id", 1, "viewType", "map", "direction", 0)),
                new ResultReply(reply -> System.out.println("create -> " + reply)));
        // Id 2 was never created, so the printed touch reply is an error envelope rather than
        // [null].
        List<Object> touch = Arrays.asList(2, 0, 0, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0L);
        views.onMethodCall(new ChannelCall("touch", touch),
                new ResultReply(reply -> System.out.println("touch -> " + reply)));

        // Seeding the instance manager lets the release find identifier 7 and reply [null];
        // without the seed it would reply an error envelope.
        Registrar registrar = new Registrar();
        registrar.instanceManager.instances.put(7L, "camera");
        new DispatchingCallback(new RegistrarApi(registrar), 3)
                .handleCall(List.of(7L), reply -> System.out.println("release -> " + reply));
    }
}
