/*
 * Builds and draws the summary table that heads a PDF report for the current logger: device and
 * owner details, limit settings, recording results, limit violations, filter settings and graph
 * axes. initCells reads the logger from LoggerGlobal and fills an insertion-ordered map of keyed
 * Cells, each holding text plus a row and column. init or initThermo then sizes every cell through
 * Cell's static layout fields and Cell.computeXY. drawTable writes the borders and centred text
 * into a PDFBox content stream. Calls must run in order: constructor, setfModel when filter rows
 * are needed, init or initThermo, then drawTable.
 */
package com.garvimex.logger_android.model;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LimitsRealm;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.ui.table.QueryModel;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;


/**
 * Two layouts are chosen at construction: a four-column table in the upper part of the page, and a
 * two-column, 46-row table filling the page in thermo mode.
 */
public class Table {


    /**
     * Suffixes pair each field into a header cell ("_h", the label) and a value cell ("_v"), so
     * one base key yields two map keys.
     */
    final String SUF_H = "_h";
    final String SUF_V = "_v";
    final String VIOLATIONS = "violations";
    final String REPORT =  "report";
    final String GLOBAL_TYPE =  "global_type";
    final String REPORT_CREATED =  "report_created";
    final String ORGANIZATION =  "organization";
    final String OBJECT =  "object";
    final String FIO =  "fio";
    final String TYPE =  "type";
    final String SERIAL =  "serial";
    final String SETTINGS =  "settings";
    final String PERIOD =  "period";
    final String LO1  =  "lo1";
    final String LO2=   "lo2";
    final String HI1=   "hi1";
    final String   HI2=   "hi2";
    final String   DURING_LO1=   "during_lo1";
    final String   DURING_LO2=   "during_lo2";
    final String   DURING_HI1=   "during_hi1";
    final String   DURING_HI2=   "during_hi2";
    final String RESULTS = "results";
    final String REC_BEGIN= "rec_begin";
    final String REC_END =  "rec_end";
    final String REC_TIME =  "rec_time";
    final String REC_COUNT =  "rec_count";
    final String AVERAGE1 =   "average1";
    final String AVERAGE2 =  "average2";
    final String VIOLATIONS1 =  "violations1";
    final String VIOLATIONS2 =  "violations2";
    final String VIOL_TIME_HI1 = "viol_time_hi1";
    final String VIOL_TIME_LO1 = "viol_time_lo1";
    final String VIOL_TIME_HI2 = "viol_time_hi2";
    final String VIOL_TIME_LO2 = "viol_time_lo2";
    final String DATA_ANALYSIS = "analysis";
    final String FILTERS_ON =  "filters_on";
    final String MIN1 =  "min1";
    final String MIN2 =  "min2";
    final String TIME1 = "time1";
    final String TIME2 = "time2";
    final String MAX1 =  "max1";
    final String MAX2=  "max2";
    final String GRAPH_AXIS = "graph_axis";
    final String LEFT_AXIS =  "left_axis";
    final String RIGNT_AXIS =  "right_axis";


    final String RESULT_MIN1 =  "res_min1";
    final String RESULT_MIN2 =  "res_min2";
    final String RESULT_MAX1 =  "res_max1";
    final String RESULT_MAX2 =  "res_max2";
    final String SESS_COUNT =  "sess_count";
    final String MKT =  "mkt";
    final String NAME =  "name";
    /**
     * Page margins; the constructor lowers both to 10 in thermo mode before any size is derived
     * from them.
     */
    float offsetY = 20;
    float offsetX = 20;
    /**
     * Loaded fresh into the target document on every drawTable call, so they are embedded in that
     * document.
     */
    PDFont regularFont, boldFont, boldItalicFont;
    Paint normalPaint = new Paint();
    Paint boldPaint = new Paint();
    Paint italicPaint = new Paint();


    /**
     * Layout sizes in the same units as pw and ph; cellWidth is one standard column, and wider
     * cells are multiples of it.
     */
    float tableWidth;
    float tableHeight;
    float cellWidth;
    float cellHeight;
    /**
     * Picks the layout: it sets the row count, the margins, the column count and the font size (8
     * instead of 10).
     */
    private boolean mThermo;
    int pw;
    int ph;

