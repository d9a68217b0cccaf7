/*
 * Builds the pages of a glucose report PDF with iText, and derives the per-meal, night and daily
 * swing figures that some of its tables show. Static helpers each add one block to an open
 * Document, in the order they are called: titles, dividers, a contents list, coloured section
 * headers, fixed-layout metric tables, image tables read from PNG files in the SiSensingCGM folder
 * of external storage, and striped index tables. getThreeMealKindIndex and getNightKindIndex turn
 * DBManager statistics into GlucoseIndex rows for setThreeMealsKindIndicators and
 * setNightKindIndicators to draw, and getString turns zero or unparsable cells into "--".
 * calcThreeIndex keeps the last full day's readings in a static list, so successive calls can
 * compare one day with the next.
 */
package com.zallanor.sibionicscgm.utils;

import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.zallanor.sibionicscgm.entity.DailyWaveBean;
import com.zallanor.sibionicscgm.entity.GlucoseIndex;
import com.zallanor.sibionicscgm.entity.WaveBean;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has only static members; its one piece of shared state is lastDataList, which links
 * setLastDataList and calcThreeIndex across calls.
 */
public class PDFUtil {

    /**
     * Baseline readings for calcThreeIndex's day-to-day difference. It starts empty and is
     * replaced by setLastDataList. calcThreeIndex swaps in the current list only when both lists
     * hold exactly 288 entries.
     */
    private static List<BloodGlucoseEntity> lastDataList = new ArrayList<>();

