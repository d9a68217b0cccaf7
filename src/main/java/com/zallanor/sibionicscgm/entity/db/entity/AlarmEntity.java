/*
 * Describes one alarm record: an optional numeric id, name, time and event strings, the glucose
 * value involved and an integer error type. AlarmEntityDao maps it to the ALARM_ENTITY table
 * through the all-fields constructor and the setters, and the Parcelable methods carry it between
 * Android components. getInstance hands out clones of a lazily checked static prototype, so each
 * copy starts with every field at its Java default: null id and strings, zero numbers.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlarmEntity implements Parcelable,Cloneable{

   /**
    * Prototype for getInstance; it is assigned when the class loads, before instance() first runs.
    */
   private static AlarmEntity alarmEntity = new AlarmEntity();
   public AlarmEntity(){}
   protected AlarmEntity(Parcel in) {
      // The id is read with readValue, matching writeValue in writeToParcel, so a null id survives
      // the trip; the remaining reads follow the write order exactly.
      id = (Long) in.readValue(Long.class.getClassLoader());
      alarmName = in.readString();
      alarmTime = in.readString();
      alarmEvent = in.readString();
      glucoseValue = in.readFloat();
      errType = in.readInt();
   }

    public static final Creator<AlarmEntity> CREATOR = new Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel in) {
            return new AlarmEntity(in);
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };

    /**
     * Double-checked creation of the prototype, locking on the BloodGlucoseEntity class object.
     */
    private static AlarmEntity instance() {
      if (alarmEntity == null) {
         synchronized (BloodGlucoseEntity.class) {
            if (alarmEntity == null ) {
               alarmEntity = new AlarmEntity() ;
            }
         }
      }
      return alarmEntity ;
   }

   public static AlarmEntity getInstance() {
      try {
         // The clone is a shallow copy, but its fields are immutable Long, String or primitive
         // values, so setters on the copy never reach the prototype.
         return (AlarmEntity) instance().clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
         return new AlarmEntity();
      }
   }

    /**
     * Null until a row is inserted; AlarmEntityDao.updateKeyAfterInsert then stores the SQLite row
     * id here.
     */
    private Long id;

    private String alarmName;
    private String alarmTime;
    private String alarmEvent;
    private float glucoseValue;
    private int errType;
    public Long getId() {
      return this.id;
   }
    public void setId(Long id) {
      this.id = id;
   }

   public String getAlarmName() {
        return alarmName;
    }

   public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

   public String getAlarmTime() {
        return alarmTime;
    }

   public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

   public String getAlarmEvent() {
        return alarmEvent;
    }

   public void setAlarmEvent(String alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

   public float getGlucoseValue() {
        return glucoseValue;
    }

   public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }

    @Override
    public String toString() {
        return "AlarmEntity{" +
                "id=" + id +
                ", alarmName='" + alarmName + '\'' +
                ", alarmTime='" + alarmTime + '\'' +
                ", alarmEvent='" + alarmEvent + '\'' +
                ", glucoseValue=" + glucoseValue +
                ", errType=" + errType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(alarmName);
        dest.writeString(alarmTime);
        dest.writeString(alarmEvent);
        dest.writeFloat(glucoseValue);
        dest.writeInt(errType);
    }

    /**
     * Arguments follow the table's column order; AlarmEntityDao.readEntity calls this with the
     * values at cursor offsets 0 to 5.
     */
    public AlarmEntity(Long id, String alarmName, String alarmTime, String alarmEvent,
            float glucoseValue, int errType) {
        this.id = id;
        this.alarmName = alarmName;
        this.alarmTime = alarmTime;
        this.alarmEvent = alarmEvent;
        this.glucoseValue = glucoseValue;
        this.errType = errType;
    }
}
