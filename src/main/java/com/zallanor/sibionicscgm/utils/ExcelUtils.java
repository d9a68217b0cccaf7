/*
 * Exports stored glucose records from the database into a multi-sheet .xls workbook using the JXL
 * library, with one sheet per table name. exportExcel deletes the previous file and has initExcel
 * build a workbook holding only header rows. It then, for each table, reads rows through
 * getRecordData and reopens the file with writeObjListToExcel to fill the matching sheet. The
 * static cell formats built by format() are shared state, so initExcel must run before any rows
 * are written. Progress and results go out as ExportData events on EventBus, and excelExport is
 * the UI entry that gates everything behind a password dialog and a storage permission request.
 */
package com.zallanor.sibionicscgm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sibionicscgm.entity.ExportData;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.permission.CheckCallback;
import com.zallanor.sibionicscgm.permission.PermissionManager;
import com.zallanor.sibionicscgm.service.SaveFileService;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.widget.EditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.greenrobot.eventbus.EventBus;

public class ExcelUtils {

    /**
     * These formats stay null until format() runs, which happens only inside initExcel;
     * writeObjListToExcel reuses arial12format from that earlier call.
     */
    private static WritableFont arial14font = null;
    private static WritableCellFormat arial14format = null;
    private static WritableFont arial10font = null;
    private static WritableCellFormat arial10format = null;
    private static WritableFont arial12font = null;
    private static WritableCellFormat arial12format = null;
    private final static String GBK_ENCODING = "GBK";
    private final static String UTF8_ENCODING = "UTF-8";
    /**
     * Fixed output path, so every export replaces the same file.
     */
    public static final String FILE_PATH = FileUtils.ROOT_PATH + File.separator + "SiSensingCGM-207-01.02.00.23release.xls";