    /**
     * Adds one centred title paragraph with 12pt side indents and 10pt of space above and below.
     */
    public static void setTitle(Document document, String title, Font font) throws DocumentException {
        // 段落设置
        Paragraph paragraph = new Paragraph(title, font);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);//水平居中
        paragraph.setIndentationLeft(12);//左缩进
        paragraph.setIndentationRight(12);//右缩进
        paragraph.setFirstLineIndent(24);//首行缩进
        paragraph.setLeading(20f);//行间距
        paragraph.setSpacingBefore(10f);//设置段落上空白
        paragraph.setSpacingAfter(10f);//设置段落下空白
        // The colour is set on the caller's Font object itself, so the teal 26,158,160 also stays
        // on every later block that reuses this font.
        font.setColor(26, 158, 160);
        document.add(paragraph);
    }

    /**
     * 绘制横线
     * @param document 文档
     * **/
    public static void drawHorizontalLine(Document document) throws DocumentException {
        // 段落
        Paragraph paragraph = new Paragraph();

        //画线工具
        LineSeparator lineSeparator = new LineSeparator();
        // Same teal as the title, so the divider and the heading match.
        lineSeparator.setLineColor(new BaseColor(26,158,160));
        lineSeparator.setLineWidth(2.2F);//画笔粗细
        // The rule spans 90% of the text width, centred by default, rather than running edge to
        // edge.
        lineSeparator.setPercentage(90);//画布大小

        // Document.add takes elements, so the separator is wrapped in a Chunk inside a Paragraph.
        // The paragraph's 20pt spacing-before keeps the line off the block above.
        Chunk chunk = new Chunk(lineSeparator);
        paragraph.setSpacingBefore(20);
        paragraph.add(chunk);
        document.add(paragraph);
    }

    /**
     * 目录
     * @param document document
     * **/
    public static void setCatalog(Document document, PdfWriter writer, Font font1) throws DocumentException {
        // 段落设置
        String title = "目录";
        // Writes the contents heading, a green rule under it, a line drawn straight onto the page,
        // and then seven fixed entries. font1 is recoloured to green 18,138,42 and keeps that
        // colour for the entries added below it.
        Paragraph paragraph = new Paragraph(title, font1);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);//左对齐
        paragraph.setIndentationLeft(80);//左缩进
        paragraph.setIndentationRight(12);//右缩进
        paragraph.setFirstLineIndent(24);//首行缩进
        paragraph.setLeading(20f);//行间距
        paragraph.setSpacingBefore(10f);//设置段落上空白
        paragraph.setSpacingAfter(4f);//设置段落下空白
        // Mutates the shared font, so getCatalog's entries below come out green as well.
        font1.setColor(18,138,42);
        document.add(paragraph);

        // 段落
        Paragraph paragraph1 = new Paragraph();

        //画线工具
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(18,138,42));
        lineSeparator.setLineWidth(2.2F);//画笔粗细
        lineSeparator.setPercentage(90);//画布大小

        Chunk chunk = new Chunk(lineSeparator);
        paragraph1.add(chunk);
        document.add(paragraph1);

        // Page coordinates start at the bottom edge, so height - 360 is 360 points below the top.
        // On a page 842 points high that gives y = 482. The line goes to the writer's direct
        // content at x = 130, so it sits at that fixed spot whatever text came before.
        float height = document.getPageSize().getHeight();
        float rightStart = document.getPageSize().getRight();
        float downHeight = height - 360;
        PdfUtils.drawLine(writer.getDirectContent(), 130, downHeight);

        // Each entry's number is part of its string, and the entries appear in call order. Adding
        // or moving a section means renumbering the later labels by hand.
        PdfUtils.getCatalog("1.基本信息", font1,document);
        PdfUtils.getCatalog("2.AGP动态葡萄糖图谱", font1,document);
        PdfUtils.getCatalog("3.多日血糖叠加曲线", font1,document);
        PdfUtils.getCatalog("4.三餐血糖", font1,document);
        PdfUtils.getCatalog("5.夜间血糖", font1,document);
        PdfUtils.getCatalog("6.每日血糖波动", font1,document);
        PdfUtils.getCatalog("7.预防和指导", font1,document);
    }

    /**
     * 设置条目标题
     * **/
    public static void setItem(Document document, float space, Font font, String title) throws DocumentException {

        PdfPTable stopTable = new PdfPTable(2);//新建一个有2列的表格
        // An 80/20 split inside a table that takes 60% of the page width, so the longest title fits.
        stopTable.setWidths(new int[]{80, 20});//设置表格的每一列的长度
        // The default-cell border only affects cells added from text. The two cells below set
        // their own borders.
        stopTable.getDefaultCell().setBorder(0);//设置表格边框为0
        stopTable.setWidthPercentage(60);//设置表格宽度为总的宽度的60%
        stopTable.setSpacingBefore(space);//设置表格上面空白宽度
        stopTable.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        // Sets white on the caller's font before the title cell is built, so the title reads on
        // the green fill. The font stays white for later uses.
        font.setColor(BaseColor.WHITE);
        // createPdfCell takes its arguments by position here: border 0 skips setBorder, height 40
        // becomes a fixed height, and ALIGN_LEFT becomes the horizontal alignment. The background
        // is green 18,138,42.
        PdfPCell stop1 = createPdfCell(title,0,40,Paragraph.ALIGN_LEFT,new BaseColor(18,138,42),BaseColor.WHITE,font);
        stopTable.addCell(stop1);

        // A yellow filler fills the second column so the row is complete. Its fixed 40pt height
        // matches the title cell, so both blocks form one 40pt band.
        PdfPCell stopTableEmpty = new PdfPCell();//新建一个单元格用来填补第一行的空白
        stopTableEmpty.setBackgroundColor(new BaseColor(241,185,14));
        stopTableEmpty.setFixedHeight(40);
        stopTableEmpty.setBorder(0);
        stopTable.addCell(stopTableEmpty);//添加到表格里面
        document.add(stopTable);
    }

    /**
     * 绘制表格和内容
     * @param userInfo 信息
     * @param fontText2 字体样式
     * **/
    public static void setUserInfo(Document document, String[] userInfo,Font fontText2) throws DocumentException {
        // Uses the divider from PdfUtils, not this class's drawHorizontalLine, so changing the
        // method above does not change this block.
        PdfUtils.drawHorizontalLine(document);

        //创建cell, 以上下文的font为参，所以 cell的文本字体和context保持一致
        PdfPTable table = new PdfPTable(3);
        // Three equal relative widths, so each column gets a third of the 90% table width.
        table.setWidths(new int[]{33, 33, 33});
        table.setSpacingBefore(15);//设置表格上面空白宽度
        table.setWidthPercentage(90);//设置表格宽度为90%
        BaseColor color = BaseColor.WHITE;

        for (int i=0;i<userInfo.length;i++) {
            // Positionally, ALIGN_LEFT (0) lands in createPdfCell's border parameter, so the
            // default border stays. 28 becomes a fixed row height and 5 becomes the horizontal
            // alignment value. A white background with a white border hides the grid. Cells fill
            // rows of three left to right, so 6 strings give two rows.
            PdfPCell cell = createPdfCell(userInfo[i],Paragraph.ALIGN_LEFT,28,5,color,BaseColor.WHITE,fontText2);
            table.addCell(cell);
        }
        document.add(table);

        PdfUtils.drawHorizontalLine(document);
    }

    /**
     * AGP指标表格
     * **/
    public static void setAGPTable(Document document,float[] data, BaseColor color, BaseColor stroke, Font fontContext)throws DocumentException{
        float width2 = document.getPageSize().getWidth();
        // Relative widths 80 plus six times 120 add up to 800. Once the width is locked below, the
        // first column gets 80/800 = 10% of the table.
        float[] width = {80,120,120,120,120,120,120};

        //设置表头
        PdfPTable table1 = new PdfPTable(width);
        // setLockedWidth makes setTotalWidth count as absolute points: 92% of the page width, not
        // of the margins.
        table1.setLockedWidth(true);
        table1.setTotalWidth(0.92f * width2);
        table1.setSpacingBefore(15);//设置表格上面空白宽度
        table1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        //占2行1列，高度26
        PdfPCell attr = createPdfCell("AGP\n指标",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        attr.setRowspan(2);//设置该cell行跨度
        attr.setColspan(1);//设置该cell列跨度
        table1.addCell(attr);

        PdfPCell bar = createPdfCell("血糖暴露量\nmmol/L/小时",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        bar.setRowspan(2);//设置该cell行跨度
        bar.setColspan(1);//设置该cell列跨度
        table1.addCell(bar);

        PdfPCell big = createPdfCell("波动",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        big.setRowspan(1);//设置该cell行跨度
        big.setColspan(2);//设置该cell列跨度
        table1.addCell(big);

        PdfPCell com = createPdfCell("稳定性CM\nmmol/L",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        com.setRowspan(2);
        com.setColspan(1);
        table1.addCell(com);

        PdfPCell sleep = createPdfCell("低血糖\n风险%",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        sleep.setRowspan(2);
        sleep.setColspan(1);
        table1.addCell(sleep);

        PdfPCell high = createPdfCell("高血糖\n风险%",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        high.setRowspan(2);
        high.setColspan(1);
        table1.addCell(high);

        table1.addCell(createPdfCell("四分位mmol/L",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));
        table1.addCell(createPdfCell("十分位mmol/L",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));
        // After the two sub-headers close row 2, this label starts row 3 in column 0, and the six
        // values below fill columns 1 to 6.
        table1.addCell(createPdfCell("评估\n结果",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        //设置表格内容
        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[0])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[1])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[2])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[3])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[4])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell(String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(data[5])),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        //正常参考范围
        table1.addCell(createPdfCell("正常参\n考范围",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("5.56",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("<1.67",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("<2.22",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("0.167-0.278",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("<4",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table1.addCell(createPdfCell("0",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        document.add(table1);
    }

    /**
     * 临床指标表格
     * **/
    public static void setClinic(Document document, String textStr, BaseColor color, BaseColor stroke, Font fontContext)throws DocumentException {
        // The text is wrapped in a one-column, one-cell table so that it can carry a background
        // colour and border. The width array only gives a relative size; the locked total sets the
        // real 92% of the page width.
        int[] width = {180};

        float width2 = document.getPageSize().getWidth();
        PdfPTable clinicTable = new PdfPTable(1);
        clinicTable.setWidths(width);
        clinicTable.setTotalWidth(0.92f * width2);
        clinicTable.setSpacingBefore(15);//设置表格上面空白宽度
        clinicTable.setLockedWidth(true);
        clinicTable.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        //段落
        Paragraph paragraph = new Paragraph(textStr,fontContext);
        //左对齐
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        // Adds 18pt between paragraphs inside the cell text, on top of the 20pt leading.
        paragraph.setExtraParagraphSpace(18);
        paragraph.setLeading(20f);//行间距
        paragraph.setSpacingBefore(25f);//设置段落上空白
        paragraph.setSpacingAfter(25f);//设置段落下空白
        paragraph.setIndentationLeft(10);
        paragraph.setFirstLineIndent(20);//首行缩进

        // The paragraph becomes the cell's composite content, so its own indents and spacing apply
        // inside the cell.
        PdfPCell clinicCell = new PdfPCell(paragraph);
        clinicCell.setBackgroundColor(color);//背景色
        clinicCell.setBorderColor(stroke);
        //左对齐
        clinicCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        //垂直居中
        clinicCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        clinicTable.addCell(clinicCell);
        document.add(clinicTable);
    }

    /**
     * 图谱
     * @param document 文档
     * @param path 图片文件名(不含扩展名)
     */
    public static void setCurveImage(Document document,String path)throws IOException, DocumentException {
        // path is the bare name. The folder and ".png" are added here, so path "AGP" reads
        // <external storage>/SiSensingCGM/AGP.png. If the file cannot be read, Image.getInstance
        // throws IOException, which is declared and passed up to the caller.
        Image image1 = Image.getInstance(Environment.getExternalStorageDirectory() +
                "/SiSensingCGM/" + path + ".png");
        image1.setAlignment(Image.ALIGN_CENTER);

        float width2 = document.getPageSize().getWidth();
        float[] width = {100};

        //图谱表格
        PdfPTable table2 = new PdfPTable(width);
        table2.setLockedWidth(true);
        table2.setTotalWidth(0.92f * width2);
        table2.setSpacingBefore(15f);//设置表格上面空白宽度
        table2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        //图谱单元格
        PdfPCell agpCell = new PdfPCell();
        agpCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        agpCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        agpCell.setColspan(1);
        agpCell.setRowspan(1);
        // A white border makes the frame around the image invisible on a white page.
        agpCell.setBorderColor(BaseColor.WHITE);
        agpCell.setImage(image1);
        table2.addCell(agpCell);

        document.add(table2);
    }

    /**
     * 多日总结
     **/
    public static void setMultiDayTable(Document document,float[] data, BaseColor color, BaseColor stroke, Font fontContext)throws DocumentException{
        float width2 = document.getPageSize().getWidth();
        // Five equal columns across 92% of the page width.
        float[] width = {100,100,100,100,100};

        //设置多日总结表头
        PdfPTable table3 = new PdfPTable(width);
        table3.setLockedWidth(true);
        table3.setTotalWidth(0.92f * width2);
        table3.setSpacingBefore(15f);//设置表格上面空白宽度
        table3.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        // Row 1 is two single cells plus a three-column span (1+1+3 = 5), so it is a full row. The
        // five cells added next make up row 2.
        table3.addCell(createPdfCell("多日总结",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table3.addCell(createPdfCell("血糖评估",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        //血糖波动评估
        PdfPCell waveCell = createPdfCell("血糖波动评估",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext);
        waveCell.setRowspan(1);//设置该cell行跨度
        waveCell.setColspan(3);//设置该cell列跨度
        table3.addCell(waveCell);

        table3.addCell(createPdfCell("动态血糖参数",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table3.addCell(createPdfCell("平均血糖\n(mmol/L)",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table3.addCell(createPdfCell("血糖达标率\n(%)",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table3.addCell(createPdfCell("高于目标血糖百分比(%)",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        table3.addCell(createPdfCell("低于目标血糖百分比\n(%)",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        // This label opens row 3, so four data values fill that row. Each further group of five
        // values adds another full row.
        table3.addCell(createPdfCell("评估结果",Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));

        //数据
        for (int i=0;i<data.length;i++) {
            // String.valueOf prints the float unrounded, e.g. 6.5f gives "6.5" and 72.33333f gives
            // "72.33333", unlike the one-decimal format used in the AGP table.
            table3.addCell(createPdfCell(String.valueOf(data[i]),Paragraph.ALIGN_LEFT,26,Paragraph.ALIGN_CENTER,color,stroke,fontContext));
        }

        document.add(table3);
    }

    /**
     * 设置三餐图谱表格
     * **/
    public static void setThreeMealsImageTable(Document document, BaseColor color, BaseColor stroke, Font fontContext)throws DocumentException, IOException {
        float width2 = document.getPageSize().getWidth();
        // Three equal columns: one per meal, with its header above its image.
        float[] width = {100,100,100};

        //设置三餐表头
        PdfPTable mealTable = new PdfPTable(width);
        mealTable.setLockedWidth(true);
        mealTable.setTotalWidth(0.92f * width2);
        mealTable.setSpacingBefore(15f);//设置表格上面空白宽度
        mealTable.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        // The fourth argument, 1, is the horizontal-alignment value passed through createPdfCell.
        mealTable.addCell(createPdfCell("早餐",Paragraph.ALIGN_LEFT,26,1,color,stroke,fontContext));
        mealTable.addCell(createPdfCell("午餐",Paragraph.ALIGN_LEFT,26,1,color,stroke,fontContext));
        mealTable.addCell(createPdfCell("晚餐",Paragraph.ALIGN_LEFT,26,1,color,stroke,fontContext));

        //设置三餐图表
        //早餐
        String term = SettingManager.getInstance().getBleName();
        // The Bluetooth name from SettingManager is part of each file name. With the name "X1" the
        // three files are BREAKFAST_X1.png, LUNCH_X1.png and DINNER_X1.png. All three are loaded
        // before any cell is added, so one missing file throws IOException and no part of the
        // table is written.
        Image breakfastImage1 = Image.getInstance(Environment.getExternalStorageDirectory() +
                "/SiSensingCGM/" + "BREAKFAST_" + term + ".png");

        //午餐
        Image lunchImage2 = Image.getInstance(Environment.getExternalStorageDirectory() +
                "/SiSensingCGM/" + "LUNCH_" + term + ".png");

        //晚餐
        Image dinnerImage3 = Image.getInstance(Environment.getExternalStorageDirectory() +
                "/SiSensingCGM/" + "DINNER_" + term + ".png");

        // The array order must match the header order so each image sits under its meal.
        Image[] images = {breakfastImage1,lunchImage2,dinnerImage3};
        //设置三餐图片
        for (int i=0;i<images.length;i++) {
            PdfPCell breakfastCell = new PdfPCell();
            breakfastCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            breakfastCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            breakfastCell.setColspan(1);
            breakfastCell.setRowspan(1);
            // Unlike the header cells, these image cells get only a border colour and no
            // background.
            breakfastCell.setBorderColor(stroke);
            breakfastCell.setImage(images[i]);
            mealTable.addCell(breakfastCell);
        }
        document.add(mealTable);
    }

    /**
     * 添加一个左对齐段落
     * **/
    public static void setParagraph(Document document,String pare, Font fontContext,float topPadding)throws DocumentException{
        // Adds plain left-aligned text. topPadding is the space above it, and 8pt of extra
        // paragraph space is added as well.
        Paragraph paragraph = new Paragraph(pare,fontContext);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setExtraParagraphSpace(8);
        paragraph.setSpacingBefore(topPadding);//设置段落上空白
        document.add(paragraph);
    }

    /**
     * 三餐血糖指标
     * @param mealType 0-三餐   1-多日
     * @param glucoseIndexList 非空集合
     * @param fontText2 内容字体
     * @param titleFont 标题字体
     **/
    public static void setThreeMealsKindIndicators(Document document,int mealType, List<GlucoseIndex> glucoseIndexList,
                                                   Font fontText2, Font titleFont){
        // Everything runs inside one catch-all, so any error (a DocumentException, a bad list
        // entry) is only logged and the table is left out. Callers get no exception.
        try {

            //校验为空
            if (glucoseIndexList == null || glucoseIndexList.isEmpty()){
                return;
            }

            // One header row plus one row per list entry, always seven columns wide. For example,
            // the six entries from getThreeMealKindIndex give a 7x7 grid.
            String[][] threeMealsIndexStr = new String[glucoseIndexList.size() + 1][7];

            // mealType picks only the header labels. The data columns below always read the six
            // meal fields, whatever the type.
            if (mealType == 0){
                threeMealsIndexStr[0][0] = "";
                threeMealsIndexStr[0][1] = "早餐前";
                threeMealsIndexStr[0][2] = "早餐后";
                threeMealsIndexStr[0][3] = "午餐前";
                threeMealsIndexStr[0][4] = "午餐后";
                threeMealsIndexStr[0][5] = "晚餐前";
                threeMealsIndexStr[0][6] = "晚餐后";
            } else if (mealType == 1){
                threeMealsIndexStr[0][0] = "日期";
                threeMealsIndexStr[0][1] = "血糖达标率(%)";
                threeMealsIndexStr[0][2] = "高于目标血糖率(%)";
                threeMealsIndexStr[0][3] = "低于目标血糖率(%)";
                threeMealsIndexStr[0][4] = "平均血糖";
                threeMealsIndexStr[0][5] = "日内血糖波动";
                threeMealsIndexStr[0][6] = "日间血糖波动";
            }

            // Grid row i takes list entry i-1. Each meal value goes through getString, so "0.0"
            // shows as "--" and a range like "4.2-9.8" passes through unchanged.
            for (int i=1;i<= glucoseIndexList.size();i++){
                GlucoseIndex glucoseIndex = glucoseIndexList.get(i - 1);
                threeMealsIndexStr[i][0] = glucoseIndex.getName();
                threeMealsIndexStr[i][1] = getString(glucoseIndex.getBreakfastBefore());
                threeMealsIndexStr[i][2] = getString(glucoseIndex.getBreakfastAfter());
                threeMealsIndexStr[i][3] = getString(glucoseIndex.getLunchBefore());
                threeMealsIndexStr[i][4] = getString(glucoseIndex.getLunchAfter());
                threeMealsIndexStr[i][5] = getString(glucoseIndex.getDinnerBefore());
                threeMealsIndexStr[i][6] = getString(glucoseIndex.getDinnerAfter());
            }

            // Seven equal columns unless row 0 has three entries, in which case the night layout
            // 20/40/40 is used.
            float[] widths = {100,100,100,100,100,100,100};
            if (threeMealsIndexStr[0].length == 3){
                widths = new float[]{20f,40f,40f};
            }

            float width2 = document.getPageSize().getWidth();

            //用三餐指标数组来建立一个表格
            PdfPTable table4 = new PdfPTable(widths);
            table4.setLockedWidth(true);
            // The locked total width makes the relative widths share 92% of the page width.
            table4.setTotalWidth(0.92f * width2);
            table4.setSpacingBefore(15);//设置表格上面空白宽度
            table4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

            BaseColor blueAid = new BaseColor(222,234,246);
            BaseColor stroke = new BaseColor(156,194,229);
            BaseColor color = BaseColor.WHITE;
            // Walks the grid row by row, one cell per entry, so the table fills in reading order.
            for (int u = 0; u < threeMealsIndexStr.length; u++) {
                for (int g = 0; g < threeMealsIndexStr[u].length; g++) {
                    //对指标默认一个高度
                    PdfPCell cellPdf = new PdfPCell();
                    cellPdf.setMinimumHeight(26);
                    cellPdf.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右

                    // Striping: header row 0, the name column 0 and even data rows stay white, and
                    // odd data rows are light blue. For example, cell (1,2) is blue and cell (2,2)
                    // is white.
                    if (u % 2 == 0 || g == 0){
                        cellPdf.setBackgroundColor(color);
                    }else {
                        cellPdf.setBackgroundColor(blueAid);
                    }

                    // The header row and name column get white borders, so only the data block
                    // shows the blue grid.
                    if (u == 0 || g == 0){
                        cellPdf.setBorderColor(color);//边框设置白色
                    }else {
                        cellPdf.setBorderColor(stroke);//边框设置蓝色
                    }

                    Paragraph paragraph;
                    // Headers and row names use titleFont, and values use fontText2.
                    if (u == 0 || g == 0) {
                        paragraph = new Paragraph(threeMealsIndexStr[u][g], titleFont);
                        cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右
                    }else {
                        paragraph = new Paragraph(threeMealsIndexStr[u][g], fontText2);
                    }
                    paragraph.setAlignment(Element.ALIGN_CENTER);
                    cellPdf.setPhrase(paragraph);
                    table4.addCell(cellPdf);
                }
            }
            document.add(table4);
        }catch (Exception e){
            LogUtil.e("e-->" + e.getMessage());
        }
    }

    /**
     * 夜间指标
     * @param glucoseIndexList 非空集合
     * @param fontText2 内容字体
     * @param titleFont 标题字体
     **/
    public static void setNightKindIndicators(Document document, List<GlucoseIndex> glucoseIndexList,
                                              Font fontText2, Font titleFont) throws DocumentException {

        //校验为空
        if (glucoseIndexList == null || glucoseIndexList.isEmpty()){ return; }

        // Three columns: the row name, then the sleep and wake values. getNightKindIndex stores
        // these in the breakfastBefore and breakfastAfter fields, which is why those getters are
        // read here.
        String[][] threeMealsIndexStr = new String[glucoseIndexList.size() + 1][3];

        threeMealsIndexStr[0][0] = "";
        threeMealsIndexStr[0][1] = "睡觉-03:00";
        threeMealsIndexStr[0][2] = "03:01-起床";

        for (int i=1;i<= glucoseIndexList.size();i++){
            GlucoseIndex glucoseIndex = glucoseIndexList.get(i - 1);
            threeMealsIndexStr[i][0] = glucoseIndex.getName();
            threeMealsIndexStr[i][1] = getString(glucoseIndex.getBreakfastBefore());
            threeMealsIndexStr[i][2] = getString(glucoseIndex.getBreakfastAfter());
        }

        // The name column gets 20% and each time band 40%.
        float[] widths = {20f,40f,40f};

        float width2 = document.getPageSize().getWidth();

        //用夜间指标数组来建立一个表格
        PdfPTable table4 = new PdfPTable(widths);
        table4.setLockedWidth(true);
        table4.setTotalWidth(0.92f * width2);
        // Unlike the seven-column overload, errors here are not caught; DocumentException goes to
        // the caller.
        table4.setSpacingBefore(15);//设置表格上面空白宽度
        table4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        BaseColor blueAid = new BaseColor(222,234,246);
        BaseColor stroke = new BaseColor(156,194,229);
        BaseColor color = BaseColor.WHITE;
        // Same striping and font rules as the meal table: white header row and name column, and
        // blue on odd data rows.
        for (int u = 0; u < threeMealsIndexStr.length; u++) {
            for (int g = 0; g < threeMealsIndexStr[u].length; g++) {
                //对指标默认一个高度
                PdfPCell cellPdf = new PdfPCell();
                cellPdf.setMinimumHeight(26);
                cellPdf.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右

                if (u % 2 == 0 || g == 0){
                    cellPdf.setBackgroundColor(color);
                }else {
                    cellPdf.setBackgroundColor(blueAid);
                }

                if (u == 0 || g == 0){
                    cellPdf.setBorderColor(color);//边框设置白色
                }else {
                    cellPdf.setBorderColor(stroke);//边框设置蓝色
                }

                Paragraph paragraph;
                if (u == 0 || g == 0) {
                    paragraph = new Paragraph(threeMealsIndexStr[u][g], titleFont);
                    cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右
                }else {
                    paragraph = new Paragraph(threeMealsIndexStr[u][g], fontText2);
                }
                paragraph.setAlignment(Element.ALIGN_CENTER);
                cellPdf.setPhrase(paragraph);
                table4.addCell(cellPdf);
            }
        }
        document.add(table4);
    }

    /**
     * 三餐血糖指标
     * **/
    public static void setThreeMealsKindIndicators(Document document,String[][] threeMealsIndexStr,Font fontText2, Font titleFont)throws DocumentException{
        // The caller passes the full grid, header row included, and row 0's length picks the
        // widths. Three entries give the 20/40/40 night layout; anything else gets seven equal
        // columns. row 0 must exist, and values are drawn as given, with no getString cleanup.
        float[] widths = {100,100,100,100,100,100,100};
        if (threeMealsIndexStr[0].length == 3){
            widths = new float[]{20f,40f,40f};
        }

        float width2 = document.getPageSize().getWidth();

        //用三餐指标数组来建立一个表格
        PdfPTable table4 = new PdfPTable(widths);
        table4.setLockedWidth(true);
        table4.setTotalWidth(0.92f * width2);
        table4.setSpacingBefore(15);//设置表格上面空白宽度
        table4.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        BaseColor blueAid = new BaseColor(222,234,246);
        BaseColor stroke = new BaseColor(156,194,229);
        BaseColor color = BaseColor.WHITE;
        // Same cell rules as the list-based overloads: striped odd data rows, white header and
        // name borders, title font on headers.
        for (int u = 0; u < threeMealsIndexStr.length; u++) {
            for (int g = 0; g < threeMealsIndexStr[u].length; g++) {
                //对指标默认一个高度
                PdfPCell cellPdf = new PdfPCell();
                cellPdf.setMinimumHeight(26);
                cellPdf.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右

                if (u % 2 == 0 || g == 0){
                    cellPdf.setBackgroundColor(color);
                }else {
                    cellPdf.setBackgroundColor(blueAid);
                }

                if (u == 0 || g == 0){
                    cellPdf.setBorderColor(color);//边框设置白色
                }else {
                    cellPdf.setBorderColor(stroke);//边框设置蓝色
                }

                Paragraph paragraph;
                if (u == 0 || g == 0) {
                    paragraph = new Paragraph(threeMealsIndexStr[u][g], titleFont);
                    cellPdf.setHorizontalAlignment(Element.ALIGN_CENTER);//0左 1中 2右
                }else {
                    paragraph = new Paragraph(threeMealsIndexStr[u][g], fontText2);
                }
                paragraph.setAlignment(Element.ALIGN_CENTER);
                cellPdf.setPhrase(paragraph);
                table4.addCell(cellPdf);
            }
        }
        document.add(table4);
    }

    /**
     * 每日血糖波动
     * @param dailyWaveBeanList 非空集合 list.size 不固定
     * **/
    public static void setDailyWaveImageTable(Document document, List<DailyWaveBean> dailyWaveBeanList, BaseColor color, BaseColor stroke, Font fontContext)throws DocumentException, IOException {
        // Each bean becomes one row of three cells: date, wave image and pie image, at relative
        // widths 15/65/20. An empty list adds a table with no rows.
        float width2 = document.getPageSize().getWidth();
        float[] width5 = {15,65,20};

        //设置每日血糖波动表格
        PdfPTable table5 = new PdfPTable(width5);
        table5.setLockedWidth(true);
        table5.setTotalWidth(0.92f * width2);
        table5.setSpacingBefore(15f);//设置表格上面空白宽度
        table5.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

        for (int i=0;i<dailyWaveBeanList.size();i++) {
            DailyWaveBean dailyWaveBean = dailyWaveBeanList.get(i);
            String date = dailyWaveBean.getDate();
            // The image suffix and pie name are bare file names; the folder and ".png" are added
            // when each image is loaded.
            String imageSuffix = dailyWaveBean.getImageSuffix();
            String pieName = dailyWaveBean.getPieName();

            //日期
            PdfPCell dateCell = new PdfPCell();
            dateCell.setBackgroundColor(color);//背景色
            dateCell.setBorderColor(stroke);
            // Ascender and descender make vertical centring use the real glyph heights, so the
            // date sits in the visual middle of the row.
            dateCell.setUseAscender(true);//设置可以居中
            dateCell.setUseDescender(true);//设置可以居中
            dateCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            dateCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

            Paragraph paragraph = new Paragraph(date,fontContext);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            dateCell.setPhrase(paragraph);
            table5.addCell(dateCell);

            //波动曲线图
            Image image7 = Image.getInstance(Environment.getExternalStorageDirectory() +
                    "/SiSensingCGM/" + imageSuffix + ".png");
            // The wave image is forced to 100x30 points whatever its source size, so every row's
            // curve has the same shape.
            image7.scaleAbsolute(100,30);
            PdfPCell waveCell = new PdfPCell();
            waveCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            waveCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            waveCell.setColspan(1);
            waveCell.setRowspan(1);
            waveCell.setBorderColor(stroke);
            waveCell.setImage(image7);
            table5.addCell(waveCell);

            //饼图
            Image image2 = Image.getInstance(Environment.getExternalStorageDirectory() +
                    "/SiSensingCGM/" + pieName + ".png");
            // The pie image is scaled to the row height that the other cells set, rather than
            // forcing its own height.
            image2.setScaleToFitHeight(true);
            PdfPCell pieCell2 = new PdfPCell();
            pieCell2.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            pieCell2.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            pieCell2.setColspan(1);
            pieCell2.setRowspan(1);
            pieCell2.setBorderColor(stroke);
            pieCell2.setImage(image2);
            table5.addCell(pieCell2);
        }
        document.add(table5);
    }

    /**
     * Builds a centred text cell. border, height and padding are positional: border is applied
     * only when above 0, height becomes a fixed height only when above 0, and padding is actually
     * the horizontal alignment value. For example, (title, 0, 40, ALIGN_LEFT, ...) keeps the
     * default border, fixes the height at 40 and aligns left.
     */
    private static PdfPCell createPdfCell(String str,int border,float height,int padding,BaseColor backColor,BaseColor stroke, Font fontContext){
        // 生成一个段落对象
        Paragraph p1 = new Paragraph(str, fontContext);
        p1.setAlignment(Paragraph.ALIGN_CENTER);//水平居中
        PdfPCell cell = new PdfPCell(p1);
        // Many callers pass Paragraph.ALIGN_LEFT, which is 0 here, so their cells keep the default
        // full border tinted with stroke.
        if (border > 0){
            cell.setBorder(border);//设置边框
        }
        cell.setBorderColor(stroke);
        // A fixed height clips text that does not fit, so a two-line header at 26pt depends on the
        // font size staying small.
        if (height > 0){
            cell.setFixedHeight(height);//设置行高
        }
        cell.setBackgroundColor(backColor);//背景色
        cell.setUseAscender(true);//设置可以居中
        cell.setUseDescender(true);//设置可以居中
        // The paragraph is also set to ALIGN_CENTER, but the cell's own alignment passed here
        // decides where text cell content lines up.
        cell.setHorizontalAlignment(padding);//水平对齐,0居左
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);//垂直居中
        return cell;
    }

    /**
     * 防止返回的血糖指标中会存在 格式 15-20 这种情况
     * **/
    public static String getString(String value) {
        // Maps a cell value to display text. Values with "-" or "~" return unchanged, so "4.2-9.8"
        // and "-1.5" both stay as they are. "0.0", "0" or "0.00" give "--", and so do unparsable
        // text such as "abc" and null, because the exception is caught. Anything else, e.g. "6.3",
        // is returned as it is.
        try {
            if (value.contains("-") || value.contains("~")) {
                return value;
            }

            // The string check on "0.0" runs first; other zero spellings reach the float
            // comparison.
            if (value.equals("0.0") || Float.parseFloat(value) == 0) {
                return "--";
            }

            return value;
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Builds six rows (range, max, min, mean, SD, count) in that order, each holding one value per
     * meal slot. setThreeMealsKindIndicators draws them as table rows under the meal headers.
     */
    public static List<GlucoseIndex> getThreeMealKindIndex(String sn){
        //生成 指标各自数组
        List<GlucoseIndex> glucoseIndexList = new ArrayList<>();

        //最大，最小，平均，读数
        //0123
        float[] breakfastBefore = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.BEFORE_BREAKFAST);
        // Each call returns a float array indexed as in the note above: [0] max, [1] min, [2]
        // mean, [3] count. All six arrays need at least four entries.
        float[] breakfastAfter = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.AFTER_BREAKFAST);
        float[] lunchBefore = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.BEFORE_LUNCH);
        float[] lunchAfter = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.AFTER_LUNCH);
        float[] dinnerBefore = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.BEFORE_DINNER);
        float[] dinnerAfter = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.AFTER_DINNER);

        //标准差
        double breakfastBeforeSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.BEFORE_BREAKFAST), breakfastBefore[2]);
        // The SD is worked out from that slot's continuous readings, with the slot's mean [2]
        // passed in as the centre, so it needs the statistics from the first round of calls.
        double breakfastAfterSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.AFTER_BREAKFAST), breakfastAfter[2]);
        double lunchBeforeSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.BEFORE_LUNCH), lunchBefore[2]);
        double lunchAfterSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.AFTER_LUNCH), lunchAfter[2]);
        double dinnerBeforeSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.BEFORE_DINNER), dinnerBefore[2]);
        double dinnerAfterSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.AFTER_DINNER), dinnerAfter[2]);

        GlucoseIndex glucoseIndex = GlucoseIndex.getInstance();
        glucoseIndex.setColorChanged(false);
        glucoseIndex.setName("血糖范围");
        // The range is written as min-max, so min 4.2 and max 9.8 give "4.2-9.8". The "-" in it
        // makes getString keep it as is.
        glucoseIndex.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f-%.1f", breakfastBefore[1], breakfastBefore[0]));
        glucoseIndex.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f-%.1f", breakfastAfter[1], breakfastAfter[0]));
        glucoseIndex.setLunchBefore(String.format(Locale.ENGLISH,"%.1f-%.1f", lunchBefore[1], lunchBefore[0]));
        glucoseIndex.setLunchAfter(String.format(Locale.ENGLISH,"%.1f-%.1f", lunchAfter[1], lunchAfter[0]));
        glucoseIndex.setDinnerBefore(String.format(Locale.ENGLISH,"%.1f-%.1f", dinnerBefore[1], dinnerBefore[0]));
        glucoseIndex.setDinnerAfter(String.format(Locale.ENGLISH,"%.1f-%.1f", dinnerAfter[1], dinnerAfter[0]));
        glucoseIndex.setNight(false);
        glucoseIndexList.add(glucoseIndex);

        GlucoseIndex glucoseIndex2 = GlucoseIndex.getInstance();
        glucoseIndex2.setName("最高血糖");
        glucoseIndex2.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", breakfastBefore[0]));
        glucoseIndex2.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", breakfastAfter[0]));
        glucoseIndex2.setLunchBefore(String.format(Locale.ENGLISH,"%.1f", lunchBefore[0]));
        glucoseIndex2.setLunchAfter(String.format(Locale.ENGLISH,"%.1f", lunchAfter[0]));
        glucoseIndex2.setDinnerBefore(String.format(Locale.ENGLISH,"%.1f", dinnerBefore[0]));
        glucoseIndex2.setDinnerAfter(String.format(Locale.ENGLISH,"%.1f", dinnerAfter[0]));
        glucoseIndex2.setNight(false);
        glucoseIndexList.add(glucoseIndex2);

        GlucoseIndex glucoseIndex3 = GlucoseIndex.getInstance();
        glucoseIndex3.setName("最低血糖");
        glucoseIndex3.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", breakfastBefore[1]));
        glucoseIndex3.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", breakfastAfter[1]));
        glucoseIndex3.setLunchBefore(String.format(Locale.ENGLISH,"%.1f", lunchBefore[1]));
        glucoseIndex3.setLunchAfter(String.format(Locale.ENGLISH,"%.1f", lunchAfter[1]));
        glucoseIndex3.setDinnerBefore(String.format(Locale.ENGLISH,"%.1f", dinnerBefore[1]));
        glucoseIndex3.setDinnerAfter(String.format(Locale.ENGLISH,"%.1f", dinnerAfter[1]));
        glucoseIndex3.setNight(false);
        glucoseIndexList.add(glucoseIndex3);

        GlucoseIndex glucoseIndex4 = GlucoseIndex.getInstance();
        glucoseIndex4.setName("平均血糖");
        // Means are rounded to one decimal, e.g. 6.25f prints as "6.3" by String.format's half-up
        // rounding.
        glucoseIndex4.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", breakfastBefore[2]));
        glucoseIndex4.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", breakfastAfter[2]));
        glucoseIndex4.setLunchBefore(String.format(Locale.ENGLISH,"%.1f", lunchBefore[2]));
        glucoseIndex4.setLunchAfter(String.format(Locale.ENGLISH,"%.1f", lunchAfter[2]));
        glucoseIndex4.setDinnerBefore(String.format(Locale.ENGLISH,"%.1f", dinnerBefore[2]));
        glucoseIndex4.setDinnerAfter(String.format(Locale.ENGLISH,"%.1f", dinnerAfter[2]));
        glucoseIndex4.setNight(false);
        glucoseIndexList.add(glucoseIndex4);

        GlucoseIndex glucoseIndex5 = GlucoseIndex.getInstance();
        glucoseIndex5.setColorChanged(false);
        glucoseIndex5.setName("标准差SDBG");
        glucoseIndex5.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", breakfastBeforeSDBG));
        glucoseIndex5.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", breakfastAfterSDBG));
        glucoseIndex5.setLunchBefore(String.format(Locale.ENGLISH,"%.1f", lunchBeforeSDBG));
        glucoseIndex5.setLunchAfter(String.format(Locale.ENGLISH,"%.1f", lunchAfterSDBG));
        glucoseIndex5.setDinnerBefore(String.format(Locale.ENGLISH,"%.1f", dinnerBeforeSDBG));
        glucoseIndex5.setDinnerAfter(String.format(Locale.ENGLISH,"%.1f", dinnerAfterSDBG));
        glucoseIndex5.setNight(false);
        glucoseIndexList.add(glucoseIndex5);

        GlucoseIndex glucoseIndex6 = GlucoseIndex.getInstance();
        glucoseIndex6.setColorChanged(false);
        glucoseIndex6.setName("读数");
        // The count is cast to int, which drops any fraction: 12.0f gives "12" and 12.9f gives
        // "12".
        glucoseIndex6.setBreakfastBefore(String.valueOf((int) breakfastBefore[3]));
        glucoseIndex6.setBreakfastAfter(String.valueOf((int) breakfastAfter[3]));
        glucoseIndex6.setLunchBefore(String.valueOf((int) lunchBefore[3]));
        glucoseIndex6.setLunchAfter(String.valueOf((int) lunchAfter[3]));
        glucoseIndex6.setDinnerBefore(String.valueOf((int) dinnerBefore[3]));
        glucoseIndex6.setDinnerAfter(String.valueOf((int) dinnerAfter[3]));
        glucoseIndex6.setNight(false);
        glucoseIndexList.add(glucoseIndex6);

        return glucoseIndexList;
    }

    /**
     * Same six rows as the meal version, but only two columns. The sleep figures go into
     * breakfastBefore and the wake figures into breakfastAfter, which setNightKindIndicators reads
     * as its two data columns. setNight(true) marks each row as a night row.
     */
    public static List<GlucoseIndex> getNightKindIndex(String sn){
        //生成 指标各自数组
        List<GlucoseIndex> glucoseIndexList = new ArrayList<>();

        //睡觉
        float[] nightBefore = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.BEFORE_SLEEP);
        //起床
        float[] nightAfter = DBManager.getInstance().getGlucoseIndexByMealType(sn, DBManager.MealType.AFTER_SLEEP);

        //标准差
        double nightBeforeSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.BEFORE_SLEEP), nightBefore[2]);
        // Each time band's SD uses that band's mean [2] from the statistics array fetched above.
        double nightAfterSDBG = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(
                sn, DBManager.MealType.AFTER_SLEEP), nightAfter[2]);

        GlucoseIndex glucoseIndex = GlucoseIndex.getInstance();
        glucoseIndex.setColorChanged(false);
        glucoseIndex.setName("血糖范围");
        // The same min-max order as the meal table, so getString keeps the range string.
        glucoseIndex.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f-%.1f", nightBefore[1], nightBefore[0]));
        glucoseIndex.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f-%.1f", nightAfter[1], nightAfter[0]));
        glucoseIndex.setNight(true);
        glucoseIndexList.add(glucoseIndex);

        GlucoseIndex glucoseIndex2 = GlucoseIndex.getInstance();
        glucoseIndex2.setName("最高血糖");
        glucoseIndex2.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", nightBefore[0]));
        glucoseIndex2.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", nightAfter[0]));
        glucoseIndex2.setNight(true);
        glucoseIndexList.add(glucoseIndex2);

        GlucoseIndex glucoseIndex3 = GlucoseIndex.getInstance();
        glucoseIndex3.setName("最低血糖");
        glucoseIndex3.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", nightBefore[1]));
        glucoseIndex3.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", nightAfter[1]));
        glucoseIndex3.setNight(true);
        glucoseIndexList.add(glucoseIndex3);

        GlucoseIndex glucoseIndex4 = GlucoseIndex.getInstance();
        glucoseIndex4.setName("平均血糖MBG");
        glucoseIndex4.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", nightBefore[2]));
        glucoseIndex4.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", nightAfter[2]));
        glucoseIndex4.setNight(true);
        glucoseIndexList.add(glucoseIndex4);

        GlucoseIndex glucoseIndex5 = GlucoseIndex.getInstance();
        glucoseIndex5.setName("标准差SDBG");
        glucoseIndex5.setBreakfastBefore(String.format(Locale.ENGLISH,"%.1f", nightBeforeSDBG));
        glucoseIndex5.setBreakfastAfter(String.format(Locale.ENGLISH,"%.1f", nightAfterSDBG));
        glucoseIndex5.setNight(true);
        glucoseIndexList.add(glucoseIndex5);

        GlucoseIndex glucoseIndex6 = GlucoseIndex.getInstance();
        glucoseIndex6.setName("读  数");
        glucoseIndex6.setBreakfastBefore(String.valueOf((int)nightBefore[3]));
        glucoseIndex6.setBreakfastAfter(String.valueOf((int)nightAfter[3]));
        glucoseIndex6.setNight(true);
        glucoseIndexList.add(glucoseIndex6);

        // Logs every built row through LogUtil before returning; this does not change the list.
        for (int i=0;i<glucoseIndexList.size();i++){
            LogUtil.e("血糖指标:" + glucoseIndexList.get(i).toString());
        }

        return glucoseIndexList;
    }

    /**
     * Seeds the baseline that calcThreeIndex compares against. calcThreeIndex only compares, and
     * only moves the baseline forward, when both lists have 288 entries, so this must get a
     * 288-entry list for the difference to show up.
     */
    public static void setLastDataList(List<BloodGlucoseEntity> lastDataList) {
        PDFUtil.lastDataList = lastDataList;
    }
    /**
     * @return 0-平均血糖 1-平均波动 2-与前一天波动差值
     * **/
    public static float[] calcThreeIndex(String deviceId, long time, List<BloodGlucoseEntity> list){
        // Empty or null input gives null, not an array, so callers must check before reading the
        // three values.
        if (list == null || list.isEmpty()){ return null; }

        // This value (from DBManager.getDayMBG) is both the first result and the centre passed to
        // Tools.getStev below.
        float min = DBManager.getInstance().getDayMBG(deviceId,time);

        //波动
        List<WaveBean> waveBeanList = new ArrayList<>();
        //记录先升或先降
        int chi = list.get(0).getGlucoseValue() > 0 ? -1 : 1;

        //与前一天波动差值
        float diff = 0;

        // The loop does two jobs at once: it adds up the per-index difference from the baseline,
        // and it finds turning points between neighbouring readings.
        for (int i=0;i<list.size();i++){

            //比较前后波动差值
            if (PDFUtil.lastDataList.size() == 288 && list.size() == 288){
                // Both lists are read by the same index, so reading i of today is compared with
                // reading i of the baseline. The sum becomes an average after the loop.
                float lastValue = list.get(i).getGlucoseValue();
                float oldValue = PDFUtil.lastDataList.get(i).getGlucoseValue();
                diff = diff + Math.abs(lastValue - oldValue);
            }

            //最后一个点没有后一个点，跳过
            if (i >= list.size() - 1){ continue; }

            // currentValue holds the later reading list[i+1], and nextValue holds the earlier one
            // list[i].
            float currentValue = list.get(i + 1).getGlucoseValue();
            float nextValue = list.get(i).getGlucoseValue();

            // chi is the direction being watched for. chi = -1 triggers on a fall and chi = 1 on a
            // rise. Example with 5,7,6,8 and chi = -1: at i=1, 6-7 = -1 times -1 gives 1 > 0, so
            // chi becomes 1 and a peak at 7 is recorded. At i=2, 8-6 = 2 > 0, so chi becomes -1
            // and a valley at 6 is recorded. Equal neighbours give 0 and never flip.
            if ((currentValue - nextValue) * chi > 0){
                //先升后降 或 先降后升
                chi = chi * -1;

                //1为波峰，2为波谷
                if (chi == 1){
                    // The recorded value is list[i], the reading just before the turn, so a peak
                    // stores the top reading and a valley the bottom one.
                    waveBeanList.add(new WaveBean(1,nextValue));
                }else {
                    waveBeanList.add(new WaveBean(2,nextValue));
                }
            }
        }

        // The summed difference becomes a mean over 288 points, e.g. a total of 144 gives 0.5. The
        // current list then becomes the baseline for the next call, so calls must come one day
        // after another.
        if (PDFUtil.lastDataList.size() == 288 && list.size() == 288){
            PDFUtil.lastDataList = list;
            diff = diff / 288;
        }

        // The swing threshold is the standard deviation of the day's readings around the value
        // from getDayMBG.
        double stev = Tools.getStev(list, min); // 标准差

        //超过一个标准差的同方向波动
        int value = 0;
        int temp = 0;
        double avgBo = 0;
        // Walks neighbouring turning points. With [peak 7, valley 6] and a threshold of 0.8, the
        // swing is |7-6| = 1 > 0.8, so avgBo = 1 and value = 1, and the result is 1.
        for (int i=0;i<waveBeanList.size()-1;i++){
            WaveBean waveBean = waveBeanList.get(i);
            WaveBean next = waveBeanList.get(i + 1);

            // The swing size is the absolute gap between two neighbouring turning points.
            float l1 = Math.abs(waveBean.getValue() - next.getValue());
            // Flags 1 (peak) and 2 (valley) give chi2 = -1 for a peak-to-valley fall and +1 for a
            // valley-to-peak rise.
            int chi2 = waveBean.getFlag() - next.getFlag();

            if (l1 > stev) { //波动幅度超过标准差
                // temp takes the direction of the first swing above the threshold and never
                // changes after that, so only swings in that direction count.
                if (temp == 0){ // 相同方向取值
                    temp = chi2;
                }

                // A swing in the other direction is skipped even when it is bigger than the
                // threshold.
                if (temp == chi2){
                    avgBo += l1;
                    value++;
                }
            }
        }

        // With no qualifying swing, the average swing is 0 rather than a division by zero. The
        // other two values are still returned.
        if (value == 0){
            return new float[]{min, 0,diff};
        }

        // The mean of the counted swings, e.g. swings of 3.0 and 2.0 give 2.5, cast to float in
        // the result.
        avgBo = avgBo/ (value * 1.0f);

        return new float[]{min, (float) avgBo,diff};
    }
}
