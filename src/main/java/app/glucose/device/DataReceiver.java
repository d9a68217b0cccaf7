/*
 * Singleton that decodes CGM notification packets on the main thread. Callers add packets to
 * pendingPackets and send message 1; the handler then drains the list in order while holding its
 * lock. For each packet it checks the trailing check byte, splits packets with header AA 55 09 and
 * enough length into 14-byte records, and passes each GjCGMRecord, and then the whole batch, to
 * the CgmBluetooth held in device. Packets that fail the check or the header test go to its
 * listener as raw bytes.
 */
package app.glucose.device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.bluetooth.cgm.ByteUtils;
import app.cgm.sdk.bluetooth.CgmBluetooth;

import java.util.ArrayList;

import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.util.Loggj;

/**
 * Process-wide receiver. Queued packets are drained on the main thread, checked, decoded into
 * GjCGMRecords and pushed to the CgmBluetooth held in device.
 */
public final class  DataReceiver {
    public final Context context;
    /**
     * The handler synchronizes on this list while draining it, so code that adds packets needs the
     * same lock.
     */
    public final ArrayList<ReceivedPacket> pendingPackets = new ArrayList<>();
    public final Handler handler;

    /**
     * Must hold a CgmBluetooth before message 1 is handled, because the handler casts it
     * without a check.
     */
    public Callback device;
    /**
     * The packet being decoded; once the queue is empty it still points at the last packet
     * handled.
     */
    public ReceivedPacket currentPacket;
    public static DataReceiver instance;
    public static final Object lock = new Object();

    /**
     * The same list is reused for every packet and cleared at the start of each one, so receivers
     * that keep the reference see it change on the next packet.
     */
    public ArrayList<GjCGMRecord> records = new ArrayList<>();

    public interface Callback {

    }