    /**
     * Builds three styles: a bold 14-point title, a bold 10-point header on a 25% grey background,
     * and a plain 10-point body style, all centred with thin borders. If a WriteException stops it
     * partway, the remaining fields keep their previous values, which are null on the first call.
     */
    private static void format() {
        try {
            //标题格式
            arial14font = new WritableFont(WritableFont.ARIAL,14,WritableFont.BOLD);//字体为arial，字体大小为14，加粗
            arial14font.setColour(Colour.LIGHT_BLUE);//颜色为淡蓝色
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);//水平居中
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);//边框：所有边框
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);//淡黄色

            //表头样式
            arial10font = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);//水平居中
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);//边框：所有边框：边框外细内细
            arial10format.setBackground(Colour.GRAY_25);//灰25%

            //常规格式
            arial12font= new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD);
            arial12format=new WritableCellFormat(arial12font);

            arial12format.setAlignment(Alignment.CENTRE);//水平居中
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as exportExcel; it only forwards the call.
     */
    public static void saveTxtXls2File(List<String> tableNameList) {
        exportExcel(tableNameList);
    }

    public static void exportExcel(List<String> tableNameList) {
        // A null or empty list returns before the old file is touched.
        if (tableNameList == null || tableNameList.isEmpty()) return;
        String filePath = FILE_PATH;
        File file = new File(filePath);
        //若存在则先删除文件
        if (file.exists()) {
            file.delete();
        }
        // Makes sure the export directory on external storage exists before the workbook is
        // created.
        File pathFile = new File(FileUtils.getSDPath() + "/SiSensingCGM");
        FileUtils.makeDir(pathFile);

        initExcel(tableNameList);
        try {
            // Waits 500 ms after the header workbook is written and before the per-sheet writes
            // reopen it.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = tableNameList.size();
        // Index i pairs the i-th table name with sheet i, in the order initExcel created the
        // sheets. The total size is passed along so that only the last call posts the success
        // event.
        for (int i = 0; i < size; i++) {
            writeObjListToExcel(getRecordData(tableNameList.get(i)), size, i, filePath);
        }
    }

    /**
     * Writes a workbook with one sheet per table name, each holding a styled header row, and
     * closes it so later calls can reopen the file for reading.
     */
    public static void initExcel(List<String> tableNameList) {
        format();
        WritableWorkbook workbook = null;
        try {
            // 16 headers, in the same order as the 16 values getRecordData adds to each row.
            String[] title = {"索引值", "手机号码", "蓝牙名称", "设备MAC地址", "电流值", "血糖值", "指血值", "温度值", "电量值",
                    "状态值", "时间戳", "灵敏度","截距","温度报警","电流报警","血糖报警"};


            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.createNewFile();
                file.setWritable(true, false);
            }
            workbook = Workbook.createWorkbook(file);
            workbook.setProtected(false);
            for(int i= 0;i<tableNameList.size();i++){
                String bleName = tableNameList.get(i);
                WritableSheet sheet = workbook.createSheet(bleName + "-207-01.02.00.23release", i);

                // 创建标题及行高
                sheet.addCell(new Label(0, 0, bleName, arial14format));
                for (int col = 0; col < title.length; col++) {
                    sheet.addCell(new Label(col, 0, title[col], arial10format));
                    // Column width is measured in characters: the header length plus 3. For
                    // example, a 4-character header gives a width of 7. Data rows reset these
                    // widths later.
                    sheet.setColumnView(col, title[col].length()+3);
                }

                // JXL row heights are given in twentieths of a point, so 340 is 17 pt.
                sheet.setRowView(0, 340);
            }


            // Nothing reaches the file until write(); the finally block closes the workbook even
            // when building it failed.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * JXL cannot edit a file in place. This method opens the existing workbook read-only, creates
     * a writable copy over the same file, and fills the sheet at sheetIndex from row 1, below the
     * header. A null or empty list writes nothing and posts no event at all.
     */
    public static <T> void writeObjListToExcel(List<T> objList, int sheetTotal, int sheetIndex, String fileName) {
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            File file = new File(fileName);
            Workbook workbook = null;
            try {
                // 获取Excel文件对象
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                workbook = Workbook.getWorkbook(file);
                writebook = Workbook.createWorkbook(file, workbook, setEncode);// 关联
                // 工作表
                WritableSheet sheet = writebook.getSheet(sheetIndex);

                // 向工作表中填充数据
                for (int n = 0; n < objList.size(); n++) {
                    // Each element must be an ArrayList<String>. Anything else throws
                    // ClassCastException, which the catch below reports as EXPORT_FAIL.
                    ArrayList<String> valueObj = (ArrayList<String>) objList.get(n);
                    for (int i = 0; i < valueObj.size(); i++) {
                        sheet.addCell(new Label(i, n + 1, valueObj.get(i), arial12format));
                        // Short values get extra padding. A 4-character value gives a width of 12,
                        // and a 16-character value gives 21. Each row resets the widths, so the
                        // last row decides the final width of every column.
                        if(valueObj.get(i).length() <= 5) {
                            sheet.setColumnView(i, valueObj.get(i).length() + 8);
                        }else {
                            sheet.setColumnView(i, valueObj.get(i).length() + 5);
                        }
                    }
                    // 350 twentieths of a point makes each data row 17.5 pt tall.
                    sheet.setRowView(n+1, 350);
                }

                writebook.write();      // 重新写入文件

                //导出完成
                if (sheetIndex == sheetTotal-1) {
                    EventBus.getDefault().post(new ExportData("EXPORT_SUCCESS", "导出到手机存储中文件夹Record成功"));
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new ExportData("EXPORT_FAIL", e.getMessage()));
                e.printStackTrace();
            } finally {
                // Posted on every non-empty call, whether it succeeded or failed, so listeners
                // receive one EXPORT_COMPLETE per filled sheet.
                EventBus.getDefault().post(new ExportData("EXPORT_COMPLETE", "已完成"));
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The read-only source workbook is closed after the writable copy has been written
                // and closed.
                if (workbook != null) {
                    workbook.close();
                }

            }
        }

    }

    /**
     * First calls updateFingerAndBlood, then sleeps 30 ms plus the value it returned before
     * querying the rows. For example, a return of 200 gives a 230 ms pause. Null entries are
     * skipped, and each remaining record becomes 16 strings in header order.
     */
    private static ArrayList<ArrayList<String>> getRecordData(String tableName) {
        long needWaitTimes = DBManager.getInstance().updateFingerAndBlood(tableName);

        long waitTime = 30 + needWaitTimes;
        try {
            Thread.sleep(waitTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        List<BloodGlucoseEntity> list = DBManager.getInstance().queryAllGlucoseData(tableName);
        ArrayList<ArrayList<String>> contents = new ArrayList<>();


        for(int i = 0; i<list.size(); i++){
            BloodGlucoseEntity glucoseEntity = list.get(i);
            if(glucoseEntity != null){
                ArrayList<String> list1 = new ArrayList<>();
                long pmId =glucoseEntity.getPmId();
                // Concatenating with an empty string turns the long id into its decimal text.
                list1.add(""+ pmId);
                list1.add(glucoseEntity.getPhoneNumber());
                list1.add(glucoseEntity.getBleName());
                list1.add(glucoseEntity.getMacAddress());
                list1.add(String.valueOf(glucoseEntity.getCurrentValue()));
                list1.add(String.valueOf(glucoseEntity.getGlucoseValue()));
                list1.add(String.valueOf(glucoseEntity.getGlucoseCheckValue()));
                list1.add(String.valueOf(glucoseEntity.getTemperatureValue()));
                list1.add(String.valueOf(glucoseEntity.getBatteryLevel()));

                list1.add(String.valueOf(glucoseEntity.getStateValue()));
                // The processed time is formatted by DateUtil rather than written as a raw number.
                list1.add(DateUtil.timestampToDateYYMMDD_HHMM(glucoseEntity.getProcessedTimeMills()));
                list1.add(String.valueOf(glucoseEntity.getSensitivity()));
                list1.add(String.valueOf(glucoseEntity.getIntercept()));


                // Code 1 maps to "too low" and 2 to "too high"; any other value leaves the cell
                // blank.
                String temperatureWarning = glucoseEntity.getTemperatureWarning() == 1 ? "过低": (glucoseEntity.getTemperatureWarning()==2?"过高":"");
                list1.add(temperatureWarning);

                // Either current-warning code, 1 or 2, is written as "abnormal"; other codes leave
                // the cell blank.
                String currentWarning = (glucoseEntity.getCurrentWarning()==1 || glucoseEntity.getCurrentWarning()==2)?"异常":"";
                list1.add(currentWarning);

                // Same mapping as the temperature warning: 1 means too low, 2 means too high,
                // anything else is blank.
                String glucoseWarning  = glucoseEntity.getGlucoseWarning()==1 ? "过低": (glucoseEntity.getGlucoseWarning()==2?"过高":"");
                list1.add(glucoseWarning);

                contents.add(list1);
            }
        }
        return contents;
    }

    private static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    private static void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }


    /**
     * Requests both storage permissions. Only onAllGranted is handled, so a denial does nothing
     * here. Once granted, it passes the table names as a String[] extra under "TAB_NAME" to
     * SaveFileService and shows a loading prompt; if there are no tables, it shows a toast
     * instead.
     */
    private static void dataExport(Activity activity, PromptDialog promptDialog) {

        PermissionManager.with(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new CheckCallback() {
                    @Override
                    public void onAllGranted() {
                        List<String> tableNameList = DBManager.getInstance().queryBleName();
                        if (tableNameList != null && !tableNameList.isEmpty()) {
                            promptDialog.showLoading("数据导出中...");
                            Intent saveFileIntent = new Intent(activity, SaveFileService.class);
                            String[] s = new String[tableNameList.size()];
                            tableNameList.toArray(s);
                            saveFileIntent.putExtra("TAB_NAME", s);
                            activity.startService(saveFileIntent);
                        } else {
                            Toast.makeText(activity, "当前暂无数据可导出，请先连接传感器使用一段时间!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows a text dialog; the export runs only when the confirm button is pressed with matching
     * input.
     */
    public static void excelExport(Activity activity, PromptDialog promptDialog) {
        EditDialog dialog = new EditDialog(activity).setTitle("请输入数据导出密码").setHintContent("输入密码");
        dialog.setOnCloseListener((dialog1, content, btn) -> {
            if (btn){
                if (content.equals("dccgmsj0")) {
                    dataExport(activity, promptDialog);
                } else {
                    // On empty or wrong input this returns before dismiss(), so the dialog stays
                    // open for another try. Pressing cancel skips this branch and just closes the
                    // dialog.
                    Toast.makeText(activity,content.isEmpty() ? "请输入导出密码!" : "密码错误!",Toast.LENGTH_LONG).show();
                    return;
                }
            }
            dialog1.dismiss();
        });
        dialog.show();
    }

}
