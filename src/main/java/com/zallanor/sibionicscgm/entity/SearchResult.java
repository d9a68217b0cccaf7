/*
 * Pairs a tag string with a CGM name as a plain mutable object; it is neither Parcelable nor
 * Serializable, so it cannot go into an Intent extra as is.
 */
package com.zallanor.sibionicscgm.entity;

public class SearchResult {
    private String tag;
    private String cgmName;

    public SearchResult(String tag, String cgmName) {
        this.tag = tag;
        this.cgmName = cgmName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCgmName() {
        return cgmName;
    }

    public void setCgmName(String cgmName) {
        this.cgmName = cgmName;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "tag='" + tag + '\'' +
                ", cgmName='" + cgmName + '\'' +
                '}';
    }
}
