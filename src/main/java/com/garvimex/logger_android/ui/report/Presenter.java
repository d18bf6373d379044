/*
 * Builds a permission-restricted PDF report of logger readings on a background thread and saves it
 * in a garvimex folder under the public Downloads directory, either on A4 pages or on tall pages
 * sized for a thermal printer strip. startReportTask and startThermoTask give a new AsyncTask its
 * context and the user's fields, keep it in task for cancelTask, and run it. Each task first
 * reshapes the shared Report.chart on the UI thread. In the background it then fills the first
 * pages with the statistics table and a snapshot of that chart, and writes the selected values in
 * column blocks across further pages. Progress codes 0, 1, 2 and 3 (start, page finished, saving,
 * cancelled) and the elapsed seconds go to the ReportView through getMvpView, while both tasks
 * read and write the static state in Report and LoggerGlobal.
 */
package com.garvimex.logger_android.ui.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.model.Filter;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.model.Realm.SessionRealm;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.model.Table;
import com.garvimex.logger_android.ui.base.BasePresenter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class Presenter extends BasePresenter<ReportView> {
    private static final float POINTS_PER_INCH = 72;
    /**
     * Points per millimetre: 72 / 25.4 ≈ 2.835. So 72 mm × 2.835 ≈ 204.09 and 297 mm × 2.835 ≈
     * 841.89, which are the sizes of T1.
     */
    private static final float POINTS_PER_MM = 1 / (10 * 2.54f) * POINTS_PER_INCH;
    // Thermal printer page, 72 x 297 mm in points
    public static final PDRectangle T1 = new PDRectangle(204.0945f, 841.8898f);

    /**
     * Holds the most recently started task of either kind so cancelTask can reach it; starting
     * another task replaces the reference without cancelling the earlier one.
     */
    AsyncTask task;
    private volatile int p = 0;
    List<PDPageContentStream> contentList = new ArrayList<>();

    /**
     * Writes the report on T1 pages: page 1 holds the statistics table, page 2 the chart snapshot
     * turned to run down the strip, and data pages are numbered from 3. The column layout is
     * worked out in doInBackground from measured text widths, so the number of blocks per page
     * depends on the logger type.
     */
    public class ReportThermoTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Page width and height in points, T1's size rounded to whole points; headings, columns
         * and the page number are placed against these values rather than against T1 itself.
         */
        int pw = 204;
        int ph = 842;

        /**
         * Font size and line leading in points; the text positions below are built from it, for
         * example the title baseline at 842 − (8 × 3 + 1) = 817.
         */
        private final int font_h = 8;
        /**
         * Density the chart scale is set against: coeff = 3 × densityDpi / 400, so a 400 dpi
         * screen gives 3 and a 480 dpi screen gives 3.6.
         */
        private final float defDensity = 400;
        private int timeW = 100;
        private int valW = 50;
        private final int col1beg = 10;
        private int colint = 10;
        private int timeint = 30;
        private final int header1_h = 25;
        private final int headers2_h = 20;
        private final int headers2_y = 45;
        private final int header_y = 25;
        private final int headeroffset = 5;
        private final int yoffset = 50;

        private int timeL = 0;
        private int timeR = 0;
        private int val1L = 0;
        private int val1R = 0;
        private int val2L = 0;
        private int val2R = 0;
        private int col2beg = 0;

        private int blockwidth = 0;
        private int blockcount = 0;
        private float blockint = 0;
        private float time = 0, val1 = 0, val2 = 0;

        private String name;
        private String company;
        private String object;
        private boolean exportAll = false;

        private Table table = new Table(pw, ph, true);
        /**
         * Rows per column block: (842 − 70) / 8 = 772 / 8 = 96 after integer division, which
         * leaves room for the headings above the rows and the page number below them.
         */
        private final int limit = (ph - 70) / font_h;
        Context context;
        private Canvas canvas;
        /**
         * Screen scale from onPreExecute; chart sizes are multiplied by it to get pixels, and
         * image sizes are divided by it to get back to points.
         */
        private float coeff;
        private float density;
        /**
         * Value count for the progress estimate; doInBackground first sets it to the list size,
         * then printThermoTitle replaces it with the total of values over all sessions.
         */
        private int allcount;
        private long begin;
        private int type;
        /**
         * Number printed on the next data page and reported as the current page; it starts at 3
         * because the table and chart pages come first.
         */
        private int num = 3;

        private List<ValsBase> valuesList = new ArrayList<>();

        PDDocument pdDocument = new PDDocument();


        /**
         * Runs on the UI thread before doInBackground, so this is where the chart view is hidden
         * and resized and the status view is shown. The viewport is ph × coeff wide and (pw − 2 ×
         * offsetY) × coeff high, a landscape shape that becomes the strip's length after rotation.
         * The x axis covers the chosen model's range, or the logger's whole range when
         * Report.model is null, both shifted by the logger's xmin because chart x values are
         * offsets from it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // PDFBox-Android needs its resource loader set up with a context before fonts are
            // loaded and documents are written in doInBackground.
            PDFBoxResourceLoader.init(context);
            // Set here and cleared in onPostExecute or in either catch block of doInBackground.
            Report.busy = true;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            density = context.getResources().getDisplayMetrics().densityDpi;
            coeff = (3 * density) / defDensity;
            Report.status.setVisibility(View.VISIBLE);
            Report.chart.setVisibility(View.INVISIBLE);
            Report.chart.getViewPortHandler().setChartDimens(ph * coeff, (pw - table.getOffsetY() * 2) * coeff);
            // For the snapshot the labels show the full date, led by four spaces, turning each x
            // offset back into an absolute time by adding the logger's xmin; the runnable posted
            // from printThermoTitle later puts a time-only formatter back.
            Report.chart.getXAxis().
                    setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return "    " + DateTimeHelper.convertFullDateExcel((long) value + LoggerGlobal.getLogger().getXmin());
                        }
                    });
            Report.chart.setExtraLeftOffset(25);
            Report.chart.setExtraRightOffset(25);
            Report.chart.getXAxis().
                    setAxisMinimum(Report.model == null ?
                            0 :
                            Report.model.getXmin() - LoggerGlobal.getLogger().getXmin());
            Report.chart.getXAxis().
                    setAxisMaximum(((Report.model == null) ?
                            LoggerGlobal.getLogger().getXmax() :
                            Report.model.getXmax()) - LoggerGlobal.getLogger().getXmin());
            Report.chart.fitScreen();
        }

        /**
         * Fills pages 1 and 2 and loads the values the data pages print. It first copies the
         * user's name, object and company into the logger record and stores there the value count
         * and the total recording time. Any exception inside the try is printed and swallowed,
         * leaving the document with whatever pages were already added, and doInBackground carries
         * on.
         */
        private void printThermoTitle(PDDocument pdDocument) {
            LoggerRealm realm = LoggerGlobal.getLogger();
            realm.setFname(name);
            realm.setObject(object);
            realm.setCompany(company);
            String xmin = DateTimeHelper.convertFullDateExcel(realm.getXmin());
            String xmax = DateTimeHelper.convertFullDateExcel(realm.getXmax());
            String period = DateTimeHelper.convertTime(realm.getPeriod());
            // Counts values across all sessions; sessions of 1000 and 2000 values give 3000.
            int count = 0;
            for (SessionRealm sessionRealm :
                    realm.getSessionRealms()) {
                count += sessionRealm.getValsRealms().size();
            }
            allcount = count;
            // Total recording time in seconds is period × count. With a 60 s period and 3000
            // values that is 180000 s: days = 2, so the text becomes "2 сут. " followed by
            // convertTime(7200). The day part is written only for 2 days or more, so 90000 s gives
            // days = 1 and just convertTime(3600).
            int totalsec = realm.getPeriod() * count;
            StringBuilder builder = new StringBuilder();
            int days = totalsec / 86400;
            if (days > 1) {
                builder.append(days + " сут.");
                builder.append(" ");
            }
            int timeperday = totalsec % 86400;
            builder.append(DateTimeHelper.convertTime(timeperday));
            realm.setCount(Integer.toString(count));
            realm.setFulltime(builder.toString());
            // Page 1 is added before the try, so it exists even when the steps below throw.
            PDPage page = new PDPage(T1);
            pdDocument.addPage(page);

            try {
                // Uses the saved result in LoggerGlobal.filtered when there is one, otherwise runs
                // the filter afresh; averages, times and min/max are then computed on that data
                // before the table takes its query model.
                Filter filter = new Filter(Report.model, realm);
                if (LoggerGlobal.filtered == null) filter.start();
                else filter.setData(LoggerGlobal.filtered);
                filter.calcAverages();
                filter.calcAllTimes();
                filter.findMinMax();
                table.setfModel(filter.getQueryModel());
                // exportAll picks every value instead of the filtered subset; this list drives all
                // the data pages.
                valuesList = exportAll ? filter.getAllValues() : filter.getFiltered();
                PDPageContentStream content = new PDPageContentStream(pdDocument, page);
                content.setLeading(font_h);
                content.setFont(PDType1Font.TIMES_ROMAN, font_h);
                // Page 1 holds only the table in its thermal layout; its stream is closed before
                // the chart page is begun.
                table.initThermo();
                table.drawTable(pdDocument, content, context);
                content.close();
                // The chart size is read after raising this flag, so the posted runnable and the
                // image size both use the viewport set in onPreExecute; both flags are lowered
                // right after the bitmap is taken.
                Report.chart.blockOnSizeChange = true;

                final float chartWidth = Report.chart.getViewPortHandler().getChartWidth();
                final float chartHeight = Report.chart.getViewPortHandler().getChartHeight();
                Report.isBitmapCreating = true;
                Report.chart.setInDrawListener(null);
                // The bitmap is ph × coeff by (pw − 2 × offsetX) × coeff pixels, and rotating it
                // by 90° makes it stand upright on the tall page; at coeff 3, if offsetX were 10,
                // that is 2526 by 552 pixels.
                Bitmap bitmap = Report.chart.getChartBitmap((int) (ph * coeff), (int) ((pw - table.getOffsetX() * 2) * coeff));
                Matrix matrix = new Matrix();
                matrix.postRotate(90f);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Report.isBitmapCreating = false;
                Report.chart.blockOnSizeChange = false;
                Report.chart.setDrawMarkers(true);
                // View changes are posted to the main looper because this method runs on the
                // AsyncTask worker thread. The runnable gives the axis a time-only formatter,
                // drops the extra side offsets of 25, hands the view its size again and shows the
                // chart in place of the status view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Report.chart.getXAxis().
                                setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {
                                        return DateTimeHelper.convertTime((long) value + LoggerGlobal.getLogger().getXmin());
                                    }
                                });
                        Report.chart.setExtraLeftOffset(0);
                        Report.chart.setExtraRightOffset(0);
                        Report.chart.onSizeChanged(Report.chart.w, Report.chart.h, (int) chartHeight, (int) chartWidth);
                        Report.chart.setWillNotDraw(false);
                        Report.chart.setVisibility(View.VISIBLE);
                        Report.status.setVisibility(View.INVISIBLE);

                    }
                });
                // Page 2 holds the chart image; the PNG goes to graph.png in the external cache
                // and is read back by PDImageXObject.createFromFile. ReportTask uses the same file
                // name, so each run overwrites that file.
                PDPage grPage = new PDPage(T1);
                PDPageContentStream graphContent = new PDPageContentStream(pdDocument, grPage);
                pdDocument.addPage(grPage);
                String path = context.getExternalCacheDir() + "/graph.png";
                FileOutputStream outputStream = new FileOutputStream(path);
                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                outputStream.close();
                PDImageXObject object = PDImageXObject.createFromFile((context.getExternalCacheDir() + "/graph.png"), pdDocument);
                // Width and height are swapped to match the rotated bitmap, and dividing by coeff
                // turns pixels back into points, so a viewport height of 552 px at coeff 3 is
                // drawn 184 points wide. The image starts at x = 2 × offsetX, and a vertical rule
                // is drawn at x = offsetX over the full page height.
                graphContent.drawImage(object, (2 * (table.getOffsetX())), 0, chartHeight / coeff, chartWidth / coeff);
                graphContent.setLineWidth(0.5f);
                graphContent.drawLine(table.getOffsetX(), 0, table.getOffsetX(), ph);
                graphContent.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the worker thread. When LoggerGlobal has a logger, it sizes the column blocks,
         * builds pages 1 and 2 through printThermoTitle, then writes the values in chunks of limit
         * rows, one chunk per block and blockcount blocks per page. Whatever happens there, it
         * then builds the file name and saves the document; only a cancel inside the loop returns
         * before the save.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            if (LoggerGlobal.isAvailable()) {
                begin = System.currentTimeMillis();
                type = LoggerGlobal.getLogger().getType();

                // Readers may print, also in degraded quality, but may not modify the file or
                // extract its content. setReadOnly fixes these permissions, and the owner password
                // is a fresh random UUID on each run that this code does not keep.
                AccessPermission ap = new AccessPermission();
                ap.setCanModify(false);
                ap.setCanExtractContent(false);
                ap.setCanPrint(true);
                ap.setCanPrintDegraded(true);
                ap.setReadOnly();
                StandardProtectionPolicy spp = new StandardProtectionPolicy(UUID.randomUUID().toString(), "", ap);


                // Text widths are measured with an Android Paint at size 8 in the same asset font
                // as the PDF, and the code uses them directly as point widths when it lays out the
                // columns.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setTextSize(8f);
                paint.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "tnr.ttf"));
                allcount = valuesList.size();
                valW = (int) paint.measureText("1555.55");
                timeW = (int) paint.measureText("14.12.1998 01:19:01");
                timeint = col1beg;
                colint = valW / 2;
                // A block is a date column, col1beg of space and a value column; types other than
                // 1 add a second value column after a gap of half a value width. With timeW = 80
                // and valW = 28, type 1 gives 118 and the other types 118 + 28 + 14 = 160. On the
                // 204-point strip that is one block either way, with blockint = (204 − 118) / 2 =
                // 43 or (204 − 160) / 2 = 22 as the margin on each side.
                blockwidth = timeW + col1beg + valW;
                blockwidth += type == 1 ? 0 : valW + colint;
                blockcount = pw / blockwidth;
                blockint = (pw - (blockwidth * blockcount)) / (float) (1 + blockcount);
                // Left edges of the columns within block 0; block b is shifted right by b ×
                // (blockint + blockwidth).
                time = blockint;
                val1 = blockint + col1beg + timeW;
                val2 = blockint + col1beg + timeW + colint + valW;
                publishProgress(0);
