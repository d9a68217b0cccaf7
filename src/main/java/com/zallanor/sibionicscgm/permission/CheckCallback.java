/*
 * Permission-check callback: subclasses must implement full grant; denial handling defaults to
 * no-op.
 */
package com.zallanor.sibionicscgm.permission;

import java.util.List;

public abstract class CheckCallback {
    public abstract void onAllGranted();
    public void onDenied(List<String> granted, List<String> deniedForever) {
    }
}
