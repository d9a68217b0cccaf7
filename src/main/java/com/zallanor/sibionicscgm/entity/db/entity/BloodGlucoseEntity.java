/*
 * Carries one sensor glucose record: row and sequence indexes, phone, address and BLE name
 * strings, temperature, battery, glucose, current and check glucose values, calibration
 * sensitivity and intercept, two timestamps, and upload, finger-stick, warning, trend and
 * error-current flags. Gson annotations set the JSON shape: @SerializedName renames keys and
 * @Expose marks fields for Gson setups that honour it. The same 25 fields pass through an Android
 * Parcel in one fixed order, shared by the Parcel constructor, writeToParcel and the all-fields
 * constructor. getInstance returns a shallow clone of a static prototype made by the no-argument
 * constructor, so copies start with the field defaults declared below.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;

import java.util.Locale;

public final class BloodGlucoseEntity implements Cloneable, Parcelable{

   /**
    * Prototype for getInstance. It shares the class's name, so inside this class the bare name
    * BloodGlucoseEntity in an expression refers to this field, while BloodGlucoseEntity.class
    * still names the type.
    */
   private static BloodGlucoseEntity BloodGlucoseEntity = new BloodGlucoseEntity();
   public BloodGlucoseEntity(){

   }

    /**
     * Reads all 25 values in exactly the order writeToParcel writes them; a mismatch shifts every
     * following value into the wrong field.
     */
    protected BloodGlucoseEntity(Parcel in) {
        // readValue pairs with writeValue, so a null id is preserved.
        id = (Long) in.readValue(Long.class.getClassLoader());
        pmId = in.readLong();
        leftIndex = in.readLong();
        phoneNumber = in.readString();
        macAddress = in.readString();
        bleName = in.readString();
        temperatureValue = in.readFloat();
        batteryLevel = in.readFloat();
        glucoseValue = in.readFloat();
        currentValue = in.readFloat();
        stateValue = in.readInt();
        glucoseCheckValue = in.readFloat();
        processedTimeMills = in.readLong();
        timeMillis = in.readLong();
        sensitivity = in.readString();
        intercept = in.readFloat();
        rightIndex = in.readString();
        upload = in.readInt();
        fingerStickFlag = in.readInt();
        temperatureWarning = in.readInt();
        currentWarning = in.readInt();
        glucoseWarning = in.readInt();
        glucoseTrend = in.readInt();
        // The boolean comes back from a single byte, and any non-zero value reads as true.
        isErrCurrent = in.readByte() != 0;
        globalVar = in.readString();
    }

    public static final Creator<BloodGlucoseEntity> CREATOR = new Creator<BloodGlucoseEntity>() {
        @Override
        public BloodGlucoseEntity createFromParcel(Parcel in) {
            return new BloodGlucoseEntity(in);
        }

        @Override
        public BloodGlucoseEntity[] newArray(int size) {
            return new BloodGlucoseEntity[size];
        }
    };

    /**
     * Boxed so it can be null, unlike the primitive fields; it carries no Gson annotation.
     */
    private Long id;

    /**
     * Written to JSON under the key index rather than pmId.
     */
    @Expose
    @SerializedName("index")
    private long pmId;   //数据offset

    private long leftIndex = 0;   //左序号
    private String phoneNumber;
    @SerializedName("macAddress")
    private String macAddress;
    @Expose
    private String bleName;
    @Expose
    private float temperatureValue;
    @Expose
    private float batteryLevel;
    @Expose
    private float glucoseValue;
    @Expose
    private float currentValue;
    /**
     * The JSON key is spelled stateVale, and JSON produced or read with this class uses that
     * spelling.
     */
    @Expose
    @SerializedName("stateVale")
    private int stateValue;
    @Expose
    private float glucoseCheckValue;
    /**
     * Serialized under the key timeMillis, the same name as the separate timeMillis field below,
     * which has no Gson annotation.
     */
    @Expose
    @SerializedName("timeMillis")
    private long processedTimeMills;   //数据创建时间戳
    private long timeMillis;
    @Expose
    private String sensitivity;  //灵敏度
    @Expose
    private float intercept;     //截距
    /**
     * A String starting at "0", while the matching leftIndex is a long starting at 0.
     */
    private String rightIndex ="0";  //右序号
    /**
     * Starts at -1, a value distinct from both the 1 and 0 states listed.
     */
    private int upload = -1;  //数据上传Status，1为数据已上传，0为数据未上传
    /**
     * Also starts at -1, outside the 0 and 1 values listed.
     */
    private int fingerStickFlag = -1;//0:无指血关联  1:存在指血关联
    @Expose
    private int temperatureWarning = 0; //用于描述当前体温状态 0.正常  1.低体温  2.高体温
    @Expose
    private int currentWarning = 0;     //用于描述当前电流状态 0.正常  1.电流过大
    @Expose
    private int glucoseWarning = 0;

    /**
     * Only the values 0 to 5 are described; the setter accepts any int.
     */
    private int glucoseTrend = 0; //0:初始化，1:平稳，2:缓升，3:缓降,4:快升,5:快降
    private boolean isErrCurrent = false;//处理失效峰
    /**
     * Parceled and set by the full constructor, but not shown by toString.
     */
    private String globalVar;


    public Long getId() {
        return this.id;
   }

    public void setId(Long id) {
        this.id = id;
   }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public float getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    public float getGlucoseCheckValue() {
        return glucoseCheckValue;
    }

    public void setGlucoseCheckValue(float glucoseCheckValue) {
        this.glucoseCheckValue = glucoseCheckValue;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setProcessedTimeMills(long processedTimeMills) {
        this.processedTimeMills = processedTimeMills;
    }

    public long getProcessedTimeMills() {
        return processedTimeMills;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public float getIntercept() {
        return intercept;
    }

    public void setIntercept(float intercept) {
        this.intercept = intercept;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public long getLeftIndex() {
        return leftIndex;
    }

    public void setLeftIndex(long leftIndex) {
        this.leftIndex = leftIndex;
    }

    public String getRightIndex() {
        return rightIndex;
    }

    public void setRightIndex(String rightIndex) {
        this.rightIndex = rightIndex;
    }

    public int getFingerStickFlag() {
        return fingerStickFlag;
    }

    public void setFingerStickFlag(int fingerStickFlag) {
        this.fingerStickFlag = fingerStickFlag;
    }

    public int getTemperatureWarning() {
        return temperatureWarning;
    }

    public void setTemperatureWarning(int temperatureWarning) {
        this.temperatureWarning = temperatureWarning;
    }

    public int getCurrentWarning() {
        return currentWarning;
    }

    public void setCurrentWarning(int currentWarning) {
        this.currentWarning = currentWarning;
    }

    public int getGlucoseWarning() {
        return glucoseWarning;
    }

    public void setGlucoseWarning(int glucoseWarning) {
        this.glucoseWarning = glucoseWarning;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    public int getGlucoseTrend() {
        return glucoseTrend;
    }

    public void setGlucoseTrend(int glucoseTrend) {
        this.glucoseTrend = glucoseTrend;
    }

    /**
     * Getter and setter keep the Is prefix, giving getIsErrCurrent and setIsErrCurrent for the
     * isErrCurrent field.
     */
    public boolean getIsErrCurrent() {
        return isErrCurrent;
    }

    public void setIsErrCurrent(boolean errCurrent) {
        isErrCurrent = errCurrent;
    }

    /**
     * Parameters follow the field declaration order, which is also the order the Parcel methods
     * use.
     */
    public BloodGlucoseEntity(Long id, long pmId, long leftIndex, String phoneNumber, String macAddress, String bleName, float temperatureValue, float batteryLevel, float glucoseValue, float currentValue, int stateValue, float glucoseCheckValue, long processedTimeMills, long timeMillis, String sensitivity, float intercept, String rightIndex, int upload, int fingerStickFlag, int temperatureWarning, int currentWarning, int glucoseWarning, int glucoseTrend, boolean isErrCurrent, String globalVar) {
        this.id = id;
        this.pmId = pmId;
        this.leftIndex = leftIndex;
        this.phoneNumber = phoneNumber;
        this.macAddress = macAddress;
        this.bleName = bleName;
        this.temperatureValue = temperatureValue;
        this.batteryLevel = batteryLevel;
        this.glucoseValue = glucoseValue;
        this.currentValue = currentValue;
        this.stateValue = stateValue;
        this.glucoseCheckValue = glucoseCheckValue;
        this.processedTimeMills = processedTimeMills;
        this.timeMillis = timeMillis;
        this.sensitivity = sensitivity;
        this.intercept = intercept;
        this.rightIndex = rightIndex;
        this.upload = upload;
        this.fingerStickFlag = fingerStickFlag;
        this.temperatureWarning = temperatureWarning;
        this.currentWarning = currentWarning;
        this.glucoseWarning = glucoseWarning;
        this.glucoseTrend = glucoseTrend;
        this.isErrCurrent = isErrCurrent;
        this.globalVar = globalVar;
    }

    private static BloodGlucoseEntity instance() {
      // Checks the field, then checks again while holding the class lock, before creating the
      // prototype.
      if (BloodGlucoseEntity == null) {
         synchronized (BloodGlucoseEntity.class) {
            if (BloodGlucoseEntity == null ) {
               BloodGlucoseEntity = new BloodGlucoseEntity() ;
            }
         }
      }
      return BloodGlucoseEntity ;
   }

    public static BloodGlucoseEntity getInstance() {
        try {
            // Shallow copy: primitives are duplicated, and the Long and String references point to
            // immutable objects, so setters on the copy leave the prototype unchanged.
            return instance().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Reached only if cloning is refused, which the Cloneable declaration rules out; the
            // result matches a fresh prototype.
            return new BloodGlucoseEntity();
        }
    }

    @Override
    protected BloodGlucoseEntity clone() throws CloneNotSupportedException {
        return (BloodGlucoseEntity) super.clone();
    }

    @Override
    public String toString() {
        // Lists only selected fields, separated by tabs. Both glucose values are formatted with
        // one decimal in Locale.ENGLISH, so 6.36f prints as 6.4 with a dot whatever the device
        // locale.
        StringBuffer buffer = new StringBuffer();
        buffer.append("bleName=" + bleName + "\t")
            .append("index=" + pmId + "\t")
              .append("rightIndex=" + rightIndex + "\t")
            .append("date=" + DateUtil.timestampToDateYYMMDD_HHMM1(processedTimeMills) + "\t")
            .append("glucose=" + String.format(Locale.ENGLISH, "%.1f", this.glucoseValue) + "\t")
            .append("bg=" + String.format(Locale.ENGLISH, "%.1f", this.glucoseCheckValue) + "\t")
              .append("glucoseWarning="+this.glucoseWarning);
         return buffer.toString();
    }

    public String getGlobalVar() {
        return globalVar;
    }

    public void setGlobalVar(String globalVar) {
        this.globalVar = globalVar;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the Parcel constructor reads back.
        dest.writeValue(id);
        dest.writeLong(pmId);
        dest.writeLong(leftIndex);
        dest.writeString(phoneNumber);
        dest.writeString(macAddress);
        dest.writeString(bleName);
        dest.writeFloat(temperatureValue);
        dest.writeFloat(batteryLevel);
        dest.writeFloat(glucoseValue);
        dest.writeFloat(currentValue);
        dest.writeInt(stateValue);
        dest.writeFloat(glucoseCheckValue);
        dest.writeLong(processedTimeMills);
        dest.writeLong(timeMillis);
        dest.writeString(sensitivity);
        dest.writeFloat(intercept);
        dest.writeString(rightIndex);
        dest.writeInt(upload);
        dest.writeInt(fingerStickFlag);
        dest.writeInt(temperatureWarning);
        dest.writeInt(currentWarning);
        dest.writeInt(glucoseWarning);
        dest.writeInt(glucoseTrend);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isErrCurrent ? 1 : 0));
        dest.writeString(globalVar);
    }
}