    public DataReceiver(final Context context) {
        this.context = context;
        // Bound to the main looper, so decoding and every listener call run on the UI thread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(final Message message) {
                switch (message.what) {
                    case 1:
                        synchronized (pendingPackets) {
                            while (pendingPackets.size() > 0) {
                                currentPacket = pendingPackets.get(0);
                                records.clear();
                                long sum = 0;

                                byte[] bytes = currentPacket.data.getValue();
                                
                                Loggj.d(context,"CGMGUIJI","接收到BLE数据:"+java.util.Arrays.toString(bytes));
                                // Sums every byte except the last, which is the check byte; bytes
                                // are signed, as in the request packet CgmDevice builds.
                                for (int i = 0; i < bytes.length-1; i++) {
                                    sum += bytes[i];
                                }
                                // Expected check byte is the two's complement of the sum's low
                                // byte, so a valid packet's bytes add up to 0 modulo 256.
                                byte xor = (byte) (~(sum & 0xFF) + 1);
                                // An empty array fails here, because the summing loop ran zero
                                // times.
                                if (bytes.length > 0 && bytes[bytes.length-1] == xor) {

                                    // bytes[3] is the record count and each record takes 14 bytes
                                    // starting at offset 4; two records, for example, need more
                                    // than 31 bytes. A count above 127 reads as negative, so no
                                    // records are decoded.
                                    if (bytes.length > 3 && bytes[0] == (byte) 0xAA &&  bytes[1] == (byte)0x55 && bytes[2] == (byte)0x09
                                            && bytes.length > 3 + bytes[3] * 14) {
                                        // Handle response from device.

                                        // Qty Of Records
                                        for(int i = 0; i < bytes[3]; i++){
                                            GjCGMRecord gjCGMRecord = GjCGMRecord.getGjCGMRecord();

                                            // Each two-byte field is copied with its bytes
                                            // swapped, the later byte first; in record 1 the index
                                            // comes from bytes 18 and 19.
                                            byte[] indexbytes = new byte[2];
                                            indexbytes[0] = bytes[5+i*14];
                                            indexbytes[1] = bytes[4+i*14];

                                            int index = ByteUtils.bytesToInt(indexbytes);

                                            byte[] tempbytes = new byte[2];
                                            tempbytes[0] = bytes[7+i*14];
                                            tempbytes[1] = bytes[6+i*14];
                                            // temp is stored in tenths: a raw 365 gives 36.5.
                                            float temp = ByteUtils.bytesToInt(tempbytes)/10f;

                                            byte[] electricbytes = new byte[2];
                                            electricbytes[0] = bytes[9+i*14];
                                            electricbytes[1] = bytes[8+i*14];

                                            long electric = ByteUtils.bytesToInt(electricbytes);

                                            byte[] valuebytes = new byte[2];
                                            valuebytes[0] = bytes[11+i*14];
                                            valuebytes[1] = bytes[10+i*14];
                                            // value is stored in tenths as well: a raw 72 gives
                                            // 7.2.
                                            float value = ByteUtils.bytesToInt(valuebytes)/10f;

                                            byte[] statusbytes = new byte[2];
                                            statusbytes[0] = bytes[13+i*14];
                                            statusbytes[1] = bytes[12+i*14];
                                            int status = ByteUtils.bytesToInt(statusbytes);

                                            byte[] receivebytestime = new byte[2];
                                            receivebytestime[0] = bytes[15+i*14];
                                            receivebytestime[1] = bytes[14+i*14];
                                            long currentTimeMillis = System.currentTimeMillis();
                                            int minutesUnreceived = ByteUtils.bytesToInt(receivebytestime);
                                            byte[] gettimestamp = new byte[2];
                                            gettimestamp[0] = bytes[17+i*14];
                                            gettimestamp[1] = bytes[16+i*14];
                                            // The record time is now, plus the seconds field,
                                            // minus minutesUnreceived minutes; with 30 s and 5
                                            // minutes that is now + 30000 - 300000 ms, 270 s in
                                            // the past.
                                            long timestamp = currentTimeMillis + ByteUtils.bytesToInt(gettimestamp) * 1000L -  (minutesUnreceived * 60 * 1000L);
                                            // A packet holding more than one record marks every
                                            // record as not realtime; a single record is marked
                                            // realtime.
                                            if(bytes[3] > 1 ){
                                                gjCGMRecord.setRealtime(false);
                                            }else{
                                                gjCGMRecord.setRealtime(true);
                                            }
                                            gjCGMRecord.setTimeMillis(timestamp);
                                            gjCGMRecord.setIndex(index);
                                            gjCGMRecord.setTemp(temp);
                                            gjCGMRecord.setElectric(electric);
                                            gjCGMRecord.setValue(value);
                                            gjCGMRecord.setStatus(status);
                                            gjCGMRecord.setmDevice(currentPacket.device);
                                            gjCGMRecord.setNumOfUnreceived(minutesUnreceived);

                                            records.add(gjCGMRecord);
                                            // データ受信の通知
                                            CgmBluetooth sb = (CgmBluetooth) device;
                                            if (null != sb.callback) {
                                                sb.callback.onDataRecive(gjCGMRecord);
                                            }
                                            if (null != sb.listener) {
                                                sb.listener.onDataRecive(gjCGMRecord);
                                            }
                                        }
                                        // After the loop, both receivers get the whole records
                                        // list for this packet.
                                        CgmBluetooth sb = (CgmBluetooth) device;

                                        if (null != sb.callback) {
                                            sb.callback.onDataRecive(records);
                                        }

                                        if (null != sb.listener) {
                                            sb.listener.onDataRecive(records);
                                        }


                                    } else {
                                        // On a header or length mismatch only the listener is
                                        // called, with the raw bytes; callback is skipped.
                                        CgmBluetooth ralvaza = (CgmBluetooth) device;

                                        if (null != ralvaza.listener) {
                                            ralvaza.listener.onDataRecive(bytes);
                                        }
                                    }
                                } else {
                                    // On a check-byte mismatch the raw bytes are delivered the
                                    // same way as for a header mismatch.
                                    CgmBluetooth ralvaza = (CgmBluetooth) device;

                                    if (null != ralvaza.listener) {
                                        ralvaza.listener.onDataRecive(bytes);
                                    }
                                }
                                // The packet is removed only after it has been handled, and the
                                // loop ends once every queued packet is done.
                                pendingPackets.remove(0);
                            }
                        }
                        break;
                    default:
                        super.handleMessage(message);
                        break;
                }
            }
        };
    }

    @NonNull
    public static DataReceiver getInstance(@NonNull final Context context) {
        // Creates the single instance lazily under lock and keeps the application context, so no
        // Activity context is retained.
        synchronized (lock) {
            if (instance == null) {
                instance = new DataReceiver(context.getApplicationContext());
            }
            return instance;
        }
    }
}