/**
 * Заполнение заголовка
 */
                printThermoTitle(pdDocument);

                // The heading reads either as an export of all values or as readings outside the
                // set limits, which matches the exportAll choice that filled valuesList.
                final String title = exportAll ? "ЭКСПОРТ ВСЕХ ЗНАЧЕНИЙ" : "ВЫХОД ЗА УСТАНОВЛЕННЫЕ ГРАНИЦЫ";

                try {
                    // Sets up encryption of the whole document with the policy above, which takes
                    // effect when the document is saved.
                    pdDocument.protect(spp);
                    // Embeds the asset font for the data pages, whose headings and labels are
                    // Cyrillic; page 1 was set up with the standard Times Roman instead.
                    PDFont font = PDType0Font.load(pdDocument, context.getAssets().open("tnr.ttf"));
                    long from = 0;
                    int blockOnPage = 0;
                    float x = 0;
                    PDPageContentStream pageContent = null;
                    String text = "";
                    // Each pass writes one column block of up to limit values. A page is opened
                    // when blockOnPage is 0 and closed after blockcount blocks, so a page holds
                    // blockcount × limit values, for example 5 × 96 = 480 on A4.
                    for (int i = 0; i < valuesList.size(); i += limit) {
                        // A new page starts with its heading at y = 817, a rule under it at y =
                        // 793.5, its number centred at y = 10 and the column titles of every block
                        // at y = 797, all drawn before any values go on the page.
                        if (blockOnPage == 0) {
                            from = System.currentTimeMillis();
                            PDPage page = new PDPage(T1);
                            pageContent = new PDPageContentStream(pdDocument, page);
                            pageContent.setLineWidth(0.5f);
                            pdDocument.addPage(page);
                            pageContent.setFont(font, 8);
                            pageContent.setLeading(8);
                            pageContent.beginText();
                            // Type 1 loggers get the heading at the left edge; for other types it
                            // is centred, with its width taken from font units per 1000 and scaled
                            // to size 8.
                            if (LoggerGlobal.getLogger().getType() != 1)
                            {
                                float stringWidth = (font.getStringWidth(title) / 1000 * 8);
                                pageContent.newLineAtOffset((pw - stringWidth) / 2, ph - ((font_h * 3) + 1));
                            } else pageContent.newLineAtOffset(0 , ph - ((font_h * 3) + 1));
                            pageContent.showText(title);
                            pageContent.endText();
                            pageContent.drawLine(0, ph - ((font_h * 6) + 2) + 1.5f, pw, ph - ((font_h * 6) + 2) + 1.5f);
                            pageContent.beginText();

                            // Centres the page number, whose width in points is getStringWidth /
                            // 1000 × 8.
                            pageContent.newLineAtOffset((pw - (font.getStringWidth(Integer.toString(num)) / 1000 * font_h)) / 2f, 10);
                            pageContent.showText(Integer.toString(num));
                            pageContent.endText();


                            for (int block = 0; block < blockcount; block++) {
                                if (block != 0) {
                                    // The divider sits in the middle of the gap before this block
                                    // and runs from y = 805 down to y = 20.
                                    pageContent.drawLine(-blockint / 2f + blockint + (blockwidth + blockint) * block,
                                            ph - ((font_h * 4) + 5),
                                            -blockint / 2f + blockint + (blockint + blockwidth) * block,
                                            20);
                                }
                                // Two columns for type 1 (date and channel 1) and three otherwise;
                                // the same type test decides blockwidth, so the titles line up
                                // with the block layout.
                                for (int j = 0; j < (type == 1 ? 2 : 3); j++) {
                                    switch (j) {
                                        case 0:
                                            x = time + (blockint + blockwidth) * block;
                                            text = "Дата и время";
                                            break;
                                        case 1:
                                            x = val1 + (blockint + blockwidth) * block;
                                            text = LoggerGlobal.getLogger().getChannel1Name();
                                            break;
                                        case 2:
                                            x = val2 + (blockint + blockwidth) * block;
                                            text = LoggerGlobal.getLogger().getChannel2Name();
                                            break;
                                    }
                                    pageContent.beginText();
                                    pageContent.newLineAtOffset(x, ph - ((font_h * 5) + 5));
                                    pageContent.showText(text);
                                    pageContent.endText();
                                }
                            }
                        }
                        // Writes the current chunk into block blockOnPage, one text object per
                        // column. Rows start at y = 784 and step down by the leading of 8, so a
                        // full chunk of 96 rows ends at 784 − 95 × 8 = 24, just above the page
                        // number.
                        for (int j = 0; j < (type == 1 ? 2 : 3); j++) {
                            switch (j) {
                                case 0:
                                    x = time + (blockint + blockwidth) * blockOnPage;
                                    break;
                                case 1:
                                    x = val1 + (blockint + blockwidth) * blockOnPage;
                                    break;
                                case 2:
                                    x = val2 + (blockint + blockwidth) * blockOnPage;
                                    break;
                            }
                            pageContent.beginText();
                            pageContent.newLineAtOffset(x, ph - ((font_h * 6) + 10));
                            // The upper bound is i + limit, or the end of the list for the last
                            // chunk: with 250 values and limit 96 the chunks are rows 0–95, 96–191
                            // and 192–249.
                            for (int row = i; row < ((valuesList.size() - i >= limit) ? (i + limit) : valuesList.size()); row++) {

                                ValsBase vals = valuesList.get(row);
                                switch (j) {
                                    case 0:
                                        text = DateTimeHelper.convertFullDateExcel(vals.getNumber());
                                        break;
                                    case 1:
                                        // String.format uses the default locale, so the decimal
                                        // separator follows the device language, for example 12,50
                                        // under a Russian locale.
                                        text = String.format("%.2f", vals.getValue1());
                                        break;
                                    case 2:
                                        // This cast is reached only in the third column, and that
                                        // column exists only when type is not 1.
                                        text = String.format("%.2f", ((ValsRealm) vals).getValue2());
                                        break;
                                }
                                pageContent.showText(text);
                                pageContent.newLine();

                            }
                            pageContent.endText();
                        }
                        // Cancellation is checked once per block and returns before the save, so a
                        // cancelled run writes no file; the open page and the document are closed.
                        if (isCancelled()) {
                            pageContent.close();
                            pdDocument.close();
                            publishProgress(3);
                            return null;
                        }
                        blockOnPage++;
                        // After blockcount blocks the page is full: its stream is closed, progress
                        // code 1 is published and num moves on to the next page's number.
                        if (blockOnPage == blockcount) {
                            pageContent.close();
                            Log.d("PAGE_DONE_IN:", Long.toString(System.currentTimeMillis() - from));

                            blockOnPage = 0;
                            publishProgress(1);
                            num++;
                        }
                    }
                    // Closes the stream of a last page that got fewer than blockcount blocks, so
                    // its content is finished before the save.
                    if (pageContent != null) pageContent.close();


                } catch (Exception e) {
                    // A failure while writing the data pages is printed and busy is cleared, but
                    // execution still goes on to save whatever the document holds.
                    Report.busy = false;
                    e.printStackTrace();
                }
            }

            // The file name is "/" plus the logger name with its characters at positions 1 to 5
            // cut out, then "-", then "A-" when the logger has a limits record and the name part
            // holds no "-A", then the serial number, "_", the current date and "-tp.pdf". For a
            // name of "ABCDEFGH" the file name begins "/AGH-".
            StringBuilder builder = new StringBuilder();
            builder.append("/").append(LoggerGlobal.getLogger().getName());
            builder.replace(2, 7, "").append("-");
            if (LoggerGlobal.getLogger().getLimitsRealm() != null && !builder.toString().contains("-A"))
                builder.append("A-");
            builder.append(LoggerGlobal.getLogger().getSn()).append("_")
                    .append(DateTimeHelper.getSystemFullDate(System.currentTimeMillis()))
                    .append("-tp.pdf");

            // The builder starts with "/", so "garvimex" becomes a folder inside the public
            // Downloads directory.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/garvimex" + builder.toString();
            File file = new File(path);
            Log.d("PDF_CREATION:", Long.toString(System.currentTimeMillis() - begin) + " ms");

            try {
                // Code 2 tells the view that saving has begun; save writes the whole document with
                // its encryption, and close follows it in the same try.
                publishProgress(2);
                Log.d("PDF_CHANGE PERMISSION:", Long.toString(System.currentTimeMillis() - begin) + " ms");
                pdDocument.save(file);
                Log.d("PDF_SAVE:", Long.toString(System.currentTimeMillis() - begin) + " ms");
                pdDocument.close();
            } catch (Exception e) {
                Report.busy = false;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread with the code from publishProgress and forwards the current page
         * number with an estimated page count of allcount / blockcount / limit + 3 in integer
         * division; 3000 values in one block per page give 3000 / 1 / 96 + 3 = 34.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            getMvpView().onProgressUpdate(num, allcount / blockcount / limit + 3, progress[0]);
        }

        /**
         * AsyncTask calls this on the UI thread when doInBackground returns without a cancel,
         * including after a caught failure; it clears busy and reports the whole seconds since
         * begin.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Report.busy = false;
            long seconds = (System.currentTimeMillis() - begin) / 1000;
            getMvpView().onReportDone(seconds);
        }

        /**
         * After cancel, AsyncTask calls this on the UI thread instead of onPostExecute; it sends
         * code 3 straight to onProgressUpdate rather than through publishProgress.
         */
        @Override
        protected void onCancelled() {
            onProgressUpdate(3);
            super.onCancelled();
        }

        /**
         * Must be called before execute, since onPreExecute and doInBackground read the context
         * for the window service, display metrics, assets and cache directory.
         */
        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * printThermoTitle writes name, company and object into the logger record; exportAll
         * chooses all values instead of the filtered ones and also picks the page heading.
         */
        private void setTaskFields(String name, String company, String object, boolean exportAll) {
            this.name = name;
            this.company = company;
            this.object = object;
            this.exportAll = exportAll;
        }
    }

    /**
     * Writes the same report on A4 pages of 595 by 842 points. Page 1 carries the chart snapshot
     * and the statistics table, and data pages are numbered from 2. Unlike the thermal task, its
     * document is local to doInBackground and PDFBox is set up there.
     */
    public class ReportTask extends AsyncTask<Void, Integer, Void> {
        private boolean left = true;

        private final int pw = 595;
        private final int ph = 842;

        private int timeW = 100;
        private int valW = 50;
        private final int col1beg = 10;
        private int colint = 10;
        private int timeint = 30;
        private final int header1_h = 25;
        private final int headers2_h = 20;
        private final int headers2_y = 45;
        private final int header_y = 25;
        private final int headeroffset = 5;
        private final int yoffset = 50;

        private int timeL = 0;
        private int timeR = 0;
        private int val1L = 0;
        private int val1R = 0;
        private int val2L = 0;
        private int val2R = 0;
        private int col2beg = 0;

        private int blockwidth = 0;
        private int blockcount = 0;
        private float blockint = 0;
        private float time = 0, val1 = 0, val2 = 0;

        private final int font_h = 8;
        /**
         * Rows per block, the same 96 that the thermal task derives from (842 − 70) / 8.
         */
        private final int limit = 96;
        /**
         * Starts at 2 because only the title page comes before the data pages.
         */
        private int num = 2;
        private float coeff;

        private String name;
        private String company;
        private String object;
        private float density;
        private final float defDensity = 400;

        private List<ValsBase> valuesList = new ArrayList<>();

        private Table table = new Table(pw, ph, false);

        private Context context;

        private Canvas canvas;

        private long begin;
        private boolean exportAll = false;
        private int type;
        private int allcount;


        /**
         * Does the same UI-thread setup as the thermal task, except that the viewport is (595 − 2
         * × offsetY) × coeff wide and 421 × coeff high, upright and half the A4 height, and a drag
         * listener that returns false is set on the chart.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Report.busy = true;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            density = context.getResources().getDisplayMetrics().densityDpi;
            coeff = (3 * density) / defDensity;
            Log.d("SCREEN_WIDTH", Integer.toString(width));
            Log.d("SCREEN_HEIGHT", Integer.toString(height));
            Report.status.setVisibility(View.VISIBLE);
            Report.chart.setVisibility(View.INVISIBLE);
            Report.chart.setOnDragListener((view, event) -> false);
            Report.chart.getViewPortHandler().setChartDimens((pw - table.getOffsetY() * 2) * coeff, 421 * coeff);
            Report.chart.getXAxis().
                    setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return "    " + DateTimeHelper.convertFullDateExcel((long) value + LoggerGlobal.getLogger().getXmin());
                        }
                    });
            Report.chart.setExtraLeftOffset(25);
            Report.chart.setExtraRightOffset(25);
            Report.chart.getXAxis().
                    setAxisMinimum(Report.model == null ?
                            0 :
                            Report.model.getXmin() - LoggerGlobal.getLogger().getXmin());
            Report.chart.getXAxis().
                    setAxisMaximum(((Report.model == null) ?
                            LoggerGlobal.getLogger().getXmax() :
                            Report.model.getXmax()) - LoggerGlobal.getLogger().getXmin());
            Report.chart.fitScreen();

        }

        /**
         * Builds page 1. It stores the user's fields, the value count and the total time on the
         * logger record as printThermoTitle does, and takes the chart snapshot before the page is
         * added. It then runs the filter and draws the image first and the table after it in one
         * content stream. A caught exception clears busy and leaves page 1 partly drawn, or leaves
         * it out when the failure comes before the page is added.
         */
        private void printTitleList(PDDocument pdDocument) {
            LoggerRealm realm = LoggerGlobal.getLogger();
            realm.setFname(name);
            realm.setObject(object);
            realm.setCompany(company);
            String xmin = DateTimeHelper.convertFullDateExcel(realm.getXmin());
            String xmax = DateTimeHelper.convertFullDateExcel(realm.getXmax());
            String period = DateTimeHelper.convertTime(realm.getPeriod());
            int count = 0;
            for (SessionRealm sessionRealm :
                    realm.getSessionRealms()) {
                count += sessionRealm.getValsRealms().size();
            }
            allcount = count;
            int totalsec = realm.getPeriod() * count;
            StringBuilder builder = new StringBuilder();
            int days = totalsec / 86400;
            if (days > 1) {
                builder.append(days + " сут.");
                builder.append(" ");
            }
            int timeperday = totalsec % 86400;
            builder.append(DateTimeHelper.convertTime(timeperday));
            realm.setCount(Integer.toString(count));
            realm.setFulltime(builder.toString());

            try {
                Report.chart.blockOnSizeChange = true;

                final float chartWidth = Report.chart.getViewPortHandler().getChartWidth();
                final float chartHeight = Report.chart.getViewPortHandler().getChartHeight();
                Report.isBitmapCreating = true;
                // The bitmap is not rotated here; it is (595 − 2 × offsetX) × coeff by 421 × coeff
                // pixels, so 1725 by 1263 at coeff 3 if offsetX were 10.
                Bitmap bitmap = Report.chart.getChartBitmap((int) ((pw - table.getOffsetX() * 2) * coeff), (int) (421 * coeff));
                Report.isBitmapCreating = false;
                Report.chart.blockOnSizeChange = false;
                Report.chart.setDrawMarkers(true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Report.chart.getXAxis().
                                setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {
                                        return DateTimeHelper.convertTime((long) value + LoggerGlobal.getLogger().getXmin());
                                    }
                                });
                        Report.chart.setExtraLeftOffset(0);
                        Report.chart.setExtraRightOffset(0);
                        // Restores the chart as the thermal task does, but passes the saved size
                        // as width then height, while the thermal task passes the two values in
                        // the opposite order.
                        Report.chart.onSizeChanged(Report.chart.w, Report.chart.h, (int) chartWidth, (int) chartHeight);
                        Report.chart.setWillNotDraw(false);
                        Report.chart.setVisibility(View.VISIBLE);
                        Report.status.setVisibility(View.INVISIBLE);
                    }
                });

                Log.d("HEIGHT", Float.toString(chartHeight));
                Log.d("WIDTH", Float.toString(chartWidth));
                PDPage page = new PDPage(PDRectangle.A4);
                pdDocument.addPage(page);
                Filter filter = new Filter(Report.model, realm);
                if (LoggerGlobal.filtered == null) filter.start();
                else filter.setData(LoggerGlobal.filtered);
                filter.calcAverages();
                filter.calcAllTimes();
                filter.findMinMax();
                table.setfModel(filter.getQueryModel());
                if (exportAll)
                    valuesList = filter.getAllValues();
                else valuesList = filter.getFiltered();
                PDPageContentStream content = new PDPageContentStream(pdDocument, page);
                content.setLeading(font_h);
                content.setFont(PDType1Font.TIMES_ROMAN, font_h);
                String path = context.getExternalCacheDir() + "/graph.png";
                FileOutputStream outputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                outputStream.close();
                PDImageXObject object = PDImageXObject.createFromFile((context.getExternalCacheDir() + "/graph.png"), pdDocument);
                // Dividing by coeff turns the image size back into points, so 1263 px at coeff 3
                // is 421 points high. The image sits at x = offsetX, y = 2 × offsetY, and
                // table.init and drawTable then paint into the same stream after it.
                content.drawImage(object, (table.getOffsetX()), (2 * (table.getOffsetY())), chartWidth / coeff, chartHeight / coeff);
                table.init();
                table.drawTable(pdDocument, content, context);
                content.close();
            } catch (Exception e) {
                Report.busy = false;
                e.printStackTrace();
            }
        }

        /**
         * Follows the same flow as the thermal task with A4 pages. Here the PDFBox setup, the
         * protection policy and the text measurement come before the availability check, and begin
         * is always set, so the elapsed time counts from the start in every case.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            begin = System.currentTimeMillis();
            PDDocument pdDocument = new PDDocument();
            PDFBoxResourceLoader.init(context);



            AccessPermission ap = new AccessPermission();
            ap.setCanModify(false);
            ap.setCanExtractContent(false);
            ap.setCanPrint(true);
            ap.setCanPrintDegraded(true);
            ap.setReadOnly();
            StandardProtectionPolicy spp = new StandardProtectionPolicy(UUID.randomUUID().toString(), "", ap);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(8f);
            paint.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "tnr.ttf"));
            if (LoggerGlobal.isAvailable()) {
                type = LoggerGlobal.getLogger().getType();
                allcount = valuesList.size();
                valW = (int) paint.measureText("1555.55");
                timeW = (int) paint.measureText("14.12.1998 01:19:01");
                timeint = col1beg;
                colint = valW / 2;
                blockwidth = timeW + col1beg + valW;
                blockwidth += type == 1 ? 0 : valW + colint;
                // On 595 points several blocks fit on a page: with timeW = 80 and valW = 28, type
                // 1 gives 595 / 118 = 5 blocks and blockint = (595 − 590) / 6 ≈ 0.83, and other
                // types give 595 / 160 = 3 blocks and blockint = (595 − 480) / 4 = 28.75.
                blockcount = pw / blockwidth;
                blockint = (pw - (blockwidth * blockcount)) / (float) (1 + blockcount);
                time = blockint;
                val1 = blockint + col1beg + timeW;
                val2 = blockint + col1beg + timeW + colint + valW;
                publishProgress(0);
/**
 * Заполнение заголовка
 */
                printTitleList(pdDocument);
                final String title = exportAll ? "ЭКСПОРТ ВСЕХ ЗНАЧЕНИЙ" : "ВЫХОД ЗА УСТАНОВЛЕННЫЕ ГРАНИЦЫ";

                try {
                    pdDocument.protect(spp);
                    PDFont font = PDType0Font.load(pdDocument, context.getAssets().open("tnr.ttf"));
                    long from = 0;
                    int blockOnPage = 0;
                    float x = 0;
                    PDPageContentStream pageContent = null;
                    String text = "";
                    // A page holds blockcount × 96 rows, for example 3 × 96 = 288 for the
                    // three-column layout above; unlike the thermal task, the heading is always
                    // centred.
                    for (int i = 0; i < valuesList.size(); i += limit) {
                        if (blockOnPage == 0) {
                            from = System.currentTimeMillis();
                            PDPage page1 = new PDPage(PDRectangle.A4);
                            pageContent = new PDPageContentStream(pdDocument, page1);
                            pageContent.setLineWidth(0.5f);
                            pdDocument.addPage(page1);
                            pageContent.setFont(font, 8);
                            pageContent.setLeading(8);
                            pageContent.beginText();
                            float stringWidth = (font.getStringWidth(title) / 1000 * 8);
                            pageContent.newLineAtOffset((pw - stringWidth) / 2, ph - ((font_h * 3) + 1));
                            pageContent.showText(title);
                            pageContent.endText();
                            pageContent.drawLine(0, ph - ((font_h * 6) + 2) + 1.5f, pw, ph - ((font_h * 6) + 2) + 1.5f);
                            pageContent.beginText();

                            pageContent.newLineAtOffset((pw - (font.getStringWidth(Integer.toString(num)) / 1000 * font_h)) / 2f, 10);
                            pageContent.showText(Integer.toString(num));
                            pageContent.endText();
                            for (int block = 0; block < blockcount; block++) {
                                if (block != 0) {
                                    pageContent.drawLine(-blockint / 2f + blockint + (blockwidth + blockint) * block,
                                            ph - ((font_h * 4) + 5),
                                            -blockint / 2f + blockint + (blockint + blockwidth) * block,
                                            20);
                                }
                                for (int j = 0; j < (type == 1 ? 2 : 3); j++) {
                                    switch (j) {
                                        case 0:
                                            x = time + (blockint + blockwidth) * block;
                                            text = "Дата и время";
                                            break;
                                        case 1:
                                            x = val1 + (blockint + blockwidth) * block;
                                            text = LoggerGlobal.getLogger().getChannel1Name();
                                            break;
                                        case 2:
                                            x = val2 + (blockint + blockwidth) * block;
                                            text = LoggerGlobal.getLogger().getChannel2Name();
                                            break;
                                    }
                                    pageContent.beginText();
                                    pageContent.newLineAtOffset(x, ph - ((font_h * 5) + 5));
                                    pageContent.showText(text);
                                    pageContent.endText();
                                }
                            }
                        }
                        for (int j = 0; j < (type == 1 ? 2 : 3); j++) {
                            switch (j) {
                                case 0:
                                    x = time + (blockint + blockwidth) * blockOnPage;
                                    break;
                                case 1:
                                    x = val1 + (blockint + blockwidth) * blockOnPage;
                                    break;
                                case 2:
                                    x = val2 + (blockint + blockwidth) * blockOnPage;
                                    break;
                            }
                            pageContent.beginText();
                            pageContent.newLineAtOffset(x, ph - ((font_h * 6) + 10));
                            for (int row = i; row < ((valuesList.size() - i >= limit) ? (i + limit) : valuesList.size()); row++) {
                                ValsBase vals = valuesList.get(row);
                                switch (j) {
                                    case 0:
                                        text = DateTimeHelper.convertFullDateExcel(vals.getNumber());
                                        break;
                                    case 1:
                                        text = String.format("%.2f", vals.getValue1());
                                        break;
                                    case 2:
                                        text = String.format("%.2f", ((ValsRealm) vals).getValue2());
                                        break;
                                }
                                pageContent.showText(text);
                                pageContent.newLine();
                            }
                            pageContent.endText();
                        }
                        if (isCancelled()) {
                            pageContent.close();
                            pdDocument.close();
                            publishProgress(3);
                            return null;
                        }
                        blockOnPage++;
                        if (blockOnPage == blockcount) {
                            pageContent.close();
                            Log.d("PAGE_DONE_IN:", Long.toString(System.currentTimeMillis() - from));
                            blockOnPage = 0;
                            publishProgress(1);
                            num++;
                        }
                    }
                    if (pageContent != null) pageContent.close();
                } catch (Exception e) {
                    Report.busy = false;
                    e.printStackTrace();
                }
            }
            // Uses the same naming rule as the thermal report, in the same garvimex folder of
            // Downloads, but ends in ".pdf" instead of "-tp.pdf".
            StringBuilder builder = new StringBuilder();
            builder.append("/").append(LoggerGlobal.getLogger().getName());
            builder.replace(2, 7, "").append("-");
            if (LoggerGlobal.getLogger().getLimitsRealm() != null && !builder.toString().contains("-A"))
                builder.append("A-");
            builder.append(LoggerGlobal.getLogger().getSn()).append("_")
                    .append(DateTimeHelper.getSystemFullDate(System.currentTimeMillis()))
                    .append(".pdf");

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/garvimex" + builder.toString();
            File file = new File(path);
            Log.d("PDF_CREATION:", Long.toString(System.currentTimeMillis() - begin) + " ms");

            try {
                publishProgress(2);
                Log.d("PDF_CHANGE PERMISSION:", Long.toString(System.currentTimeMillis() - begin) + " ms");
                pdDocument.save(file);
                Log.d("PDF_SAVE:", Long.toString(System.currentTimeMillis() - begin) + " ms");
                pdDocument.close();
            } catch (Exception e) {
                Report.busy = false;
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Report.busy = false;
            long seconds = (System.currentTimeMillis() - begin) / 1000;
            getMvpView().onReportDone(seconds);
        }

        /**
         * Adds 2 because only the title page comes before the data pages; 3000 values in 3 blocks
         * per page give 3000 / 3 / 96 + 2 = 12.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            getMvpView().onProgressUpdate(num, allcount / blockcount / limit + 2, progress[0]);
        }

        @Override
        protected void onCancelled() {
            onProgressUpdate(3);
            super.onCancelled();

        }

        public void setContext(Context context) {
            this.context = context;
        }

        private void setTaskFields(String name, String company, String object, boolean exportAll) {
            this.name = name;
            this.company = company;
            this.object = object;
            this.exportAll = exportAll;

        }
    }

    @Inject
    public Presenter() {
    }

    /**
     * Cancels only the task held in task, with interruption allowed. The build loops check
     * isCancelled once per block, so the cancel takes effect after the block being written, and a
     * task already past its loop still saves its file.
     */
    public void cancelTask() {
        if (task != null) task.cancel(true);
    }

    /**
     * Creates a new A4 task and sets its context and fields before execute, so onPreExecute sees
     * them; it then keeps the task for cancelTask. execute queues tasks on AsyncTask's serial
     * executor, so a second report waits for the first to finish.
     */
    public void startReportTask(Context context, String name, String company, String object, boolean exportall) {
        ReportTask reportTask = new ReportTask();
        reportTask.setContext(context);
        reportTask.setTaskFields(name, company, object, exportall);
        task = reportTask;
        reportTask.execute();
    }

    /**
     * Works like startReportTask but starts the thermal-strip report.
     */
    public void startThermoTask(Context context, String name, String company, String object, boolean exportall) {
        ReportThermoTask reportTask = new ReportThermoTask();
        reportTask.setContext(context);
        reportTask.setTaskFields(name, company, object, exportall);
        task = reportTask;
        reportTask.execute();
    }

}
