/*
 * Holds one record's values, an extra double, a realtime flag, a BluetoothDevice and a count, and
 * makes it Parcelable so it can be passed between Android components. One static instance can be
 * read, replaced through the static setter, or copied with getGjCGMRecord. Parceling depends on
 * the Parcel constructor reading fields in exactly the order writeToParcel writes them.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class GjCGMRecord implements Parcelable, Cloneable {

    /**
     * Shared by every caller of the class; setmGjCGMRecord replaces the reference outright, so
     * code still holding the old object keeps seeing the old values.
     */
    public static GjCGMRecord mGjCGMRecord = new GjCGMRecord();

    public static GjCGMRecord getmGjCGMRecord() {
        return mGjCGMRecord;
    }

    public static void setmGjCGMRecord(GjCGMRecord mGjCGMRecord) {
        GjCGMRecord.mGjCGMRecord = mGjCGMRecord;
    }

    /**
     * Returns a shallow copy made by Object.clone: primitive fields are copied, but mDevice still
     * points to the same BluetoothDevice as the shared instance. Because the class implements
     * Cloneable, the catch branch is not reached, though callers would get null if it were.
     */
    public static GjCGMRecord getGjCGMRecord() {
        try {
            return (GjCGMRecord) mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据记录索引
     */
    public int index;

    /**
     * 数据记录温度
     */
    public float temp;

    /**
     * 数据记录电流
     */
    public long electric;

    /**
     * 数据记录数值
     */
    public float value;

    /**
     * 数据记录状态
     */
    public int status;

    /*
    数据时间
     */
    public long timeMillis;

    public double getNodefine() {
        return nodefine;
    }

    public void setNodefine(double nodefine) {
        this.nodefine = nodefine;
    }

    public double nodefine;
    /**
     * 记录是否是实时数据
     */
    public boolean isRealtime;

    public BluetoothDevice mDevice;

    public int numOfUnreceived;

    public GjCGMRecord(){

    }
    /**
     * Reads fields in the same sequence that writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later read and yields wrong
     * values.
     */
    public GjCGMRecord(Parcel in) {
        index = in.readInt();
        temp = in.readFloat();
        electric = in.readLong();
        value = in.readFloat();
        status = in.readInt();
        timeMillis = in.readLong();
        nodefine = in.readDouble();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isRealtime = in.readByte() != 0;
        // The BluetoothDevice class loader lets the nested parcelable be rebuilt; a null device
        // written by writeParcelable reads back as null.
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        numOfUnreceived = in.readInt();
    }

    /**
     * The Parcelable contract requires this field. The framework calls createFromParcel to rebuild
     * a record and newArray to size arrays of records.
     */
    public static final Creator<GjCGMRecord> CREATOR = new Creator<GjCGMRecord>() {
        @Override
        public GjCGMRecord createFromParcel(Parcel in) {
            return new GjCGMRecord(in);
        }

        @Override
        public GjCGMRecord[] newArray(int size) {
            return new GjCGMRecord[size];
        }
    };

    public static Parcelable.Creator<GjCGMRecord> getCREATOR() {
        return CREATOR;
    }

    public int getIndex() {
        return index;
    }

    public float getTemp() {
        return temp;
    }

    public long getElectric() {
        return electric;
    }

    public void setElectric(long electric) {
        this.electric = electric;
    }

    public float getValue() {
        return value;
    }


    public int getStatus() {
        return status;
    }

    public boolean isRealtime() {
        return isRealtime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }


    public void setValue(float value) {
        this.value = value;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setRealtime(boolean realtime) {
        isRealtime = realtime;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public void setmDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
    }

    public int getNumOfUnreceived() {
        return numOfUnreceived;
    }

    public void setNumOfUnreceived(int numOfUnreceived) {
        this.numOfUnreceived = numOfUnreceived;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        return "GjCGMRecord{" +
                "index=" + index +
                ", temp=" + temp +
                ", electric=" + electric +
                ", value=" + value +
                ", status=" + status +
                ", timeMillis=" + timeMillis +
                ", nodefine=" + nodefine +
                ", isRealtime=" + isRealtime +
                ", mDevice=" + mDevice +
                ", numOfUnreceived=" + numOfUnreceived +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are passed through to the nested device so the same write options apply to it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeFloat(temp);
        dest.writeLong(electric);
        dest.writeFloat(value);
        dest.writeInt(status);
        dest.writeLong(timeMillis);
        dest.writeDouble(nodefine);
        dest.writeByte((byte) (isRealtime ? 1 : 0));
        dest.writeParcelable(mDevice, flags);
        dest.writeInt(numOfUnreceived);
    }
}