    /**
     * Row count used to divide tableHeight into cellHeight: 46 in thermo mode, 25 otherwise.
     */
    int rows;


    /**
     * Keyed by the constants above, or by constant plus suffix; LinkedHashMap keeps insertion
     * order, which is the order in which cells are laid out and drawn.
     */
    LinkedHashMap<String, Cell> table = new LinkedHashMap<>();

    /**
     * Set by initStrings from the current logger; null means no limits are configured, and many
     * cells are then blanked.
     */
    LimitsRealm limits;
    LoggerRealm logger;
    /**
     * Text for the limit rows: "v" strings hold values and "h" strings hold headers, for channels
     * 1 and 2. They stay blank unless initStrings finds limits.
     */
    String
            minv1 = " ",
            minv2 = " ",
            maxv1 = " ",
            maxv2 = "",
            durlov1 = " ",
            durlov2 = " ",
            durhiv1 = " ",
            durhiv2 = " ",
            minh1 = " ",
            minh2 = " ",
            maxh1 = " ",
            maxh2 = " ",
            durloh1 = " ",
            durloh2 = " ",
            durhih1 = " ",
            durhih2 = " ",
            minvtime = "",
            maxvtime = "";
    /**
     * Source of the filter bounds shown in the filter rows; it must be set before init when
     * Report.exportAll is false and limits is null, because initCells reads it then.
     */
    private QueryModel fModel;


    /**
     * pw and ph are the page width and height. Example for 595 by 842 in the normal layout:
     * tableWidth 555, cellWidth 138.75, tableHeight 320, cellHeight 12.8. In thermo mode,
     * cellHeight is left for initThermo to compute.
     */
    public Table(int pw, int ph, boolean mThermo) {
        this.mThermo = mThermo;
        this.pw = pw;
        this.ph = ph;
        this.rows = mThermo ? 46 : 25;
        if (mThermo) {
            // Margins must shrink before the widths below are computed, since both use offsetX and
            // offsetY.
            offsetX = offsetY = 10;
            this.tableWidth = pw - 2 * offsetX;
            this.tableHeight = ph - 2 * offsetY;
            // Two equal columns (label and value). For a 595-wide page with 10 margins, that is
            // 575 / 2 = 287.5 each.
            this.cellWidth = this.tableWidth / 2;

        } else {
            this.tableWidth = pw - 2 * offsetX;
            // ph / 2 is integer division, and the cast drops the fraction. For ph = 842: (421 -
            // 20) * 0.8 = 320.8, stored as 320.
            this.tableHeight = (int) ((ph / 2 - offsetY) * 0.8f);

            this.cellWidth = this.tableWidth / 4;
            this.cellHeight = tableHeight / rows;
        }

    }


    /**
     * Standard layout: fills the cells, then positions them using the cellHeight set in the
     * constructor.
     */
    public void init() {
        initCells();
        computeTableCells();
    }

    /**
     * Thermo layout: cellHeight is only computed here, from the full page height. For tableHeight
     * 822 over 46 rows it is about 17.87.
     */
    public void initThermo() {
        initCells();
        // Must come before computeThermoCells, which copies cellHeight into Cell.stdHeight.
        this.cellHeight = tableHeight / rows;
        computeThermoCells();
    }


