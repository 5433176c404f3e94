/*
 * One class stands in for many unrelated callbacks, choosing its behavior from the int `kind` and
 * keeping the single object each behavior needs in `target`. A constructor fixes `kind` and fills
 * `target`, and each interface method then casts `target` to the type that its kinds expect. That
 * covers Play-services binder calls, camera mode and lens filters, reply sinks, futures,
 * permission results, the platform-views method channel, cipher lookup and barcode field access.
 * An instance built for one kind and called through another kind's method fails with a
 * ClassCastException, so callers must pair the constructor and the method correctly.
 */
package app.handlers;

import channel.MessageChannel;

import platformview.ResultReply;

import methodchannel.CallHandler;
import methodchannel.ChannelResult;
import methodchannel.SharedCodec;

import camera.CaptureUseCase;
import camera.OperationCanceledException;

import bridge.Replies;
import common.ReplySink;

import camerafilter.LensFacingFilter;

import gmsparams.RequestParams;

import gmsremote.RemoteClient;
import gmsremote.RemoteService;

import barcode.AddressParcel;
import barcode.CalendarDateTimeParcel;
import barcode.CalendarEventParcel;
import barcode.ContactInfoParcel;
import barcode.DriverLicenseParcel;
import barcode.EmailParcel;
import barcode.GeoPointParcel;
import barcode.PersonNameParcel;
import barcode.PhoneParcel;
import barcode.SmsParcel;
import barcode.UrlBookmarkParcel;
import barcode.WifiParcel;
import barcode.BarcodeParcel;
import barcode.Checks;
import barcode.Logger;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.Log;
import android.widget.EditText;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.q_2;
import io.flutter.plugin.platform.t_2;

import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import structured.StructuredValue;

