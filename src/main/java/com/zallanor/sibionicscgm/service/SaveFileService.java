/*
 * Runs each export intent one at a time on IntentService's single worker thread. It passes the
 * "TAB_NAME" string array to ExcelUtils as a list and stops itself once its queue is empty.
 */
package com.zallanor.sibionicscgm.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zallanor.sibionicscgm.utils.ExcelUtils;

import java.util.Arrays;

/**
 * 在工作线程中把 "TAB_NAME" 中各传感器的数据导出为 Excel，完成后自行停止
 */
public class SaveFileService extends IntentService {

    public SaveFileService() {
        super("SaveFileService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        ExcelUtils.saveTxtXls2File(Arrays.asList(intent.getStringArrayExtra("TAB_NAME")));
    }
}
