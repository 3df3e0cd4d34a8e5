package backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Bluetooth LE door reader (a device, which can't be had). It plays the reader on the
 * host's Bluetooth LE API (Robolectric's shadows; a test installs it with
 * {@code @Config(shadows = DoorReader.class)}): {@link #place} makes a reader advertise under its name,
 * the app's GATT connection to it is accepted with the reader's service (a write and a notify
 * characteristic), and each command line the app writes ("open:" + the door id AES-encrypted with the
 * reader's key, ended by CR) is answered by a notification: "0" when it decrypts to the reader's door id,
 * "3" (check failed) otherwise. Readers in reach are kept per MAC address; {@link #opened} counts the opens.
 */
@Implements(BluetoothGatt.class)
public class DoorReader extends ShadowBluetoothGatt {

    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A reader: its advertised name, its key and the door id it opens. */
    public static final class Reader {
        public final String name;
        public final String address;
        final String key;
        final String doorId;
        public int opened;

        Reader(String name, String address, String key, String doorId) {
            this.name = name;
            this.address = address;
            this.key = key;
            this.doorId = doorId;
        }
    }

    /** Readers in reach, by MAC address. */
    public static final Map<String, Reader> readers = new ConcurrentHashMap<>();

    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic notify;

    /** Puts a reader in reach: it advertises under name (e.g. "MIXC_0003") at address, opens doorId for key. */
    public static Reader place(Context context, String name, String address, String key, String doorId) {
        Reader reader = new Reader(name, address, key, doorId);
        readers.put(address, reader);
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        // Its advertisement: seen by every later scan, and by the scans already running.
        ScanResult advertisement = new ScanResult(device, null, -60, System.nanoTime());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement);
        for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }
        return reader;
    }

    /** The number of times the reader at address opened its door. */
    public static int opened(String address) {
        Reader reader = readers.get(address);
        return reader == null ? 0 : reader.opened;
    }

    private Reader reader() {
        BluetoothDevice device = ((BluetoothGatt) realGatt()).getDevice();
        return device == null ? null : readers.get(device.getAddress());
    }

    private Object realGatt() {
        return org.robolectric.util.ReflectionHelpers.getField(this, "realBluetoothGatt");
    }

    /** The app's connection: a reader in reach accepts it and offers its service. */
    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        Reader reader = reader();
        if (reader == null || callback == null) return;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        addDiscoverableService(service);
        allowCharacteristicNotification(notify);
        callback.onConnectionStateChange((BluetoothGatt) realGatt(), BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    @Implementation
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (reader() == null || getGattCallback() == null) return false;
        getGattCallback().onDescriptorWrite((BluetoothGatt) realGatt(), descriptor, BluetoothGatt.GATT_SUCCESS);
        return true;
    }

    @Implementation
    @SuppressWarnings("deprecation")
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Reader reader = reader();
        if (reader == null || getGattCallback() == null) return false;
        byte[] value = characteristic.getValue();
        getGattCallback().onCharacteristicWrite((BluetoothGatt) realGatt(), characteristic, BluetoothGatt.GATT_SUCCESS);
        for (byte b : value) {
            if (b == 13) {
                answer(reader, line.toString(StandardCharsets.US_ASCII));
                line.reset();
            } else {
                line.write(b);
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private void answer(Reader reader, String command) {
        String reply = "3";
        int colon = command.indexOf(':');
        if (colon > 0 && command.substring(0, colon).equals("open")) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(reader.key.getBytes(StandardCharsets.UTF_8), "AES"));
                String doorId = new String(cipher.doFinal(Base64.decode(command.substring(colon + 1), Base64.DEFAULT)), StandardCharsets.UTF_8);
                if (doorId.equals(reader.doorId)) {
                    reader.opened++;
                    reply = "0";
                }
            } catch (Exception e) {
                reply = "3";
            }
        } else if (colon < 0) {
            reply = "1";
        }
        notify.setValue(reply.getBytes(StandardCharsets.US_ASCII));
        getGattCallback().onCharacteristicChanged((BluetoothGatt) realGatt(), notify);
    }
}
