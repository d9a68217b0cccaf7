/*
 * Runs one-time setup when the process starts and keeps a single static AlgorithmContext that
 * screens fetch or replace.
 */
package com.zallanor.sibionicscgm.application;

import android.app.Application;

import com.algorithm.v1_1_0.AlgorithmContext;
import com.blankj.utilcode.util.Utils;
import com.zallanor.sibionicscgm.utils.utils.Tools;

/**
 * 初始化配置、数据库与工具库，并持有当前传感器的算法上下文。
 */
public class SibApplication extends Application {

    /**
     * Shared by the whole process through static access and not tied to any activity lifecycle.
     */
    private static AlgorithmContext algorithmContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Tools.setConfigInfo(this, true, false);
        Utils.init(this);
    }

    //释放后(置为 null)再取时重新创建
    public static AlgorithmContext getAlgorithmContext() {
        if (algorithmContext == null) {
            algorithmContext = new AlgorithmContext();
        }
        return algorithmContext;
    }

    public static void setAlgorithmContext(AlgorithmContext context) {
        algorithmContext = context;
    }
}
