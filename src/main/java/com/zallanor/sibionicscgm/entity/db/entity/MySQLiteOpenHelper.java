package com.zallanor.sibionicscgm.entity.db.entity;

import android.content.Context;

/**
 * Opens the app database. DaoMaster.OpenHelper.onCreate creates every table on first open, so a
 * fresh install has them before createAllTable is ever called.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }
}
