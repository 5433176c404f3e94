/*
 * Robolectric tests for DispatchingCallback, which wraps one target object and acts on it through
 * whichever entry point is called. Each test builds a purpose-made target, wraps it, calls one
 * entry point, and then checks what reached the reply list, the recorder, or the target's own
 * fields. Replies and results go to two lists that start empty in every test, because JUnit
 * creates a new test instance per method. Tests whose work is queued on the main looper idle it
 * through Robolectric before asserting.
 */
package app.camera.dispatch;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import audio.AudioSource;
import callbacks.ResultCallback;
import capture.CaptureListener;
import common.CaptureProcessor;
import components.Registrar;
import core.CameraStore;
import core.MutableOptions;
import core.StreamUpdateSession;
import future.FutureCompleter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import platform.HostApi;
import platform.HostApiError;
import request.CaptureFailure;
import request.ProcessingRequest;
import screenflash.FlashController;
import surface.SettableResult;
import surface.SurfaceOutputHandle;
import video.CaptureOwner;
import video.ListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class DispatchingCallbackTest {
    /**
     * Prefix of the tag returned for a stream update; the test appends the completer's hash code
     * in lowercase hex inside brackets.
     */
    static final String STREAM_UPDATE = "androidx.camera.video.VideoCapture.streamUpdate";
    /**
     * Collects each reply envelope handed to the reply callback, in arrival order; envelopes are
     * lists.
     */
    final List<Object> replies = new ArrayList<>();
    final List<Object> results = new ArrayList<>();
    /**
     * Puts successes and errors into one list, so a test can check both the order and the type of
     * each outcome.
     */
    final ResultCallback recorder = new ResultCallback() {
        @Override public void onResult(Object result) { results.add(result); }
        @Override public void onError(Throwable error) { results.add(error); }
    };

    /**
     * Casts the reply at the given index to a list so its code, message and details slots can be
     * read; it throws if fewer replies arrived.
     */
    List<?> reply(int index) {
        return (List<?>) replies.get(index);
    }

    /**
     * Releases identifier 5 twice. The first call removes it and replies with a one-element list
     * holding null. The second finds nothing and replies with an error envelope of simple
     * exception name, toString text, and a cause-and-stack-trace string.
     */
    @Test
    public void registrarCallReleasesInstanceOrRepliesError() {
        Registrar registrar = new Registrar();
        registrar.instanceManager.instances.put(5L, "camera");
        DispatchingCallback callback = new DispatchingCallback(new RegistrarApi(registrar), 3);
        callback.handleCall(List.of(5L), replies::add);
        callback.handleCall(List.of(5L), replies::add);
        // The cast stops asList from treating null as a null array, and List.of would reject a
        // null element.
        assertEquals(Arrays.asList((Object) null), replies.get(0));
        assertTrue(registrar.instanceManager.instances.isEmpty());
        assertEquals("IllegalStateException", reply(1).get(0));
        assertEquals("java.lang.IllegalStateException: No instance with identifier 5", reply(1).get(1));
        // Only the prefix is compared, because the stack trace text depends on the runtime.
        assertTrue(((String) reply(1).get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"));
    }

    /**
     * A HostApi's return value is wrapped as a one-element reply. A HostApiError puts its code,
     * message and details straight into the three slots, while any other exception uses the
     * simple-name form. The call arguments are null because these lambdas take none.
     */
    @Test
    public void hostApiCallRepliesResultOrErrorEnvelope() {
        new DispatchingCallback((HostApi) () -> "zoom", 0).handleCall(null, replies::add);
        new DispatchingCallback((HostApi) () -> { throw new HostApiError("code", "msg", "details"); }, 0).handleCall(null, replies::add);
        new DispatchingCallback((HostApi) () -> { throw new UnsupportedOperationException("no"); }, 0).handleCall(null, replies::add);
        assertEquals(List.of("zoom"), replies.get(0));
        assertEquals(List.of("code", "msg", "details"), replies.get(1));
        assertEquals("UnsupportedOperationException", reply(2).get(0));
        assertEquals("java.lang.UnsupportedOperationException: no", reply(2).get(1));
        assertTrue(((String) reply(2).get(2)).startsWith("Cause: null, Stacktrace: "));
    }

    /**
     * A reply list whose first element is null counts as success and reaches neither onResult nor
     * onError. A three-element list becomes a ChannelError passed to onError, with code, message
     * and details in that order.
     */
    @Test
    public void newInstanceReplyReportsErrorsToCallback() {
        DispatchingCallback callback = new DispatchingCallback(new PendingReply(recorder), 0);
        callback.handleChannelMessage(Arrays.asList((Object) null));
        assertTrue(results.isEmpty());
        callback.handleChannelMessage(List.of("code", "msg", "details"));
        ChannelError error = (ChannelError) results.get(0);
        assertEquals(List.of("code", "msg", "details"), List.of(error.code, error.getMessage(), error.details));
    }

    /**
     * A null channel reply means no answer arrived, so the recorder gets a ChannelError with code
     * channel-error whose message names the ZoomState.pigeon_newInstance channel.
     */
    @Test
    public void missingReplyIsChannelErrorNamingChannel() {
        new DispatchingCallback(new PendingEventReply(recorder), 7).handleChannelMessage(null);
        ChannelError error = (ChannelError) results.get(0);
        assertEquals("channel-error", error.code);
        assertTrue(error.errorMessage.contains("ZoomState.pigeon_newInstance"));
    }

    /**
     * onComplete stores the completer on whichever holder type was wrapped; only the store's call
     * also returns a debug tag, which is checked here.
     */
    @Test
    public void completerIsStoredOnItsHolder() {
        FutureCompleter completer = new FutureCompleter();
        CameraStore store = new CameraStore();
        SettableResult settable = new SettableResult();
        SurfaceOutputHandle surface = new SurfaceOutputHandle();
        assertEquals("CameraRepository-deinit", new DispatchingCallback(store, 9).onComplete(completer));
        new DispatchingCallback(settable, 20).onComplete(completer);
        new DispatchingCallback(surface, 21).onComplete(completer);
        assertSame(completer, store.deinitCompleter);
        assertSame(completer, settable.futureCompleter);
        assertSame(completer, surface.closeCompleter);
    }

    /**
     * Both futures are read with a five-second bound, so the test waits for the fetch wherever it
     * runs. The thrown exception surfaces as the cause of an ExecutionException.
     */
    @Test
    public void fetchRunsOnDispatcherAndCompletes() throws Exception {
        FutureCompleter done = new FutureCompleter();
        FutureCompleter failed = new FutureCompleter();
        new DispatchingCallback((work.FetchOperation) () -> "state", 10).onComplete(done);
        new DispatchingCallback((work.FetchOperation) () -> { throw new Exception("down"); }, 10).onComplete(failed);
        assertEquals("state", done.future.get(5, SECONDS));
        ExecutionException error = assertThrows(ExecutionException.class, () -> failed.future.get(5, SECONDS));
        assertEquals("down", error.getCause().getMessage());
    }

    /**
     * The tag is the fixed prefix followed by the completer's hash code in hex; for example, a
     * hash of 255 would give the prefix followed by [0xff].
     */
    @Test
    public void streamUpdateCompletesOnTaggedCapture() {
        CaptureOwner owner = new CaptureOwner();
        FutureCompleter completer = new FutureCompleter();
        Object tag = new DispatchingCallback(owner, new StreamUpdateSession(owner)).onComplete(completer);
        assertEquals(String.format("%s[0x%x]", STREAM_UPDATE, completer.hashCode()), tag);
        // Copies the options the callback set on the owner into a fresh MutableOptions, then feeds
        // them to every registered callback as a completed capture.
        MutableOptions tags = new MutableOptions();
        tags.values.putAll(owner.options.values);
        owner.callbacks.forEach(callback -> callback.onCaptureCompleted(tags));
        // Runs the work queued on the main looper before checking the future and the callback
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completer.future.isDone());
        assertTrue(owner.callbacks.isEmpty());
    }

    /**
     * Completing the cancellation future removes the registered callback but leaves the result
     * future pending.
     */
    @Test
    public void streamUpdateCancelRemovesCallback() {
        CaptureOwner owner = new CaptureOwner();
        FutureCompleter completer = new FutureCompleter();
        new DispatchingCallback(new StreamUpdateSession(owner), 27).onComplete(completer);
        assertEquals(1, owner.callbacks.size());
        completer.cancellationFuture.complete(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owner.callbacks.isEmpty());
        assertFalse(completer.future.isDone());
    }

    /**
     * With cancellationFuture set to null, the callback is still registered on the owner.
     */
    @Test
    public void streamUpdateWithoutCancellationFutureStillRegisters() {
        CaptureOwner owner = new CaptureOwner();
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = null;
        new DispatchingCallback(new StreamUpdateSession(owner), 27).onComplete(completer);
        assertEquals(1, owner.callbacks.size());
    }

    /**
     * The release is handed to the executor given to AudioSource. Here that executor only stores
     * tasks, so the future stays pending until the stored task is run by hand.
     */
    @Test
    public void audioReleaseCompletesOnSourceExecutor() {
        FutureCompleter completer = new FutureCompleter();
        List<Runnable> posted = new ArrayList<>();
        assertEquals("AudioSource-release", new DispatchingCallback(new AudioSource(posted::add), 5).onComplete(completer));
        assertFalse(completer.future.isDone());
        posted.get(0).run();
        assertTrue(completer.future.isDone());
    }

    /**
     * A non-null image is handed unchanged to the processor's image edge.
     */
    @Test
    public void imageGoesToImageEdge() {
        CaptureProcessor processor = processor();
        new DispatchingCallback(processor, 0).onImageAvailable(() -> "image");
        assertEquals(List.of("image"), results);
    }

    /**
     * Without a current request, a null image is dropped. With request 4 set, both a null image
     * and a throwing supplier become CaptureFailures for request 4 with exception code 2. Only the
     * thrown exception is kept as the cause.
     */
    @Test
    public void missingImageFailsCurrentRequestOnly() {
        CaptureProcessor processor = processor();
        DispatchingCallback callback = new DispatchingCallback(processor, 0);
        callback.onImageAvailable(() -> null);
        assertTrue(results.isEmpty());
        processor.currentRequest = new ProcessingRequest(4);
        callback.onImageAvailable(() -> null);
        IllegalStateException closed = new IllegalStateException("closed");
        callback.onImageAvailable(() -> { throw closed; });
        CaptureFailure missing = (CaptureFailure) results.get(0);
        CaptureFailure thrown = (CaptureFailure) results.get(1);
        assertEquals(List.of(4, 2, 4, 2), List.of(missing.requestId, missing.exception.code, thrown.requestId, thrown.exception.code));
        assertNull(missing.exception.getCause());
        assertSame(closed, thrown.exception.getCause());
    }

    /**
     * Wires both processor edges to the shared results list, so images and failures land in one
     * ordered list.
     */
    CaptureProcessor processor() {
        CaptureProcessor processor = new CaptureProcessor();
        processor.imageEdge = results::add;
        processor.errorEdge = results::add;
        return processor;
    }

    /**
     * deliver passes the value unchanged, either to a ResultListener or to a ResultCallback's
     * onResult.
     */
    @Test
    public void deliverHandsValueToListenerOrCallback() {
        new DispatchingCallback((callbacks.ResultListener) results::add, 12).deliver("credential");
        new DispatchingCallback(recorder, 13).deliver("photo");
        assertEquals(List.of("credential", "photo"), results);
    }

    /**
     * Matching is by instance-of against each listed class, so a TextView matches and a plain
     * View, its superclass, does not.
     */
    @Test
    public void viewMatchesAnyOfClasses() {
        DispatchingCallback matcher = new DispatchingCallback(new Class<?>[] {TextView.class}, 0);
        assertTrue(matcher.isInstanceOfAny(new TextView(RuntimeEnvironment.getApplication())));
        assertFalse(matcher.isInstanceOfAny(new View(RuntimeEnvironment.getApplication())));
    }

    /**
     * attachListener stores the exact listener instance on the holder.
     */
    @Test
    public void listenerIsAttachedToHolder() {
        ListenerHolder holder = new ListenerHolder();
        CaptureListener listener = new CaptureListener() { };
        new DispatchingCallback(holder, 0).attachListener(listener);
        assertSame(listener, holder.listener);
    }

    /**
     * The pending listener runs once and is then cleared. A second apply finds null and only
     * writes a log line under the ScreenFlashWrapper tag.
     */
    @Test
    public void screenFlashRunsPendingListenerOrWarns() {
        FlashController controller = new FlashController();
        controller.pendingListener = () -> results.add("flash");
        DispatchingCallback trigger = new DispatchingCallback(controller, 0);
        trigger.applyScreenFlash();
        assertNull(controller.pendingListener);
        trigger.applyScreenFlash();
        assertEquals(List.of("flash"), results);
        assertEquals("apply: pendingListener is null!", ShadowLog.getLogsForTag("ScreenFlashWrapper").get(0).msg);
    }

    /**
     * Each mapper type receives the raw input. The void mapper records it and returns null, the
     * converter turns 1500 into 1500ms, and the future mapper's result comes back as the same
     * instance.
     */
    @Test
    public void transformsHandInputToTheirMapper() {
        // The conditional only makes the lambda return null after it records the input.
        assertNull(new DispatchingCallback((mapping.VoidMapper) input -> results.add(input) ? null : null, 25).transform("frame"));
        assertEquals("1500ms", new DispatchingCallback((timing.DurationConverter) duration -> duration + "ms", 0).transform(1500L));
        concurrent.FutureResult future = new concurrent.FutureResult();
        assertSame(future, new DispatchingCallback((work.FutureMapper) input -> future, 0).apply("frame"));
        assertEquals(List.of("frame"), results);
    }

    /**
     * An outer callback that wraps an inner one forwards the request to the inner one's target,
     * which records the same request object.
     */
    @Test
    public void requestIsForwardedToInnerTarget() {
        DispatchRequest request = new DispatchRequest() { };
        RequestTarget target = results::add;
        new DispatchingCallback(new DispatchingCallback(target, 0), 0).forwardRequest(request);
        assertEquals(List.of(request), results);
    }
}
