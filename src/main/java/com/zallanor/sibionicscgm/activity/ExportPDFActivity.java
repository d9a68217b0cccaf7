/*
 * Shows one glucose line chart per recorded day for the paired sensor and, on request, writes a
 * multi-section A4 PDF report and opens a share for it. Daily lists are read from DBManager on an
 * IO thread and handed to the RecyclerView on the main thread. Export runs on a plain worker
 * thread and reports start, success and failure through a main-thread Handler that drives the
 * progress dialog. The fonts, colors and dialog built in init are shared by every export, and the
 * device name from settingManager keys every query, image and file name.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eitte.promptdialoglibrary.PromptButton;
import com.eitte.promptdialoglibrary.PromptButtonListener;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.LineChartAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.DailyWaveBean;
import com.zallanor.sibionicscgm.entity.GlucoseIndex;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.PDFUtil;
import com.zallanor.sibionicscgm.utils.PdfUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SpUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 多天血糖数据导出PDF文件
 */

public class ExportPDFActivity extends BaseActivity {
    /**
     * Holds one chart row per recorded day; it gets linechartAdapter only after every day has been
     * loaded.
     */
    @BindView(R.id.rv_main)
    RecyclerView mRvMain;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_tab_et)
    TextView tvTabEt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LineChartAdapter linechartAdapter;
    /**
     * One inner list per date, in the order of qDateList; the same list object goes to the adapter
     * constructor and is filled later in onNext.
     */
    private List<List<BloodGlucoseEntity>> lists = new ArrayList<>();
    /**
     * Kept so onDestroy can dispose the load subscription while days are still being read.
     */
    private Disposable loadDisposable;

    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * initView runs first so the screen and the data load start even if the later steps fail; if
     * initProgress or initFont throws, the exception is only printed and myDialog or the fonts
     * stay unset.
     */
    protected void init() {
        initView();
        try {
            initProgress();
            initFont();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTabEt.setVisibility(View.VISIBLE);
        tvTitle.setText("单天血糖数据");
        tvLoginBack.setOnClickListener(v -> finish());
        // The right-hand title-bar text starts the PDF export.
        tvTabEt.setOnClickListener(v -> initCGMPdf());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRvMain.setHasFixedSize(true);
        mRvMain.setNestedScrollingEnabled(false);
        mRvMain.setLayoutManager(mLayoutManager);
        mRvMain.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Built now over the still-empty lists, but attached to mRvMain only in onComplete.
        linechartAdapter = new LineChartAdapter(this, lists);

        // The device name keys the DB queries here and the report file name and image keys later.
        String mac = settingManager.getBleName();
        List<QDate> qDateList = DBManager.getInstance().queryAllDate(mac);
        // With fewer than five recorded dates, or no list at all, a warning is shown whose only
        // button closes the activity, and loading is never started; for example, four dates stop
        // here.
        if (qDateList == null || qDateList.size() < 5) {
            promptDialog.showWarnAlert("使用天数不足5天，暂无法生存报告。", new PromptButton("知道了", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    finish();
                }
            }));
            return;
        }

        loadLineChartAdapter(mac, qDateList);
    }

    /**
     * Emits one day's readings per date on an IO thread and collects them on the main thread, then
     * attaches the adapter and shows a hint once every date has been emitted.
     */
    private void loadLineChartAdapter(final String mac, final List<QDate> qDateList) {
        // Emptied first so a repeated load does not append the same days twice.
        lists.clear();
        promptDialog.showLoading("加载中...");
        Observable.create((ObservableOnSubscribe<List<BloodGlucoseEntity>>) observableEmitter -> {
            for (int i = 0; i < qDateList.size(); i++) {
                QDate qDate = qDateList.get(i);
                // The stored date plus midnight gives the day's start timestamp, which is the day
                // key for queryGlucoseByDay.
                long hisDayTime = DateUtil.dateToTimestamp(qDate.getDate() + " 00:00:00");
                List<BloodGlucoseEntity> lineChartList = DBManager.getInstance().queryGlucoseByDay(mac, hisDayTime);
                observableEmitter.onNext(lineChartList);
            }
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<BloodGlucoseEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadDisposable = d;

            }

            @Override
            public void onNext(List<BloodGlucoseEntity> object) {
                // Runs on the main thread because of observeOn, so lists is only mutated there.
                lists.add(object);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Attached only after onComplete so the adapter sees every day at once.
                mRvMain.setAdapter(linechartAdapter);
                promptDialog.showInfo("加载完成");
                showCommonDialog("温馨提示", "需要浏览完当前所有图表才可导出报告。如果依旧导出失败，请联系客服。");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the IO emission if the activity is left before loading finishes.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Unbinder bind = ButterKnife.bind(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Modal progress dialog built in initProgress; it is shown and dismissed only from the
     * handler.
     */
    private ProgressDialog myDialog;
    /**
     * Created with the activity on the main thread, so messages sent from the export thread are
     * handled on the UI thread where dialogs and toasts may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Shown only when not already visible, so repeated taps do not stack calls to
                // show.
                case PDF_SAVE_START:
                    if (myDialog != null && !myDialog.isShowing()) {
                        myDialog.show();
                    }
                    break;
                case PDF_SAVE_RESULT:
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    Toast.makeText(ExportPDFActivity.this, "导出成功！", Toast.LENGTH_SHORT).show();
                    final String mac = settingManager.getBleName();
                    // Rebuilds the same path exportOnce wrote to; the two expressions must stay
                    // identical or the share points at a different file.
                    File targetFile = new File(FileUtils.ROOT_PATH + File.separator + "PDF_" + mac + ".pdf");
                    FileUtils.shareFile(ExportPDFActivity.this, targetFile);
                    break;
                case PDF_SAVE_ERROR:
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    Toast.makeText(ExportPDFActivity.this, "导出失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    /**
     * Message codes: start, success and failure of one export.
     */
    private static final int PDF_SAVE_START = 1;
    private static final int PDF_SAVE_RESULT = 2;
    private static final int PDF_SAVE_ERROR = 3;

    /**
     * Posts the start message before the thread begins so the dialog appears at once; each tap
     * starts a new thread writing the same file.
     */
    private void initCGMPdf() {
        handler.sendEmptyMessage(PDF_SAVE_START);
        //异步生成PDF操作
        new Thread(new Runnable() {
            // Creates the document, binds a PdfWriter to a stream, fills it through exportPDF,
            // closes it, and reports the outcome; the finally block only closes what is still
            // open.
            void exportOnce() {
                Document document = null;
                FileOutputStream fos = null;
                try {
                    // Makes sure the directory named by PdfUtils.FILE_DIR exists before writing.
                    File f = new File(PdfUtils.FILE_DIR);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    final String mac = settingManager.getBleName();
                    // One file per device name, overwritten on each export.
                    final String path = FileUtils.ROOT_PATH + File.separator + "PDF_" + mac + ".pdf";
                    document = new Document(PageSize.A4);//构造函数，默认
                    fos = new FileOutputStream(path);// 创建文件输出流用于写入
                    // The writer must be bound to the document before exportPDF calls
                    // document.open, or nothing is written to the stream.
                    PdfWriter writer = PdfWriter.getInstance(document, fos);//得到PdfWriter
                    exportPDF(document, writer);
                    // The document is closed before the stream so iText can finish writing the
                    // file; only then is success reported.
                    document.close();
                    fos.flush();
                    fos.close();
                    handler.sendEmptyMessage(PDF_SAVE_RESULT);
                } catch (Exception ex) {
                    LogUtil.e("ex-->" + ex.getMessage());
                    handler.sendEmptyMessage(PDF_SAVE_ERROR);
                } finally {
                    // On success the document is already closed and isOpen is false, so this only
                    // acts after a failure part-way through.
                    if (document != null && document.isOpen()) {
                        try {
                            document.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            public void run() {
                exportOnce();
            }
        }).start();
    }

    /**
     * Writes seven numbered sections in order, each opened by a rule and a heading; data comes
     * from settingManager, SpUtil, DBManager and PDFUtil.
     */
    private void exportPDF(Document document, PdfWriter writer) throws DocumentException, IOException {
        document.open();
        // FontChinese16 is shared and left blue by the last heading of the previous export, so it
        // is reset to dark gray first.
        FontChinese16.setColor(BaseColor.DARK_GRAY);
        PDFUtil.setTitle(document, "动态血糖报告", FontChinese24);
        PDFUtil.drawHorizontalLine(document);

        /********************1.个人信息********************/
        PDFUtil.setItem(document, 35f, FontChinese24, "1.个人信息");
        // BMI is weight over height in meters squared, rounded to one decimal; for example 70 kg
        // and 175 cm give 70 / 1.75 / 1.75 = 22.857, printed as 22.9.
        float weight = settingManager.getWeightKg();
        float height = settingManager.getHeightCm();
        float meter_h = height / 100f;//身高（米）
        final String mac = settingManager.getBleName();

        // The first and last stored readings give the monitoring period as two month-day strings.
        BloodGlucoseEntity firstGlucose = DBManager.getInstance().queryFirstGlucoseData(mac, true);
        BloodGlucoseEntity lastGlucose = DBManager.getInstance().queryLastGlucoseData(mac);
        String firstDate = DateUtil.timestampToDateMMDD(firstGlucose.getProcessedTimeMills());
        String lastDate = DateUtil.timestampToDateMMDD(lastGlucose.getProcessedTimeMills());

        // Any gender value other than "MALE" is printed as female.
        String[] infos = {
                "手机号: " + settingManager.getPhoneNumber(),
                "性别: " + (settingManager.getGender().equals("MALE") ? "男" : "女"),
                "年龄(岁): " + settingManager.getAge(),
                "身高(cm): " + height,
                "体重(kg): " + weight,
                "BMI: " + Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", weight / meter_h / meter_h)),
                "用户类型: " + settingManager.getDrType(),
                "病程: " + settingManager.getCourseOfDisease(),
                "监测期: " + firstDate + "-" + lastDate,
        };
        PDFUtil.setUserInfo(document, infos, FontChinese12);

        /********************2.AGP动态葡萄糖图谱********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 35f, FontChinese24, "2.AGP动态葡萄糖图谱");
        //加载AGP图片
        String agpImgPath = "AGP_" + mac;
        // The AGP curve is embedded by an image key made from the device name.
        PDFUtil.setCurveImage(document, agpImgPath);
        //加载AGP Table表格(6个指标)
        float glucoseExposeValue = SpUtil.getInstance().getGlucoseExposeValue();
        float waveFourDigitValue = SpUtil.getInstance().getWaveFourDigitValue();
        float tenthDigitValue = SpUtil.getInstance().getTenthDigitValue();
        float stabilityCM = SpUtil.getInstance().getStabilityCM();
        float lowRiskValue = SpUtil.getInstance().getLowRiskValue();
        float highRiskValue = SpUtil.getInstance().getHighRiskValue();
        float data6[] = new float[]{
                glucoseExposeValue,
                waveFourDigitValue,
                tenthDigitValue,
                stabilityCM,
                lowRiskValue * 100,
                highRiskValue * 100
        };
        // The array order is the order the values are handed to setAGPTable.
        PDFUtil.setAGPTable(document, data6, backgroundColor, borderColor, FontChinese10);
        //临床意义
        String llMeaning = "临床意义\n" +
                "血糖暴露量:反映平均血糖和血糖波动。\n" +
                "波动四分位:反映了由于饮食、运动和压力等行为而导致的血糖波动。\n" +
                "波动十分位:反映了由于饮食、运动和压力等行为而导致的血糖波动。\n" +
                "稳定性CM:反映了平均血糖变化率，日内血糖波动幅度。\n" +
                "低/高血糖风险:反映了高低血糖风险及血糖波动，建议血糖目标范围:3.9-10mmol/L。";
        PDFUtil.setClinic(document, llMeaning, backgroundColor, borderColor, FontChinese12);

        /********************3.多日血糖叠加********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 35f, FontChinese24, "3.多日血糖叠加曲线");
        //多日叠加图片
        String multiDayPath = "MultiDay_" + mac;
        PDFUtil.setCurveImage(document, multiDayPath);
        //多日叠加Table表格(MBG、血糖达标率、高于目标血糖、低于目标血糖)
        float highGlucose = settingManager.getDefaultHigh();
        float lowGlucose = settingManager.getDefaultLow();
        // Mean glucose and the in-range, above and below rates are computed by DBManager against
        // the user's high and low thresholds, then passed through Tools helpers before going into
        // the four-value table.
        final float MBG = DBManager.getInstance().getMBG(mac);
        final double gReachRate = DBManager.getInstance().getReachRate(highGlucose, lowGlucose, mac);
        final double gGreaterRate = DBManager.getInstance().getGreaterRate(highGlucose, mac);
        final double gLowRate = DBManager.getInstance().getLowerRate(lowGlucose, mac);
        float data4[] = new float[]{
                Tools.get2Point(MBG),
                Tools.get2PointPercent(gReachRate),
                Tools.get2PointPercent(gGreaterRate),
                Tools.get2PointPercent(gLowRate)
        };
        PDFUtil.setMultiDayTable(document, data4, backgroundColor, borderColor, FontChinese11);
        //临床意义
        String mdoMeaning = "建议血糖目标范围：3.9-10mmol/L。\n" +
                "平均血糖MBG：统计期间监测到的所有血糖数据的平均值，参考范围：健康人均值为6.6mmol/L。\n" +
                "血糖达标率：血糖在目标范围内的百分比。\n" +
                "高于目标血糖百分比：血糖高于目标范围的时间占比。\n" +
                "低于目标血糖百分比：血糖低于目标范围的时间占比。";
        PDFUtil.setClinic(document, mdoMeaning, backgroundColor, borderColor, FontChinese12);
        /********************4.三餐血糖********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 25f, FontChinese24, "4.三餐血糖");
        PDFUtil.setThreeMealsImageTable(document, backgroundColor, borderColor, FontChinese16);
        //日均各类指标 table(表格)
        FontChinese16.setColor(new BaseColor(46, 116, 181));
        PDFUtil.setParagraph(document, "三餐各项指标(mmol/L)", FontChinese16, 0f);
        FontChinese16.setColor(BaseColor.DARK_GRAY);
        /******************table********************/
        final List<GlucoseIndex> threeMealsList1 = new ArrayList<>();//日均各类指标 table(表格)
        final List<GlucoseIndex> threeMealsList2 = new ArrayList<>();//每日平均血糖 table(表格)
        final List<GlucoseIndex> threeMealsPieList = new ArrayList<>();
        final List<DailyWaveBean> listDate = new ArrayList<>();
        // The dates are queried again here, so the report covers the dates stored at export time,
        // not those loaded into the list.
        final List<QDate> qDateList = DBManager.getInstance().queryAllDate(mac);
        final boolean CGMMustRemove = settingManager.isCGMMustRemove();
        // PDFUtil keeps the previous day's readings as state; starting with an empty list means
        // the first day has nothing to compare against.
        PDFUtil.setLastDataList(new ArrayList<>());//首日无前一天
        // Builds four rows per date for the meal table, the night table, the daily summary table
        // and the daily chart table.
        for (int i = 0; i < qDateList.size(); i++) {
            QDate qDate = qDateList.get(i);
            long hisDayTime = DateUtil.dateToTimestamp(qDate.getDate() + " 00:00:00");

            final String monthAndDay = DateUtil.getEMMDD(hisDayTime);
            final String year = DateUtil.getYMD(hisDayTime);

            //计算每日平均血糖
            float a = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.BEFORE_BREAKFAST, hisDayTime);
            // Each call returns the mean glucose for one meal slot of this day, and CGMMustRemove
            // is passed through to every call.
            float b = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.AFTER_BREAKFAST, hisDayTime);
            float c = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.BEFORE_LUNCH, hisDayTime);
            float d = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.AFTER_LUNCH, hisDayTime);
            float e = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.BEFORE_DINNER, hisDayTime);
            float f = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.AFTER_DINNER, hisDayTime);
            // Daily meal row: the day label plus six before and after meal means, stored as
            // strings.
            GlucoseIndex glucoseIndex1 = GlucoseIndex.getInstance();
            glucoseIndex1.setName(monthAndDay);
            glucoseIndex1.setBreakfastBefore(String.valueOf(a));
            glucoseIndex1.setBreakfastAfter(String.valueOf(b));
            glucoseIndex1.setLunchBefore(String.valueOf(c));
            glucoseIndex1.setLunchAfter(String.valueOf(d));
            glucoseIndex1.setDinnerBefore(String.valueOf(e));
            glucoseIndex1.setDinnerAfter(String.valueOf(f));
            threeMealsList1.add(glucoseIndex1);

            //这里只收集夜间血糖：睡前、睡后
            float g = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.BEFORE_SLEEP, hisDayTime);
            float h = DBManager.getInstance().getMbgByMealTypeForDay(mac, CGMMustRemove, DBManager.MealType.AFTER_SLEEP, hisDayTime);
            // Night row reuses the breakfast fields for before-sleep and after-sleep means;
            // setNight(true) marks it as a night row.
            GlucoseIndex glucoseIndex2 = GlucoseIndex.getInstance();
            glucoseIndex2.setName(monthAndDay);
            glucoseIndex2.setBreakfastBefore(String.valueOf(g));
            glucoseIndex2.setBreakfastAfter(String.valueOf(h));
            glucoseIndex2.setNight(true);
            threeMealsList2.add(glucoseIndex2);

            // This day's readings feed the counts, then calcThreeIndex, and only afterwards become
            // the stored previous-day list; reversing those last two calls would compare each day
            // with itself.
            List<BloodGlucoseEntity> glucoseListDay = DBManager.getInstance().queryGlucoseByDay(mac, hisDayTime);
            int highGlucoseCount = DBManager.getInstance().getGreaterCount(highGlucose, mac, hisDayTime);
            int lowGlucoseCount = DBManager.getInstance().getLowerCount(lowGlucose, mac, hisDayTime);
            // Normal readings are what remain after high and low; total is a float so the
            // divisions below are not integer divisions. Example: 288 readings with 20 high and 8
            // low give 260 normal, printed as 90.3, 6.9 and 2.8.
            int normalGlucoseCount = glucoseListDay.size() - highGlucoseCount - lowGlucoseCount;
            float total = glucoseListDay.size();
            LogUtil.e("highCount:" + highGlucoseCount + "  lowCount:" + lowGlucoseCount + "  normalCount" + normalGlucoseCount + "  total:" + total);

            //定义日内控制、日内低血糖风险、日内高血糖风险
            float controls_result[] = PDFUtil.calcThreeIndex(mac, hisDayTime, glucoseListDay);
            //下一天与当天比较
            PDFUtil.setLastDataList(glucoseListDay);
            // Summary row: the three percentages to one decimal, then the three values from
            // calcThreeIndex, also to one decimal.
            GlucoseIndex glucoseIndex3 = GlucoseIndex.getInstance();
            glucoseIndex3.setName(monthAndDay);
            glucoseIndex3.setBreakfastBefore(String.format(Locale.ENGLISH, "%.1f", (normalGlucoseCount / total) * 100));//日内正常
            glucoseIndex3.setBreakfastAfter(String.format(Locale.ENGLISH, "%.1f", (highGlucoseCount / total) * 100));//日内高血糖
            glucoseIndex3.setLunchBefore(String.format(Locale.ENGLISH, "%.1f", (lowGlucoseCount / total) * 100));//日内低血糖
            glucoseIndex3.setLunchAfter(String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(controls_result[0])));
            glucoseIndex3.setDinnerBefore(String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(controls_result[1])));
            glucoseIndex3.setDinnerAfter(String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(controls_result[2])));
            threeMealsPieList.add(glucoseIndex3);

            // Pairs the day label with line and pie chart image keys built from the day's year
            // string.
            DailyWaveBean dailyWaveBean = new DailyWaveBean(monthAndDay, "lineChart" + year, "pieChart" + year);
            listDate.add(dailyWaveBean);
        }
        // The overview rows come from PDFUtil, and the daily rows from the loop, both drawn
        // through the same table method with mode 0.
        List<GlucoseIndex> threeMealsList = PDFUtil.getThreeMealKindIndex(mac);//三餐血糖指标总览
        PDFUtil.setThreeMealsKindIndicators(document, 0, threeMealsList, FontChinese12, FontChinese12Bold);
        //每日平均血糖 table(表格)
        FontChinese16.setColor(new BaseColor(46, 116, 181));
        PDFUtil.setParagraph(document, "每日平均血糖(mmol/L)", FontChinese16, 10f);
        PDFUtil.setThreeMealsKindIndicators(document, 0, threeMealsList1, FontChinese12, FontChinese12Bold);//每日平均血糖 table(表格)

        /********************5.夜间叠加数据********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 35f, FontChinese24, "5.夜间叠加数据");
        // The night curve image is looked up by a key made from the device name.
        String nightPath = "NIGHT_" + mac;
        PDFUtil.setCurveImage(document, nightPath);//夜间叠加图片
        FontChinese16.setColor(new BaseColor(46, 116, 181));
        PDFUtil.setParagraph(document, "每日夜间各项指标(mmol/L)", FontChinese16, 10f);
        // The night overview from PDFUtil comes first, then the per-day before and after sleep
        // rows built in the loop.
        List<GlucoseIndex> nightKindList = PDFUtil.getNightKindIndex(mac);
        PDFUtil.setNightKindIndicators(document, nightKindList, FontChinese12, FontChinese12Bold);//夜间指标总览
        FontChinese16.setColor(new BaseColor(46, 116, 181));
        PDFUtil.setParagraph(document, "每日夜间平均血糖(mmol/L)", FontChinese16, 10f);
        PDFUtil.setNightKindIndicators(document, threeMealsList2, FontChinese12, FontChinese12Bold);//睡前、睡后

        /********************6.每日血糖波动********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 35f, FontChinese24, "6.每日血糖波动");
        //表格右侧曲线图和饼状图
        PDFUtil.setDailyWaveImageTable(document, listDate, backgroundColor, borderColor, FontChinese12);
        //每日夜动态血糖汇总表
        FontChinese16.setColor(new BaseColor(46, 116, 181));
        PDFUtil.setParagraph(document, "每日夜动态血糖汇总表", FontChinese16, 10f);
        // The same table method with mode 1 draws the per-day percentage and index rows.
        PDFUtil.setThreeMealsKindIndicators(document, 1, threeMealsPieList, FontChinese12, FontChinese12Bold);

        //临床意义
        String lcMeaning = "建议血糖目标范围：3.9-10mmol/L。\n" +
                "达标血糖时间：血糖在目标范围内的时间。\n" +
                "高于目标血糖时间：血糖高于目标范围的持续时间。\n" +
                "低于目标血糖时间：血糖低于目标范围的持续时间。\n" +
                "平均血糖MBG：统计期间监测到的所有血糖数据的平均值，参考范围：<6.6mmol/L。\n" +
                "日内血糖波动幅度MAGE：反映了每日24小时的平均血糖波动幅度，参考范围：<3.9mmol/L\n" +
                "日间血糖波动幅度MODD：反映了连续2天之间的平均血糖波动幅度，参考范围：<0.83mmol/L";
        PDFUtil.setClinic(document, lcMeaning, backgroundColor, borderColor, FontChinese12);
        /********************7.指导建议********************/
        PDFUtil.drawHorizontalLine(document);
        PDFUtil.setItem(document, 35f, FontChinese24, "7.指导建议");
        // The advice lines are fixed text and do not depend on the user's data.
        PDFUtil.setParagraph(document, "①.空腹血糖4.7mmol/L在正常范围，比较好。", FontChinese12, 6f);
        PDFUtil.setParagraph(document, "②.糖化血红蛋白5%，在正常范围，比较好。", FontChinese12, 6f);
        PDFUtil.setParagraph(document, "③.动态血糖监测整体结果较好。", FontChinese12, 6f);
        PDFUtil.setParagraph(document, "④.AGP图谱下午较宽，考虑您午餐，晚餐时间不是很固定，进餐时间较晚，可以根据饮食指导建议调整饮食，有助于减轻胰岛负担，预防糖尿病。", FontChinese12, 6f);
        PDFUtil.setParagraph(document, "⑤.空腹血糖，糖化血红蛋白，动态血糖监测结果综合考虑，您当前血糖状态较为健康，可以每年体检查空腹血糖，糖化血红蛋白，动态血糖监测排查糖尿病，有一项或多项指标异常可做葡萄糖耐量实验(OGTT)，进一步明确诊断。", FontChinese12, 6f);
    }

    /**
     * iText's Asian font STSong-Light with the UniGB-UCS2-H encoding, created without embedding,
     * so Chinese text can be written.
     */
    private BaseFont bfChinese;
    /**
     * Created once in initFont and reused by every export; FontChinese16 also has its color
     * changed during exportPDF.
     */
    private Font FontChinese24, FontChinese16, FontChinese12, FontChinese12Bold, FontChinese11, FontChinese10, FontChinese10d;
    private BaseColor backgroundColor;
    private BaseColor borderColor;

    /**
     * The dialog cannot be cancelled by touch or back, so it closes only through the handler's
     * success or failure messages.
     */
    private void initProgress() {
        myDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        myDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_ocr));
        myDialog.setMessage("正在保存PDF文件...");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
    }

    /**
     * Builds the Chinese base font and the sizes used by the report, plus the light gray
     * background and border colors passed to the PDFUtil tables.
     */
    private void initFont() throws IOException, DocumentException {
        bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
        FontChinese24 = new Font(bfChinese, 24, Font.BOLD);
        FontChinese16 = new Font(bfChinese, 16, Font.NORMAL);
        FontChinese12 = new Font(bfChinese, 12, Font.NORMAL);
        FontChinese12Bold = new Font(bfChinese, 12, Font.BOLD);
        FontChinese11 = new Font(bfChinese, 11, Font.NORMAL);
        FontChinese10 = new Font(bfChinese, 10, Font.NORMAL);
        FontChinese10d = new Font(bfChinese, 10, Font.BOLD);
        backgroundColor = new BaseColor(242, 242, 242);
        borderColor = new BaseColor(217, 217, 217);
    }

}