public final class MultiHandler
  implements crypto.EngineFactory, CallHandler, gmsapi.ClientCall, callbacks.ResultCallback, concurrent.Resolver, com.dexterous.flutterlocalnotifications.i_2,
             barcodeapi.BarcodeSource, futures.ListCallback, io.flutter.plugin.editing.a_2 {
    /**
     * Chosen once at construction; `accept`, `onError` and `onResult` switch on it, while most
     * other methods ignore it and rely only on the type of `target`.
     */
    public final int kind;
    /**
     * Per-kind state, stored as Object and cast on every use. It is public and mutable, so
     * replacing it with an object of another type breaks whichever method later casts it.
     */
    public Object target;

    /**
     * The registrar argument is not kept; only the deferred value becomes `target`.
     */
    public MultiHandler(components.Registrar registrar, deferred.DeferredValue value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * Kind 20 leaves `target` null, 21 starts a counter at zero, and 24 wraps a MultiCallback of
     * kind 28. Every other kind gets an insertion-ordered set, which is what `addLensFacing` casts
     * `target` to.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                return;
            case 21:
                this.target = new AtomicInteger(0);
                return;
            case 24:
                this.target = new MultiCallback(28);
                return;
            default:
                this.target = new LinkedHashSet();
                return;
        }
    }

    public MultiHandler(EditText editText) {
        this.kind = 27;
        this.target = new textinput.EditTextWrapper(editText);
    }

    /**
     * Kind 4: `target` becomes the key-event message channel built over the given messenger.
     */
    public MultiHandler(methodchannel.ChannelMessenger messenger) {
        this.kind = 4;
        this.target = new MessageChannel(messenger, "flutter/keyevent", methodchannel.KeyEventCodec.INSTANCE, null, 4);
    }

    /**
     * Registers a MultiCallback that points back at this instance on one channel and leaves
     * `target` null. Kind 7 selects the scribe channel and kind 8 spellcheck; any other value, not
     * only one meant for it, falls through to the mouse-cursor channel.
     */
    public MultiHandler(engine.EngineMessenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                new methodchannel.ChannelEndpoint(messenger, "flutter/scribe", methodchannel.ScribeCodec.INSTANCE, null).setHandler(new MultiCallback(this, 10));
                return;
            case 8:
                new methodchannel.ChannelEndpoint(messenger, "flutter/spellcheck", SharedCodec.INSTANCE, null).setHandler(new MultiCallback(this, 11));
                return;
            default:
                new methodchannel.ChannelEndpoint(messenger, "flutter/mousecursor", SharedCodec.INSTANCE, null).setHandler(new MultiCallback(this, 8));
                return;
        }
    }

    public MultiHandler(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public void accept(Object clientArg, Object sourceArg) {
        // Kind 9 and kind 16 build their own parcel starting with the service's interface token,
        // while the default path takes its parcel from `obtainData`. Each path puts the task
        // callback binder first so the remote side can complete `taskSource`.
        switch (kind) {
            case 9:
                {
                    com.google.android.gms.common.internal.a_2 client = (gmsclient.ServiceClient) clientArg;
                    tasks.TaskSource taskSource = (tasks.TaskSource) sourceArg;
                    gmsbinder.TaskCallbackBinder callback = new gmsbinder.TaskCallbackBinder(taskSource, 1);
                    gmsbinder.BinderProxy service = (gmsclient.ServiceProxy) client.q();
                    gmsclient.ServiceRequest request = (gmsclient.ServiceRequest) target;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    parcel.writeStrongBinder(callback);
                    gmsparcel.ParcelHelper.writeParcelable(parcel, request);
                    // A null binder follows the request so the parcel carries a trailing empty
                    // binder slot after the request.
                    parcel.writeStrongBinder(null);
                    service.transact(parcel, 2);
                    return;
                }
            case 16:
                {
                    com.google.android.gms.common.internal.a_2 client = (RemoteClient) clientArg;
                    tasks.TaskSource taskSource = (tasks.TaskSource) sourceArg;
                    gmsbinder.TaskCallbackBinder callback = new gmsbinder.TaskCallbackBinder(taskSource, 0);
                    RemoteService service = (RemoteService) client.q();
                    RequestParams params = (RequestParams) target;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    parcel.writeStrongBinder(callback);
                    // Writes 1 before the params, the usual AIDL marker that a non-null parcelable
                    // follows; the remote side reads this flag before unparceling.
                    parcel.writeInt(1);
                    params.writeToParcel(parcel, 0);
                    service.transact(parcel, 1);
                    return;
                }
            default:
                {
                    com.google.android.gms.common.internal.a_2 client = (gmsbinder.BinderClient) clientArg;
                    tasks.TaskSource taskSource = (tasks.TaskSource) sourceArg;
                    gmsbinder.TaskCallbackBinder callback = new gmsbinder.TaskCallbackBinder(taskSource, 0);
                    gmsbinder.BinderProxy service = (gmsbinder.BinderService) client.q();
                    gmsrequest.ApiRequest request = (gmsrequest.ApiRequest) target;
                    Parcel parcel = service.obtainData();
                    parcel.writeStrongBinder(callback);
                    gmsparcel.ParcelHelper.writeParcelable(parcel, request);
                    // The default path sends with `transactOneWay` rather than `transact`, so it
                    // does not wait on the remote call here.
                    service.transactOneWay(parcel, 2);
                    return;
                }
        }
    }

    public void addLensFacing(int lensFacing) {
        // The value -1 is rejected with an illegal-state failure before anything is added. Any
        // other int is accepted, and the set keeps filters in the order they were added.
        Checks.checkState("The specified lens facing is invalid.", lensFacing != -1);
        ((LinkedHashSet) this.target).add(new LensFacingFilter(lensFacing));
    }

    /**
     * Requires that `target` is a MultiCallback whose own `target` is a TaskSource; completes that
     * task with a null result.
     */
    public void completeEmpty() {
        ((tasks.TaskSource) ((MultiCallback) target).target).setResult(null);
    }

    // Applies the pending mode once, if it differs from the current one.
    public void applyPendingMode() {
        // Under the lock, `getAndSet(null)` reads and clears the pending value in one step, so a
        // repeated call finds null and does nothing. For example, pending 2 with current mode 1
        // calls `applyMode`, while pending 2 with current mode 2 only clears it. `applyMode` runs
        // while the lock is still held.
        CaptureUseCase useCase = (CaptureUseCase) this.target;
        synchronized (useCase.pendingMode) {
            Integer pending = useCase.pendingMode.getAndSet(null);
            if (pending != null) {
                if (pending.intValue() != useCase.getMode()) {
                    useCase.applyMode();
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Kind 13 treats cancellation as a normal end and replies success with null, so the caller
        // sees no error. Other failures are forwarded as errors.
        switch (kind) {
            case 13:
                ReplySink reply = (ReplySink) target;
                if (error instanceof OperationCanceledException) {
                    Replies.replySuccess(null, reply);
                } else {
                    Replies.replyError(error, reply);
                }
                break;
            default:
                // Any other kind logs the audio source's identity hash in hex, for example a
                // hashCode of 255 prints as 0xff.
                Logger.log("Recorder", String.format("An error occurred while attempting to release audio source: 0x%x", ((audio.AudioSource) target).hashCode()));
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            // The result value itself is ignored; kind 13 always replies success with null.
            case 13:
                Replies.replySuccess(null, (ReplySink) this.target);
                break;
            default:
                Logger.log("Recorder", String.format("Released audio source successfully: 0x%x", ((audio.AudioSource) target).hashCode()));
                break;
        }
    }

    @Override
    public Object setFuture(future.FutureCompleter completer) {
        futures.ListFuture future = (futures.ListFuture) this.target;
        // A second call finds `completer` already set and fails the check, so a future can be
        // bound to a completer only once. The returned string is only a label built from this
        // handler's `toString`.
        Checks.checkState("The result can only set once!", future.completer == null);
        future.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void k(boolean granted) {
        ((ChannelResult) this.target).success(Boolean.valueOf(granted));
    }

    @Override
    public void u() {
        ((ChannelResult) this.target).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    @Override
    public void onMethodCall(methodchannel.ChannelCall call, ChannelResult result) {
        views.ViewsChannel viewsChannel = (views.ViewsChannel) this.target;
        // With no controller attached, the call returns without replying at all, so the Dart side
        // never receives an answer for that call.
        if (viewsChannel.controller == null) {
            return;
        }
        String method = call.method;
        Object arguments = call.arguments;
        switch (method) {
            case "touch":
                // The touch payload is a positional list of 16 entries. Entries 9 and 10 arrive as
                // doubles and are narrowed to float, and entry 15 may be any Number and is widened
                // to long. A shorter list or another element type throws before any reply is sent.
                List list = (List) arguments;
                platformview.ViewTouchEvent touchEvent = new platformview.ViewTouchEvent(
                        (Integer) list.get(0), (Number) list.get(1), (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4), list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11), (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14), ((Number) list.get(15)).longValue());
                // Only IllegalStateException from the controller becomes an "error" reply carrying
                // the stack trace; any other exception escapes this method unanswered.
                try {
                    ((q_2) viewsChannel.controller).m(touchEvent);
                    ((ResultReply) result).success(null);
                    return;
                } catch (IllegalStateException e) {
                    ((ResultReply) result).error("error", Log.getStackTraceString(e), null);
                    return;
                }
            case "clearFocus":
                // Here the arguments are a bare Integer view id, whereas "dispose" and
                // "setDirection" read the id from a map.
                int focusViewId = ((Integer) arguments).intValue();
                try {
                    ((q_2) viewsChannel.controller).q(focusViewId);
                    ((ResultReply) result).success(null);
                    return;
                } catch (IllegalStateException e) {
                    ((ResultReply) result).error("error", Log.getStackTraceString(e), null);
                    return;
                }
            case "dispose":
                int disposeViewId = ((Integer) ((Map) arguments).get("id")).intValue();
                try {
                    ((q_2) viewsChannel.controller).v(disposeViewId);
                    ((ResultReply) result).success(null);
                    return;
                } catch (IllegalStateException e) {
                    ((ResultReply) result).error("error", Log.getStackTraceString(e), null);
                    return;
                }
            case "isSurfaceControlEnabled":
                t_2 platformOwner = (t_2) ((q_2) viewsChannel.controller).l;
                FlutterJNI flutterJNI = platformOwner.o;
                // Reports false instead of failing when the engine's FlutterJNI reference is null.
                Boolean enabled = Boolean.valueOf(flutterJNI != null ? flutterJNI.IsSurfaceControlEnabled() : false);
                ((ResultReply) result).success(enabled);
                return;
            case "create":
                Map map = (Map) arguments;
                // The creation params are optional and become a null buffer when absent.
                // `ByteBuffer.wrap` shares the incoming byte array rather than copying it.
                ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                try {
                    // Only id, viewType, direction and params come from the call; the four doubles
                    // are fixed at 0.0 and the argument before params at null.
                    platformview.ViewCreationRequest request = new platformview.ViewCreationRequest(((Integer) map.get("id")).intValue(), (String) map.get("viewType"), 0.0d, 0.0d, 0.0d, 0.0d, ((Integer) map.get("direction")).intValue(), null, params);
                    ((q_2) viewsChannel.controller).c(request);
                    ((ResultReply) result).success(null);
                    return;
                } catch (IllegalStateException e) {
                    ((ResultReply) result).error("error", Log.getStackTraceString(e), null);
                    return;
                }
            case "setDirection":
                Map directionArgs = (Map) arguments;
                int directionViewId = ((Integer) directionArgs.get("id")).intValue();
                int direction = ((Integer) directionArgs.get("direction")).intValue();
                try {
                    q_2 controller = (q_2) viewsChannel.controller;
                    controller.i(directionViewId, direction);
                    ((ResultReply) result).success(null);
                    return;
                } catch (IllegalStateException e) {
                    ((ResultReply) result).error("error", Log.getStackTraceString(e), null);
                    return;
                }
            default:
                ((ResultReply) result).notImplemented();
                return;
        }
    }

    @Override
    public Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Keeps only providers installed in this process, in the listed order, so a missing one is
        // skipped rather than failing the lookup.
        crypto.EngineProvider engineProvider = (crypto.EngineProvider) this.target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < providerNames.length; i++) {
            Provider candidate = Security.getProvider(providerNames[i]);
            if (candidate != null) {
                providers.add(candidate);
            }
        }
        // Tries the preferred providers first, then the default one.
        for (Provider provider : providers) {
            try {
                // Each failure here is swallowed and the next provider is tried. Only the final
                // call without a provider can throw to the caller.
                return engineProvider.getInstance(transformation, provider);
            } catch (Exception e) {
            }
        }
        return engineProvider.getInstance(transformation, null);
    }

    @Override
    public Rect getBoundingBox() {
        // Computes the axis-aligned box around all corners by taking the min and max x and y. For
        // example, corners (10,20), (30,5) and (25,40) give left 10, top 5, right 30 and bottom
        // 40. An empty array leaves the extremes unchanged, producing an inverted Rect, and null
        // corners give null.
        Point[] cornerPoints = ((BarcodeParcel) target).cornerPoints;
        if (cornerPoints != null) {
            int right = Integer.MIN_VALUE;
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (int i = 0; i < cornerPoints.length; i++) {
                Point point = cornerPoints[i];
                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                top = Math.min(top, point.y);
                bottom = Math.max(bottom, point.y);
            }
            return new Rect(left, top, right, bottom);
        }
        return null;
    }

    @Override
    public String getDisplayValue() {
        // The field is returned as stored, with no conversion.
        return ((BarcodeParcel) this.target).displayValue;
    }

    @Override
    public barcodemodel.Email getEmail() {
        // Each typed getter below returns null when the matching sub-parcel is absent, and
        // otherwise copies its fields into a model object.
        EmailParcel email = ((BarcodeParcel) target).email;
        if (email == null) {
            return null;
        }
        return new barcodemodel.Email(email.type, email.address, email.subject, email.body);
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) target).format;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) this.target).rawValue;
    }

    @Override
    public textmodel.LabeledText getSms() {
        SmsParcel sms = ((BarcodeParcel) target).sms;
        if (sms == null) {
            return null;
        }
        // Argument order is message, then phone number, then a fixed false flag.
        return new textmodel.LabeledText(sms.message, sms.phoneNumber, false);
    }

    @Override
    public textmodel.LabeledText getUrl() {
        UrlBookmarkParcel bookmark = ((BarcodeParcel) target).urlBookmark;
        if (bookmark == null) {
            return null;
        }
        return new textmodel.LabeledText(bookmark.title, bookmark.url, false);
    }

    @Override
    public wifimodel.WifiCredentials getWifi() {
        wifimodel.WifiCredentials credentials;

        WifiParcel wifi = ((BarcodeParcel) target).wifi;
        if (wifi != null) {
            credentials = new wifimodel.WifiCredentials(wifi.encryptionType, wifi.ssid, wifi.password);
        } else {
            credentials = null;
        }
        return credentials;
    }

    @Override
    public StructuredValue getContactInfo() {
        // Null arrays become empty lists and null array entries are skipped, so the lists hold
        // only present items. The name stays null when the name parcel is missing.
        ContactInfoParcel contact = ((BarcodeParcel) this.target).contactInfo;
        if (contact == null) {
            return null;
        }
        PersonNameParcel nameParcel = contact.name;
        StructuredValue name = nameParcel == null ? null : new StructuredValue(nameParcel.formattedName, nameParcel.pronunciation, nameParcel.prefix, nameParcel.first, nameParcel.middle, nameParcel.last, nameParcel.suffix);
        String organization = contact.organization;
        String title = contact.title;
        PhoneParcel[] phoneParcels = contact.phones;
        ArrayList phones = new ArrayList();
        if (phoneParcels != null) {
            for (int i = 0; i < phoneParcels.length; i++) {
                PhoneParcel phone = phoneParcels[i];
                if (phone != null) {
                    phones.add(new barcodemodel.Phone(phone.number, phone.type));
                }
            }
        }
        EmailParcel[] emailParcels = contact.emails;
        ArrayList emails = new ArrayList();
        if (emailParcels != null) {
            for (int i = 0; i < emailParcels.length; i++) {
                EmailParcel email = emailParcels[i];
                if (email != null) {
                    emails.add(new barcodemodel.Email(email.type, email.address, email.subject, email.body));
                }
            }
        }
        String[] urlValues = contact.urls;
        // `Arrays.asList` gives a fixed-size list backed by the parcel's array, unlike the
        // growable lists built for phones, emails and addresses.
        List urls = urlValues != null ? Arrays.asList(urlValues) : new ArrayList();
        AddressParcel[] addressParcels = contact.addresses;
        ArrayList addresses = new ArrayList();
        if (addressParcels != null) {
            for (int i = 0; i < addressParcels.length; i++) {
                AddressParcel address = addressParcels[i];
                if (address != null) {
                    addresses.add(new barcodemodel.Address(address.type, address.addressLines));
                }
            }
        }
        return new StructuredValue(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public byte[] getRawBytes() {
        // Returns the parcel's own array, so changes made by the caller show up in the parcel.
        return ((BarcodeParcel) target).rawBytes;
    }

    @Override
    public barcodemodel.GeoPoint getGeoPoint() {
        GeoPointParcel geoPoint = ((BarcodeParcel) target).geoPoint;
        if (geoPoint == null) {
            return null;
        }
        return new barcodemodel.GeoPoint(geoPoint.lat, geoPoint.lng);
    }

    @Override
    public barcodemodel.DriverLicense getDriverLicense() {
        DriverLicenseParcel license = ((BarcodeParcel) target).driverLicense;
        if (license == null) {
            return null;
        }
        return new barcodemodel.DriverLicense(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate,
                license.expiryDate, license.birthDate, license.issuingCountry);
    }

    @Override
    public StructuredValue getCalendarEvent() {
        CalendarEventParcel event = ((BarcodeParcel) target).calendarEvent;
        if (event == null) {
            return null;
        }
        CalendarDateTimeParcel start = event.start;
        CalendarDateTimeParcel end = event.end;
        // Start and end are each wrapped in a new handler of kind 22 holding only the raw string;
        // a missing start or end stays null.
        return new StructuredValue(event.summary, event.description, event.location, event.organizer, event.status, start == null ? null : new MultiHandler(start.rawValue, 22),
                end != null ? new MultiHandler(end.rawValue, 22) : null);
    }

    @Override
    public Point[] getCornerPoints() {
        // Same shared array that `getBoundingBox` reads.
        return ((BarcodeParcel) target).cornerPoints;
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) target).valueType;
    }

    @Override
    public barcodemodel.Phone getPhone() {
        // Unlike the contact's phone list, this is the barcode's single top-level phone field.
        PhoneParcel phone = ((BarcodeParcel) target).phone;
        if (phone != null) {
            return new barcodemodel.Phone(phone.number, phone.type);
        }
        return null;
    }
}