    /**
     * Publishes the standard sizes and margins to Cell's static fields, which drawTable reads
     * later. It then gives each cell its width: section headings and the two violation headings
     * span both columns (k = 2), and all other cells take one column.
     */
    private void computeThermoCells() {
        Cell.stdWidth = cellWidth;
        Cell.stdHeight = cellHeight;

        Cell.offsetX = offsetX;
        Cell.offsetY = offsetY;
        // Sets a stroke width on an Android Paint only; the PDF line width is set separately in
        // drawTable.
        normalPaint.setStrokeWidth(0.5f);
        Set set = table.entrySet();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            float k = 1;
            if (mentry.getKey().equals(SETTINGS) || mentry.getKey().equals(RESULTS)
                    || mentry.getKey().equals(GRAPH_AXIS)
                    || mentry.getKey().equals(VIOLATIONS1)
                    || mentry.getKey().equals(VIOLATIONS2)
            ) {
                k = 2;
            }
            ((Cell) mentry.getValue()).computeXY(cellWidth * k, cellHeight);
        }
    }


    /**
     * Same as the thermo pass, but with spans for four columns. REPORT and DATA_ANALYSIS span
     * three columns, the SETTINGS, RESULTS and GRAPH_AXIS headings span all four, and the
     * violation headings and axis names span two.
     */
    private void computeTableCells() {
        Cell.stdWidth = cellWidth;
        Cell.stdHeight = cellHeight;

        Cell.offsetX = offsetX;
        Cell.offsetY = offsetY;
        normalPaint.setStrokeWidth(0.5f);
        Set set = table.entrySet();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();

        float k=1;
        // The key sets in these checks do not overlap, so at most one multiplier applies to each
        // cell.
        if (mentry.getKey().equals(REPORT) || mentry.getKey().equals(DATA_ANALYSIS))  k=3;

        if (    mentry.getKey().equals(SETTINGS) || mentry.getKey().equals(RESULTS) || mentry.getKey().equals(GRAPH_AXIS))  k=4;

            if (mentry.getKey().equals(VIOLATIONS1) || mentry.getKey().equals(VIOLATIONS2)|| mentry.getKey().equals(LEFT_AXIS) || mentry.getKey().equals(RIGNT_AXIS) )  k=2;
            ((Cell) mentry.getValue()).computeXY(cellWidth*k, cellHeight);
        }
    }


    /**
     * Draws the page frame, a label in the top right, then every cell's four borders and centred
     * text. Needs init or initThermo first, because cell coordinates and Cell.stdHeight come from
     * those passes.
     */
    public void drawTable(PDDocument document, PDPageContentStream content, Context context) {
        Cell current = null;
        try {
            long s = System.currentTimeMillis();
            // Fonts come from the app's assets as Type 0 fonts; a missing asset throws here, and
            // the catch below then skips all drawing.
            regularFont = PDType0Font.load(document, context.getAssets().open("tnr.ttf"));
            boldFont = PDType0Font.load(document, context.getAssets().open("tnrb.ttf"));
            boldItalicFont = PDType0Font.load(document, context.getAssets().open("tnrib.ttf"));

            content.setLineWidth(0.5f);
            // The right, bottom and left page lines (PDF y grows upward, so y = offsetY is near
            // the bottom). offsetX + tableWidth equals pw - offsetX, so both horizontal ends meet
            // the right line.
            content.drawLine(pw - offsetX, offsetY, pw - offsetX, ph - offsetY);
            content.drawLine(offsetX, offsetY, offsetX + tableWidth, offsetY);
            content.drawLine(offsetX, offsetY, offsetX, ph - offsetY);

            content.setFont(boldItalicFont, mThermo ? 8 : 10);
            // The width is measured by an Android Paint with its own text settings, not by the PDF
            // font, so the gap to the right edge depends on that Paint.
            float text_x = offsetX + tableWidth- italicPaint.measureText("EClerk-M") -10 ;
            // Baseline one standard cell height below the top margin, raised by 4.
            float text_y = ph - offsetY - Cell.stdHeight + 4;
            content.beginText();
            content.newLineAtOffset(text_x, text_y);
            content.showText(mThermo ? " " : "EClerk-M");
            content.endText();
            // Cell y values count down from the top, so each is flipped with ph - y to get PDF
            // coordinates.
            for (Map.Entry<String, Cell> stringCellEntry : table.entrySet()) {
                current = stringCellEntry.getValue();

                content.drawLine(current.x1, ph - current.y1, current.x2, ph - current.y1);
                content.drawLine(current.x1, ph - current.y2, current.x2, ph - current.y2);
                content.drawLine(current.x1, ph - current.y1, current.x1, ph - current.y2);
                content.drawLine(current.x2, ph - current.y1, current.x2, ph - current.y2);


                PDFont font;
                // Headings and the "filters on/off" cell use bold; in thermo mode the two
                // per-channel violation headings are bold too.
                if (stringCellEntry.getKey().equals(VIOLATIONS)
                        || stringCellEntry.getKey().equals(REPORT)
                        || stringCellEntry.getKey().equals(SETTINGS)
                        || stringCellEntry.getKey().equals(RESULTS)
                        || stringCellEntry.getKey().equals(DATA_ANALYSIS)
                        || stringCellEntry.getKey().equals(FILTERS_ON)
                        || stringCellEntry.getKey().equals(GRAPH_AXIS)
                        || (stringCellEntry.getKey().equals(VIOLATIONS1) && mThermo)
                        || (stringCellEntry.getKey().equals(VIOLATIONS2) && mThermo)

                ) {
                    font = boldFont;
                    content.setFont(boldFont, mThermo ? 8 : 10);


                } else {
                    font = regularFont;
                    content.setFont(regularFont, mThermo ? 8 : 10);
                }
                float title_x;
                // In the four-column layout, the wide REPORT cell centres its text half a standard
                // column left of the cell's middle. For x1 = 158.75, x2 = 575 and stdWidth 138.75:
                // 79.375 + 287.5 - 69.375 = 297.5.
                if (stringCellEntry.getKey().equals(REPORT) && !mThermo) {
                    title_x = (current.x1 / 2) + (current.x2 / 2) - (Cell.stdWidth / 2);
                    // getStringWidth is in thousandths of the font size. A width of 5000 at size
                    // 10 gives 50, so the text starts 25 left of the chosen centre.
                    title_x -= (font.getStringWidth(stringCellEntry.getValue().getValue()) / 1000f) * (mThermo ? 8 : 10) / 2;
                } else if (stringCellEntry.getKey().equals(DATA_ANALYSIS) && !mThermo) {
                    // DATA_ANALYSIS is shifted the other way, half a column right of its cell's
                    // middle.
                    title_x = (current.x1 / 2) + (current.x2 / 2) + (Cell.stdWidth / 2);
                    title_x -= (font.getStringWidth(stringCellEntry.getValue().getValue()) / 1000f) * (mThermo ? 8 : 10) / 2;
                } else {
                    // Every other cell centres its text on its own width.
                    title_x = current.x1 + current.getWidth() / 2;
                    title_x -= (font.getStringWidth(stringCellEntry.getValue().getValue()) / 1000f) * (mThermo ? 8 : 10) / 2;

                }

                // Baseline sits 4 units above the cell's lower border in PDF coordinates.
                float title_y = ph - current.y2 + 4;

                content.beginText();
                content.newLineAtOffset(title_x, title_y);
                content.showText(stringCellEntry.getValue().getValue());
                content.endText();

            }

            Log.d("TABLE_DONE_IN:", Long.toString(System.currentTimeMillis() - s));
        } catch (Exception e) {
            // Any exception stops the rest of the table. The log shows the text of the cell being
            // drawn, or the exception itself if no cell had started.
            Log.d("ERROR_IN_TABLE:", current == null ? e.toString() : current.getValue()
            );
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the logger and limits fields, and fills the limit strings only when limits exist.
     * Otherwise the strings keep their current values, which are blanks on a new Table.
     */
    private void initStrings() {
        logger = LoggerGlobal.getLogger();
        limits = logger.getLimitsRealm();

        if (limits != null) {

            // Each channel's four strings depend on whether that channel's bound is set; a null
            // bound blanks the header, the value and the duration.
            minv1 = limits.getYmin1() == null ? " " : limits.getYmin1().toString();
            minv2 = limits.getYmin2() == null ? " " : limits.getYmin2().toString();
            maxv1 = limits.getYmax1() == null ? " " : limits.getYmax1().toString();
            maxv2 = limits.getYmax2() == null ? " " : limits.getYmax2().toString();

            minh1 = limits.getYmin1() == null ? " " : "Мин " + logger.getChannel1Name();
            minh2 = limits.getYmin2() == null ? " " : "Мин " + logger.getChannel2Name();
            maxh1 = limits.getYmax1() == null ? " " : "Макс " + logger.getChannel1Name();
            maxh2 = limits.getYmax2() == null ? " " : "Макс " + logger.getChannel2Name();


            // Duration is a count multiplied by the logging period, formatted by convertTime. For
            // example, a count of 3 with period 60 gives convertTime(180). Both channels share
            // timeLo for the low bound and timeHi for the high bound.
            durlov1 = limits.getYmin1() == null ? " " : DateTimeHelper.convertTime(limits.getTimeLo().intValue() * logger.getPeriod());
            durlov2 = limits.getYmin2() == null ? " " : DateTimeHelper.convertTime(limits.getTimeLo().intValue() * logger.getPeriod());
            durhiv1 = limits.getYmax1() == null ? " " : DateTimeHelper.convertTime(limits.getTimeHi().intValue() * logger.getPeriod());
            durhiv2 = limits.getYmax2() == null ? " " : DateTimeHelper.convertTime(limits.getTimeHi().intValue() * logger.getPeriod());


            durloh1 = limits.getYmin1() == null ? " " : "В течение";
            durloh2 = limits.getYmin2() == null ? " " : "В течение";
            durhih1 = limits.getYmax1() == null ? " " : "В течение";
            durhih2 = limits.getYmax2() == null ? " " : "В течение";

        }

    }
    /**
     * Re-flows the cells into two columns in map order after dropping the axis cells. A running
     * index k gives row k/2 and column k%2. RESULTS and SETTINGS advance k by 2 so they occupy a
     * whole row, and rows ends as the resulting row count.
     */
    private void redefineRowsCols() {

        table.remove(GRAPH_AXIS);
        table.remove(LEFT_AXIS);
        table.remove(RIGNT_AXIS);
        int k=0;
        Set set = table.entrySet();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            ((Cell) mentry.getValue()).setRow(k/2);
            ((Cell) mentry.getValue()).setCol(k%2);

            // Example: if SETTINGS is reached at k = 16, it sits at row 8, column 0, and the next
            // cell starts at k = 18, row 9, column 0.
            switch ((String) mentry.getKey()){
                case RESULTS:
                case SETTINGS:
                {k+=2;
                    break;
                }
                default:{
                    k+=1;
                }
            }
        }

            rows=k/2;

    }

    /**
     * Fills the table in a fixed order, giving each entry its text, row and column. Thermo mode
     * lists every field on its own row with labels in column 0 and values in column 1. The
     * standard layout places two label/value pairs per row in columns 0-1 and 2-3. Because put on
     * an existing key keeps its first position, re-running this keeps the map order unchanged.
     */
    private void initCells() {

        // Must come first: the cells below read logger, limits and the limit strings it sets.
        initStrings();

        // When limits exist, the label is followed by the boolean returned by isViolation.
        table.put(VIOLATIONS, new Cell(
                limits == null ? " " : "Нарушения " + logger.getLimitsRealm().isViolation()
                , 0, 0));
        // Report.pagesCol supplies the page count shown in the title.
        table.put(REPORT, new Cell("ОТЧЕТ на " + Report.pagesCol + " стр.", 0, 1));

        table.put(   REPORT_CREATED + SUF_H, new Cell("Отчет составлен", 1, 0));
        table.put(REPORT_CREATED + SUF_V, new Cell(DateTimeHelper.convertDate(System.currentTimeMillis()), 1, 1));

        // This ternary pattern repeats below: in thermo mode the pair takes its own row at columns
        // 0/1, otherwise it shares a row at columns 2/3.
        table.put(ORGANIZATION + SUF_H, new Cell("Организация", mThermo?2:1, mThermo?0:2));
        table.put(ORGANIZATION + SUF_V, new Cell(logger.getCompany(), mThermo?2:1, mThermo?1:3));

        table.put(OBJECT + SUF_H, new Cell("Объект контроля", mThermo?3:2, 0));
        table.put(OBJECT + SUF_V, new Cell(logger.getObject(), mThermo?3:2, 1));

        table.put(FIO + SUF_H, new Cell("ФИО", mThermo?4:2, mThermo?0:2));
        table.put(FIO + SUF_V, new Cell(logger.getFname(), mThermo?4:2, mThermo?1:3));

        table.put(TYPE + SUF_H, new Cell("Тип прибора", mThermo?5:3, 0));
        table.put(TYPE + SUF_V, new Cell(logger.getName(), mThermo?5:3, 1));

        table.put(SERIAL + SUF_H, new Cell("Зав. номер", mThermo?6:3, mThermo?0:2));
        table.put(SERIAL + SUF_V, new Cell(logger.getSn(), mThermo?6:3, mThermo?1:3));

        table.put(NAME + SUF_H, new Cell("Имя прибора", mThermo?7:4, 0));
        table.put(NAME + SUF_V, new Cell(logger.getNameByUser(),  mThermo?7:4, 1));

        table.put(SETTINGS, new Cell("Настройки", mThermo?8:5 , 0));

        table.put(PERIOD + SUF_H, new Cell("Период записи",  mThermo?9:6, 0));
        table.put(PERIOD + SUF_V, new Cell(DateTimeHelper.convertTime(logger.getPeriod()), mThermo?9:6, 1));

        table.put(LO1 + SUF_H, new Cell(minh1, mThermo?10:7, 0));
        table.put(LO1 + SUF_V, new Cell(minv1, mThermo?10:7, 1));
        table.put(DURING_LO1 + SUF_H, new Cell(durloh1, mThermo?11:7, mThermo?0:2));
        table.put(DURING_LO1 + SUF_V, new Cell(durlov1, mThermo?11:7, mThermo?1:3));

        table.put(HI1 + SUF_H, new Cell(maxh1, mThermo?12:8, 0));
        table.put(HI1 + SUF_V, new Cell(maxv1,  mThermo?12:8, 1));
        table.put(DURING_HI1 + SUF_H, new Cell(durhih1,  mThermo?13:8, mThermo?0:2));
        table.put(DURING_HI1 + SUF_V, new Cell(durhiv1, mThermo?13:8, mThermo?1:3));


        // A logger type of 1 blanks every second-channel cell; the rows are still added so the
        // layout keeps its shape.
        table.put(LO2 + SUF_H, new Cell(logger.getType()==1?" ":minh2, mThermo?14:9, 0));
        table.put(LO2 + SUF_V, new Cell(logger.getType()==1?" ":minv2, mThermo?14:9, 1));
        table.put(   DURING_LO2 + SUF_H, new Cell(logger.getType()==1?" ": durloh2, mThermo?15:9, mThermo?0:2));
        table.put(DURING_LO2 + SUF_V, new Cell(logger.getType()==1?" ":durlov2, mThermo?15:9, mThermo?1:3));

        table.put(HI2 + SUF_H, new Cell(logger.getType()==1?" ":maxh2,  mThermo?16:10, 0));
        table.put(HI2 + SUF_V, new Cell(logger.getType()==1?" ":maxv2, mThermo?16:10, 1));
        table.put(DURING_HI2 + SUF_H, new Cell(logger.getType()==1?" ":durhih2, mThermo?17:10, mThermo?0:2));
        table.put(DURING_HI2 + SUF_V, new Cell(logger.getType()==1?" ":durhiv2, mThermo?17:10, mThermo?1:3));


        // Results section: recording span, counts, averages and minimum, maximum and MKT values
        // taken from Filter.Minmax. In thermo mode, channel 2's rows (26-28) follow channel 1's
        // rows (23-25).
        table.put(RESULTS, new Cell("Результаты", mThermo?18:11, 0));

        table.put(REC_BEGIN + SUF_H, new Cell("Начало записи",  mThermo?19:12, 0));
        table.put(REC_BEGIN + SUF_V, new Cell(DateTimeHelper.convertFullDateExcel(logger.getXmin()),  mThermo?19:12, 1));
        table.put(REC_END + SUF_H, new Cell("Конец записи", mThermo?20:12, mThermo?0:2));
        table.put(REC_END + SUF_V, new Cell(DateTimeHelper.convertFullDateExcel(logger.getXmax()), mThermo?20:12, mThermo?1:3));

        table.put(REC_TIME + SUF_H, new Cell("Длительность записи", mThermo?21:13, 0));
        table.put(REC_TIME + SUF_V, new Cell(logger.getFulltime(), mThermo?21:13, 1));
        table.put(REC_COUNT + SUF_H, new Cell("Количество значений", mThermo?22:13, mThermo?0:2));
        table.put(REC_COUNT + SUF_V, new Cell(logger.getCount(),  mThermo?22:13, mThermo?1:3));


        table.put(AVERAGE1 + SUF_H, new Cell("Сред " + logger.getChannel1Name(), mThermo?23:14, 0));
        table.put(AVERAGE1 + SUF_V, new Cell(String.format("%.2f",logger.getAvg1()), mThermo?23:14, 1));
        // Averages are formatted with two decimals using the default locale, so the decimal
        // separator follows the device locale.
        table.put(AVERAGE2 + SUF_H, new Cell(logger.getType()==1?" ":"Сред " + logger.getChannel2Name(), mThermo?26:14, mThermo?0:2));
        table.put(AVERAGE2 + SUF_V, new Cell(logger.getType()==1?" ":String.format("%.2f",logger.getAvg2()), mThermo?26:14, mThermo?1:3));

        table.put(RESULT_MIN1 + SUF_H, new Cell("Мин " + logger.getChannel1Name(), mThermo?24:15, 0));
        table.put(RESULT_MIN1 + SUF_V, new Cell(Float.toString(Filter.Minmax.min1), mThermo?24:15, 1));
        table.put(RESULT_MIN2 + SUF_H, new Cell(logger.getType()==1?" ":"Мин " + logger.getChannel2Name(), mThermo?27:15, mThermo?0:2));
        table.put(RESULT_MIN2 + SUF_V, new Cell(logger.getType()==1?" ":Float.toString(Filter.Minmax.min2), mThermo?27:15, mThermo?1:3));

        table.put(RESULT_MAX1 + SUF_H, new Cell("Макс " + logger.getChannel1Name(), mThermo?25:16, 0));
        table.put(RESULT_MAX1 + SUF_V, new Cell(Float.toString(Filter.Minmax.max1), mThermo?25:16, 1));
        table.put(RESULT_MAX2 + SUF_H, new Cell(logger.getType()==1?" ":"Макс " + logger.getChannel2Name(), mThermo?28:16, mThermo?0:2));
        table.put(RESULT_MAX2 + SUF_V, new Cell(logger.getType()==1?" ":Float.toString(Filter.Minmax.max2), mThermo?28:16, mThermo?1:3));


        table.put(SESS_COUNT + SUF_H, new Cell("Количество сессий", mThermo?29:17, 0));
        table.put(SESS_COUNT + SUF_V, new Cell(Integer.toString(logger.getSessionRealms().size()), mThermo?29:17, 1));
        table.put(MKT + SUF_H, new Cell("СК" + logger.getChannel1Name() + " = " + String.format("%.2f",Filter.Minmax.mkt1), mThermo?30:17, mThermo?0:2));
        // Types 1 and 2 both blank the second channel's value here, unlike other second-channel
        // cells, which blank only for type 1.
        table.put(MKT + SUF_V, new Cell(logger.getType()==1 || logger.getType()==2 ? " " : "СК" + logger.getChannel2Name() + " = " + String.format("%.2f",Filter.Minmax.mkt2), mThermo?30:17, mThermo?1:3));

        // Violation block: a heading for each channel, then the first low and high violation
        // times. "НЕТ" is shown when the matching vmin or vmax flag is false, and everything is
        // blank when limits is null.
        table.put(VIOLATIONS1, new Cell(limits==null ? " " : "Нарушения по " + logger.getChannel1Name(), mThermo?31:18, 0));
        table.put(VIOLATIONS2, new Cell(logger.getType()==1 || limits==null ? " ": "Нарушения по " + logger.getChannel2Name(), mThermo?34:18, mThermo?0:2));


        table.put(VIOL_TIME_LO1 + SUF_H, new Cell(limits==null ? " ":"Нижняя граница",   mThermo?32:19, 0));
        table.put(VIOL_TIME_LO1 + SUF_V, new Cell(limits==null ? " ": limits.vmin1 ? DateTimeHelper.convertFullDateExcel(logger.getTimeLo1()): "НЕТ",   mThermo?32:19, 1));
        table.put(VIOL_TIME_LO2 + SUF_H, new Cell(logger.getType()==1 || limits==null ? " ":"Нижняя граница",   mThermo?35:19, mThermo?0:2));
        table.put(VIOL_TIME_LO2 + SUF_V, new Cell(logger.getType()==1 || limits==null ? " ": limits.vmin2 ? DateTimeHelper.convertFullDateExcel(logger.getTimeLo2()): "НЕТ",   mThermo?35:19, mThermo?1:3));


        table.put(VIOL_TIME_HI1 + SUF_H, new Cell(limits==null ? " ":"Верхняя граница",   mThermo?33:20, 0));
        table.put(VIOL_TIME_HI1 + SUF_V, new Cell(limits==null ? " ": limits.vmax1 ? DateTimeHelper.convertFullDateExcel(logger.getTimeHi1()): "НЕТ",   mThermo?33:20, 1));
        table.put(VIOL_TIME_HI2 + SUF_H, new Cell(logger.getType()==1 || limits==null ? " ":"Верхняя граница",   mThermo?36:20, mThermo?0:2));
        table.put(VIOL_TIME_HI2 + SUF_V, new Cell(logger.getType()==1 || limits==null ? " ": limits.vmax2 ? DateTimeHelper.convertFullDateExcel(logger.getTimeHi2()): "НЕТ",   mThermo?36:20, mThermo?1:3));


        // Thermo mode puts the heading and the on/off cell side by side on row 37; the standard
        // layout uses columns 0 and 3.
        table.put(DATA_ANALYSIS   , new Cell("Настройки фильтров", mThermo?37:21, 0));
        table.put(FILTERS_ON   , new Cell(Report.exportAll ? "Фильтры выкл" : "Фильтры вкл", mThermo?37:21, mThermo?1:3));


        // Filter bounds show only when exporting is filtered (exportAll false) and no limits
        // exist; each bound also needs its enable flag in fModel.
        table.put(MIN1 + SUF_H, new Cell((Report.exportAll || limits!=null) ? " ": fModel.isEnableYmin1()?"Мин " + logger.getChannel1Name():" ", mThermo?38:22, 0));
        table.put(MIN1 + SUF_V, new Cell((Report.exportAll || limits!=null) ? " ": fModel.isEnableYmin1()? Float.toString(fModel.getYmin1()):" ", mThermo?38:22, 1));
        table.put(MIN2 + SUF_H, new Cell((Report.exportAll ||limits!=null) ? " ":fModel.isEnableYmin2()?"Мин " + logger.getChannel2Name():" ", mThermo?40:22, mThermo?0:2));
        table.put(MIN2 + SUF_V, new Cell((Report.exportAll || limits!=null)? " ":fModel.isEnableYmin2()?  Float.toString(fModel.getYmin2()) :" ", mThermo?40:22, mThermo?1:3));

        table.put(MAX1 + SUF_H, new Cell((Report.exportAll ||limits!=null) ? " ":fModel.isEnableYmax1()?"Макс " + logger.getChannel1Name():" ", mThermo?39:23, 0));
        table.put(MAX1 + SUF_V, new Cell((Report.exportAll || limits!=null)? " ":fModel.isEnableYmax1()? Float.toString(fModel.getYmax1()):" ", mThermo?39:23, 1));
        table.put(MAX2 + SUF_H, new Cell((Report.exportAll || limits!=null)? " ":fModel.isEnableYmax2()?"Макс " + logger.getChannel2Name():" ", mThermo?41:23, mThermo?0:2));
        table.put(MAX2 + SUF_V, new Cell((Report.exportAll || limits!=null)? " ": fModel.isEnableYmax2()?  Float.toString(fModel.getYmax2())  : " ", mThermo?41:23, mThermo?1:3));

        // Time range of the shown data, from Filter.Minmax.
        table.put(TIME1 + SUF_H, new Cell("Мин время", mThermo?42:24, 0));
        table.put(TIME1 + SUF_V, new Cell(DateTimeHelper.convertFullDateExcel(Filter.Minmax.xmin), mThermo?42:24, 1));

        table.put(TIME2 + SUF_H, new Cell("Макс время", mThermo?43:24, mThermo?0:2));
        table.put(TIME2 + SUF_V, new Cell(DateTimeHelper.convertFullDateExcel(Filter.Minmax.xmax), mThermo?43:24, mThermo?1:3));

        // In thermo mode the axis names sit at row 45, the last of the 46 rows. In the standard
        // layout they sit at row 26, each spanning two columns (columns 0 and 2).
        table.put(GRAPH_AXIS   , new Cell("Оси графика", mThermo?44:25, 0));
        table.put(LEFT_AXIS   , new Cell(logger.getChannel1Name(), mThermo?45:26, 0));
        table.put(RIGNT_AXIS   , new Cell(logger.getType()==1 ? " " : logger.getChannel2Name(), mThermo?45:26, mThermo?1:2));

    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Returns the filter model used for the filter rows; null until setfModel is called.
     */
    public QueryModel getfModel() {
        return fModel;
    }

    /**
     * Must be called before init or initThermo for the filter rows to read it.
     */
    public void setfModel(QueryModel fModel) {
        this.fModel = fModel;
    }
}
