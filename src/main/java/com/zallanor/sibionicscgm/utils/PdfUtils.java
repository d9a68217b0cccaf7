/*
 * Static helpers for building an iText PDF report. One method draws a horizontal separator by
 * delegating to PDFUtil, one strokes a vertical line on a raw content layer, and one adds an
 * indented title paragraph. The caller supplies the Document or PdfContentByte, and any
 * DocumentException is passed back to it.
 */
package com.zallanor.sibionicscgm.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfContentByte;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;

/**
 * PDF 绘制辅助：报告目录、目录竖线与分隔横线.
 */
public class PdfUtils {
    // PDF 报告所在目录（ExportPDFActivity 先建好它）
    public static final String FILE_DIR = FileUtils.ROOT_PATH;

    public static void drawHorizontalLine(Document document) throws DocumentException {
        // Only delegates to PDFUtil; a DocumentException from it reaches the caller unchanged.
        PDFUtil.drawHorizontalLine(document);
    }

    /**
     * 目录左侧竖线：x 处，从 y 向上 220pt.
     */
    public static void drawLine(PdfContentByte cb, float x, float y) {
        cb.moveTo(x, y);
        cb.lineTo(x, y + 220);
        // Nothing is painted until stroke() closes the path begun by moveTo and lineTo. In PDF
        // space y grows upward, so y=100 draws up to 320.
        cb.stroke();
    }

    public static void getCatalog(String title, Font font, Document document) throws DocumentException {
        Paragraph paragraph = new Paragraph(title, font);
        // Every title gets the same fixed 140pt left indent, so all catalog entries start in one
        // column.
        paragraph.setIndentationLeft(140);
        document.add(paragraph);
    }
}
