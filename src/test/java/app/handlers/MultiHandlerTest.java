/*
 * Robolectric tests for MultiHandler, which wraps one target object and exposes many unrelated
 * entry points, from channel method calls and binder requests to barcode getters. Each test wraps
 * a purpose-built target, drives one entry point, and checks the replies list, the log, or the
 * target's fields. Replies pass through a ResultReply that appends each envelope to the shared
 * list. The success replies seen here are mostly one-element lists, and the error replies are
 * three-element lists of code, message and details.
 */
package app.handlers;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import audio.AudioSource;
import barcode.*;
import camera.CaptureUseCase;
import camera.OperationCanceledException;
import camerafilter.LensFacingFilter;
import common.ReplySink;
import engine.EngineMessenger;
import future.FutureCompleter;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.q_2;
import io.flutter.plugin.platform.t_2;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.NoSuchPaddingException;
import methodchannel.ChannelCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import platformview.ResultReply;
import structured.StructuredValue;
import tasks.TaskSource;
import views.ViewsChannel;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTest {
    /**
     * A one-element list holding null, the reply expected for a successful call with no result;
     * List.of cannot hold a null element.
     */
    static final List<Object> NULL = Arrays.asList((Object) null);
    final List<Object> replies = new ArrayList<>();
    /**
     * Shared reply sink; JUnit builds a new instance for each test, so the list starts empty.
     */
    final ResultReply result = new ResultReply(replies::add);

    /**
     * The handler asks the named provider first and, when that provider throws
     * NoSuchAlgorithmException, retries with a null provider; the asked list records that order. A
     * padding failure is not caught and propagates to the caller.
     */
    @Test
    public void cipherSkipsFailingProviderThenUsesDefault() throws Exception {
        List<Provider> asked = new ArrayList<>();
        crypto.EngineProvider engines = (transformation, provider) -> {
            asked.add(provider);
            if (provider != null) {
                throw new NoSuchAlgorithmException(transformation);
            }
            return "cipher";
        };
        Provider openSsl = new Provider("AndroidOpenSSL", "1", "test") { };
        // Security.addProvider changes JVM-wide state, so the finally block removes the provider
        // again to keep later tests from seeing it.
        Security.addProvider(openSsl);
        try {
            assertEquals("cipher", new MultiHandler(engines, 0).getCipher("AES/GCM/NoPadding"));
        } finally {
            Security.removeProvider("AndroidOpenSSL");
        }
        // asList is used because List.of rejects the null provider entry.
        assertEquals(Arrays.asList(openSsl, null), asked);
        MultiHandler failing = new MultiHandler((crypto.EngineProvider) (transformation, provider) -> {
            throw new NoSuchPaddingException(transformation);
        }, 0);
        assertThrows(NoSuchPaddingException.class, () -> failing.getCipher("AES/GCM/NoPadding"));
    }

    /**
     * Every channel method reaches the controller, and each successful void call replies [null].
     * isSurfaceControlEnabled replies false, then true once the test stores a FlutterJNI built
     * with true. resize records a bare null.
     */
    @Test
    public void platformViewCallsReachController() {
        q_2 controller = new q_2();
        t_2 owner = new t_2();
        controller.l = owner;
        MultiHandler handler = new MultiHandler(views(controller), 0);
        // Create must come first, because the controller refuses touch, focus, direction and
        // dispose on an id it does not hold.
        handler.onMethodCall(new ChannelCall("create", Map.of("id", 1, "viewType", "map", "direction", 0)), result);
        handler.onMethodCall(new ChannelCall("touch", touch(1)), result);
        handler.onMethodCall(new ChannelCall("clearFocus", 1), result);
        handler.onMethodCall(new ChannelCall("setDirection", Map.of("id", 1, "direction", 1)), result);
        // Dispose removes id 1, so no call on that view may follow it in this sequence.
        handler.onMethodCall(new ChannelCall("dispose", Map.of("id", 1)), result);
        handler.onMethodCall(new ChannelCall("isSurfaceControlEnabled", null), result);
        owner.o = new FlutterJNI(true);
        handler.onMethodCall(new ChannelCall("isSurfaceControlEnabled", null), result);
        handler.onMethodCall(new ChannelCall("resize", null), result);
        assertEquals(Arrays.asList(NULL, NULL, NULL, NULL, NULL, List.of(false), List.of(true), null), replies);
    }

    /**
     * A touch on an unknown id replies an error envelope: code error, the exception text as
     * message, and null details. A null controller produces no reply at all, which is why two
     * calls leave one reply.
     */
    @Test
    public void platformViewErrorsAndMissingController() {
        new MultiHandler(views(new q_2()), 0).onMethodCall(new ChannelCall("touch", touch(2)), result);
        new MultiHandler(views(null), 0).onMethodCall(new ChannelCall("touch", touch(2)), result);
        assertEquals(1, replies.size());
        List<?> error = (List<?>) replies.get(0);
        assertEquals("error", error.get(0));
        assertTrue(((String) error.get(1)).startsWith("java.lang.IllegalStateException: No platform view with id: 2"));
        assertNull(error.get(2));
    }

    /**
     * Builds a views channel around the given controller, which may be null.
     */
    static ViewsChannel views(Object controller) {
        ViewsChannel channel = new ViewsChannel();
        channel.controller = controller;
        return channel;
    }

    /**
     * Builds a sixteen-slot touch argument list. Only the first slot varies, carrying the view id;
     * the other fifteen values stay fixed.
     */
    static List<Object> touch(int viewId) {
        return Arrays.asList(viewId, 10, 12, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 7L);
    }

    /** The Play-services service: reads the call, answers the callback binder with its status. */
    static class PlayService extends Binder {
        /**
         * Everything read from each transaction, in order: code, flags, an int, a string and, when
         * present, one more binder.
         */
        final List<Object> received = new ArrayList<>();
        /**
         * Status sent back to the callback binder; it is zero unless a test sets it.
         */
        int status;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface throws SecurityException when the token differs, so the client must
            // write this same descriptor first.
            data.enforceInterface("play.service");
            // The callback binder is read before the int and the string because parcel reads must
            // follow the order the client wrote.
            IBinder callback = data.readStrongBinder();
            received.addAll(Arrays.asList(code, flags, data.readInt(), data.readString()));
            // dataAvail tells a request that appends one more binder apart from requests that do
            // not.
            if (data.dataAvail() > 0) {
                received.add(data.readStrongBinder());
            }
            Parcel answer = Parcel.obtain();
            answer.writeInt(status);
            // The status reaches the callback as a one-way transaction with code 1 on a fresh
            // parcel, which is recycled right after.
            callback.transact(1, answer, null, FLAG_ONEWAY);
            answer.recycle();
            // The reply parcel is null for one-way calls, so the no-exception header is written
            // only when the caller waits for an answer.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    /**
     * Three client kinds send through the same service binder. The received lists show code 2
     * two-way with an appended null binder, then code 1 two-way, then code 2 one-way. All three
     * tasks complete; with status 8, the third fails with the message Status 8.
     */
    @Test
    public void playServicesCallsWriteRequestAndSettleTask() {
        PlayService service = new PlayService();
        TaskSource first = new TaskSource();
        new MultiHandler(new gmsclient.ServiceRequest("photos"), 9)
                .accept(new gmsclient.ServiceClient(new gmsclient.ServiceProxy(service, "play.service")), first);
        assertEquals(Arrays.asList(2, 0, 1, "photos", null), service.received);
        service.received.clear();
        TaskSource second = new TaskSource();
        new MultiHandler(new gmsparams.RequestParams("params"), 16)
                .accept(new gmsremote.RemoteClient(new gmsremote.RemoteService(service, "play.service")), second);
        assertEquals(Arrays.asList(1, 0, 1, "params"), service.received);
        service.received.clear();
        // A nonzero status from here on makes the third task end with an exception.
        service.status = 8;
        TaskSource third = new TaskSource();
        new MultiHandler(new gmsrequest.ApiRequest("request"), 0)
                .accept(new gmsbinder.BinderClient(new gmsbinder.BinderService(service, "play.service")), third);
        assertEquals(Arrays.asList(2, IBinder.FLAG_ONEWAY, 1, "request"), service.received);
        assertTrue(first.complete && second.complete && third.complete);
        assertNull(first.exception);
        assertEquals("Status 8", third.exception.getMessage());
    }

    /**
     * A success and a cancellation each reply [null]; any other error replies the simple-name
     * envelope.
     */
    @Test
    public void playStoreRepliesTreatCancelAsSuccess() {
        MultiHandler handler = new MultiHandler((ReplySink) replies::add, 13);
        handler.onResult("installed");
        handler.onError(new OperationCanceledException());
        handler.onError(new IllegalArgumentException("bad"));
        assertEquals(Arrays.asList(NULL, NULL), replies.subList(0, 2));
        List<?> error = (List<?>) replies.get(2);
        assertEquals(List.of("IllegalArgumentException", "java.lang.IllegalArgumentException: bad"), error.subList(0, 2));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"));
    }

    /**
     * Both outcomes log under the Recorder tag with the source's hash code in hex; for example, a
     * hash of 255 would appear as 0xff.
     */
    @Test
    public void audioReleaseIsLoggedWithHexHash() {
        AudioSource source = new AudioSource(Runnable::run);
        MultiHandler handler = new MultiHandler(source, 0);
        handler.onResult(null);
        handler.onError(new IllegalStateException());
        String hash = Integer.toHexString(source.hashCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Recorder");
        assertEquals("Released audio source successfully: 0x" + hash, logs.get(0).msg);
        assertEquals("An error occurred while attempting to release audio source: 0x" + hash, logs.get(1).msg);
    }

    /**
     * The first completer is stored and a tag naming the handler is returned. A second setFuture
     * throws, so a future can be bound only once.
     */
    @Test
    public void listFutureTakesOneCompleter() {
        futures.ListFuture future = new futures.ListFuture();
        MultiHandler handler = new MultiHandler(future, 0);
        FutureCompleter completer = new FutureCompleter();
        assertEquals("ListFuture[" + handler + "]", handler.setFuture(completer));
        assertSame(completer, future.completer);
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> handler.setFuture(new FutureCompleter()));
        assertEquals("The result can only set once!", error.getMessage());
    }

    /**
     * The first reply must be [true], and the second an error triple with code
     * permissionRequestInProgress and null details.
     */
    @Test
    public void notificationPermissionReplies() {
        MultiHandler handler = new MultiHandler(result, 0);
        handler.k(true);
        handler.u();
        assertEquals(List.of(true), replies.get(0));
        assertEquals(Arrays.asList("permissionRequestInProgress", "Another permission request is already in progress", null), replies.get(1));
    }

    /**
     * Each getter converts its parcel part into a model object. The bounding box spans the corner
     * points' extremes: x from 1 to 4 and y from 2 to 7, giving Rect(1, 2, 4, 7).
     */
    @Test
    public void barcodeGettersConvertParcels() {
        BarcodeParcel parcel = new BarcodeParcel();
        parcel.cornerPoints = new Point[] {new Point(1, 5), new Point(4, 2), new Point(3, 7)};
        parcel.email = new EmailParcel();
        parcel.email.address = "a@b.c";
        parcel.sms = new SmsParcel();
        parcel.sms.message = "hi";
        parcel.sms.phoneNumber = "555";
        parcel.urlBookmark = new UrlBookmarkParcel();
        parcel.urlBookmark.url = "https://example.org";
        WifiParcel wifi = new WifiParcel();
        wifi.ssid = "home";
        wifi.encryptionType = 2;
        parcel.wifi = wifi;
        parcel.geoPoint = new GeoPointParcel();
        parcel.geoPoint.lat = 1.5;
        parcel.driverLicense = new DriverLicenseParcel();
        parcel.driverLicense.issuingCountry = "NZ";
        parcel.calendarEvent = new CalendarEventParcel();
        parcel.calendarEvent.summary = "launch";
        parcel.calendarEvent.start = new CalendarDateTimeParcel();
        parcel.calendarEvent.start.rawValue = "20260101T090000";
        parcel.phone = new PhoneParcel();
        parcel.phone.number = "555";
        parcel.valueType = 4;
        parcel.displayValue = "shown";
        MultiHandler barcode = new MultiHandler(parcel, 0);
        assertEquals(new Rect(1, 2, 4, 7), barcode.getBoundingBox());
        assertEquals("a@b.c", barcode.getEmail().address);
        // The SMS message is expected in the label slot and the phone number in the text slot.
        assertEquals(List.of("hi", "555"), List.of(barcode.getSms().label, barcode.getSms().text));
        assertEquals("https://example.org", barcode.getUrl().text);
        assertEquals(2, barcode.getWifi().encryptionType);
        assertEquals("home", barcode.getWifi().ssid);
        assertEquals(1.5, barcode.getGeoPoint().lat, 0);
        assertEquals("NZ", barcode.getDriverLicense().issuingCountry);
        // The calendar event comes back as a value list. Slot 5 holds the converted start as a
        // MultiHandler with kind 22 and the raw value as target, and slot 6 is null.
        List<Object> event = barcode.getCalendarEvent().values;
        assertEquals("launch", event.get(0));
        MultiHandler start = (MultiHandler) event.get(5);
        assertEquals(List.of(22, "20260101T090000"), List.of(start.kind, start.target));
        assertNull(event.get(6));
        assertEquals("555", barcode.getPhone().number);
        assertEquals(List.of(4, "shown"), List.of(barcode.getValueType(), barcode.getDisplayValue()));
    }

    /**
     * Parts that were never set make their getters return null. A phones array of null and one
     * phone yields a single phone, so null entries are skipped. Slot 6 of the contact comes back
     * as an empty list, not null.
     */
    @Test
    public void barcodeWithoutPartsGivesNullsAndSkipsNullEntries() {
        BarcodeParcel parcel = new BarcodeParcel();
        parcel.contactInfo = new ContactInfoParcel();
        PhoneParcel phone = new PhoneParcel();
        phone.number = "555";
        parcel.contactInfo.phones = new PhoneParcel[] {null, phone};
        parcel.contactInfo.urls = new String[] {"https://example.org"};
        MultiHandler barcode = new MultiHandler(parcel, 0);
        assertNull(barcode.getBoundingBox());
        assertNull(barcode.getEmail());
        assertNull(barcode.getWifi());
        List<Object> contact = barcode.getContactInfo().values;
        assertNull(contact.get(0));
        List<?> phones = (List<?>) contact.get(3);
        assertEquals(1, phones.size());
        assertEquals("555", ((barcodemodel.Phone) phones.get(0)).number);
        assertEquals(List.of("https://example.org"), contact.get(5));
        assertEquals(List.of(), contact.get(6));
    }

    /**
     * Filters keep first-insertion order and drop repeats, so 1, 0, 1 yields filters for 1 and
     * then 0. A facing of -1 throws.
     */
    @Test
    public void lensFacingFiltersAddedOnceInOrder() {
        MultiHandler selector = new MultiHandler(0);
        selector.addLensFacing(1);
        selector.addLensFacing(0);
        selector.addLensFacing(1);
        // Copying the set into a list makes the comparison check iteration order as well as
        // content.
        assertEquals(List.of(new LensFacingFilter(1), new LensFacingFilter(0)), new ArrayList<>((Set<?>) selector.target));
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> selector.addLensFacing(-1));
        assertEquals("The specified lens facing is invalid.", error.getMessage());
    }

    /**
     * completeEmpty completes the inner task source with a null result.
     */
    @Test
    public void completeEmptyCompletesTaskWithNull() {
        MultiHandler handler = new MultiHandler(24);
        handler.completeEmpty();
        TaskSource source = (TaskSource) ((MultiCallback) handler.target).target;
        assertTrue(source.complete);
        assertNull(source.result);
    }

    /**
     * Each apply takes the pending mode and clears it. appliedMode stays 0 while the pending mode
     * equals the current mode 2, and becomes 2 once a different pending mode is applied.
     */
    @Test
    public void pendingModeIsAppliedOnlyWhenItDiffers() {
        CaptureUseCase useCase = new CaptureUseCase();
        useCase.mode = 2;
        useCase.pendingMode.set(2);
        MultiHandler handler = new MultiHandler(useCase, 0);
        handler.applyPendingMode();
        assertNull(useCase.pendingMode.get());
        assertEquals(0, useCase.appliedMode);
        useCase.pendingMode.set(1);
        handler.applyPendingMode();
        assertEquals(2, useCase.appliedMode);
    }

    /**
     * Building a handler on the messenger registers its channel by name. The scribe call gets no
     * reply until a call handler is set as the target; after that, the call is forwarded to it.
     */
    @Test
    public void channelsAreRegisteredAndPassCallsToPluginHandler() {
        EngineMessenger messenger = new EngineMessenger();
        MultiHandler scribe = new MultiHandler(messenger, 7);
        new MultiHandler(messenger, 8);
        new MultiHandler(messenger, 0);
        assertEquals(Set.of("flutter/scribe", "flutter/spellcheck", "flutter/mousecursor"), messenger.handlers.keySet());
        ChannelCall call = new ChannelCall("Scribe.isFeatureAvailable", null);
        messenger.handlers.get("flutter/scribe").onMethodCall(call, result);
        assertTrue(replies.isEmpty());
        scribe.target = (methodchannel.CallHandler) (received, reply) -> reply.success(received.method);
        messenger.handlers.get("flutter/scribe").onMethodCall(call, result);
        assertEquals(List.of(List.of("Scribe.isFeatureAvailable")), replies);
        // The one-argument constructor wraps a key-event message channel bound to the same
        // messenger.
        channel.MessageChannel keyEvents = (channel.MessageChannel) new MultiHandler(messenger).target;
        assertEquals("flutter/keyevent", keyEvents.name);
        assertSame(messenger, keyEvents.messenger);
    }
}
