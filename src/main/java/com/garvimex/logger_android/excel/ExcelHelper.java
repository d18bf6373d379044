/*
 * Exports a logger's recorded sessions to an .xlsx spreadsheet on a background thread, laying each
 * session out side by side as a time column plus one or two value columns. All state is static and
 * shared between exports. createPublishSubject and setActivity must run before an export, because
 * both exporters push status codes through the subject and anchor snackbars on the activity's
 * recycler view. During an export, status goes EXPORTING, SAVING, READY, and current and maximum
 * let a listener turn each event into a progress fraction. writeXLSFile is a separate synchronous
 * writer that fills a fixed 5x5 grid of text cells.
 */
package com.garvimex.logger_android.excel;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.MFT;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import rx.subjects.PublishSubject;

/**
 * Stateless utility: every member is static, so two exports running at once would share and
 * overwrite the same counters, status and snackbar.
 */
public class ExcelHelper {
    /**
     * Status codes pushed through publishSubject; this class itself only assigns READY, EXPORTING
     * and SAVING, so PREPEARING can only arrive via setStatus.
     */
    public static final int READY = 0;
    public static final int EXPORTING = 1;
    public static final int SAVING = 2;
    public static final int PREPEARING = 3;


    /**
     * Indefinite "saving" bar kept by writeXLSX so the success path or the catch block can dismiss
     * it; being static, it can still hold the bar from a previous run.
     */
    private static Snackbar gSnackbar = null;

    /**
     * Bytes of session data consumed so far in the running export; reset to 0 at the start of each
     * export.
     */
    private static int current = 0;
    /**
     * Total byte length of all sessions' vals arrays, the denominator for progress and the basis
     * of the one-percent step.
     */
    private static int maximum = 0;

    private static Activity activity;

    private static int infoPaste = 0;

    private static int status = 0;

    /**
     * Null until createPublishSubject runs; both exporters call onNext on it from their worker
     * thread.
     */
    private static PublishSubject<Integer> publishSubject;

    public static void createPublishSubject() {
        publishSubject = PublishSubject.create();
    }

    /**
     * Builds the whole workbook in memory with XSSFWorkbook and writes it on the caller's thread;
     * the target name is the Downloads directory's absolute path with ".xlsx" appended as a
     * string.
     */
    public static void writeXLSFile() throws IOException {

        String ExcelFileName = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS).getAbsolutePath() + ".xlsx";
        Log.d("PATH", ExcelFileName);

        // Create Excel file reference
        XSSFWorkbook xwb = new XSSFWorkbook();
        // Create first sheet in the workbook
        XSSFSheet xSheet = xwb.createSheet("Sheet1");

        // Five rows by five columns of text, so row 2 column 3 holds "Cell 2 3".
        for (int i = 0; i < 5; i++) {
            XSSFRow xRow = xSheet.createRow(i);
            for (int j = 0; j < 5; j++) {
                XSSFCell xCell = xRow.createCell(j);
                xCell.setCellValue("Cell " + i + " " + j);
            }
        }

        // Write the workbook in file system
        FileOutputStream fileOutputStream = new FileOutputStream(ExcelFileName);

        xwb.write(fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
    }



    /**
     * Row-major exporter: the outer loop walks record offsets and the inner loop walks sessions,
     * so each sheet row is filled across all sessions before the next. Unlike writeXLSX, it also
     * writes the logger type in A1 and the device name and serial number in column A of rows 4 and
     * 5.
     */
    public static void writeXLSX2(final Logger logger) {

        Snackbar
                .make(activity.findViewById(R.id.recycler), "Сохранение excel-файла...", Snackbar.LENGTH_INDEFINITE).show();


        // Returns at once; callers learn of completion only through the READY status event and the
        // final snackbar.
        new Thread(new Runnable() {

            public void run() {
                try {

                    long m1 = System.currentTimeMillis();

                    String ExcelFileName = logger.getFilePath() + ".xlsx";


                    Log.d("PATH", ExcelFileName);

                    // Create Excel file reference
                    SXSSFWorkbook xwb = new SXSSFWorkbook();


                    // Create first sheet in the workbook
                    Sheet xSheet = xwb.createSheet("Страница 1");

                    // Reused record buffer: only the first two bytes are refreshed for type 1, and
                    // all four otherwise. The decoded values are read back through getLastMeasureF
                    // after convertMeasure.
                    byte[] measure = new byte[4];

                    // delta is bytes per record and second_element is columns per session: type 1
                    // gives 2 and 2 (time, one value), other types give 4 and 3 (time, two
                    // values). For example, session id 1 of type 2 uses columns 4, 5 and 6 (1*3+1
                    // = 4).
                    int delta = logger.getType() == 1 ? 2 : 4; //смещение для данных
                    int second_element = logger.getType() == 1 ? 2 : 3; //для позиции x2

                    maximum = 0;
                    current = 0;

                    int max_session_array = 0;

                    // max_session_array, the longest session's byte length, bounds the shared
                    // outer loop, so shorter sessions are skipped once their data runs out.
                    for (MFT mft : logger.getSessionList()) {
                        maximum += mft.vals.array().length;
                        if (mft.vals.array().length > max_session_array) {
                            max_session_array = mft.vals.array().length;
                        }
                    }

                    status = EXPORTING;


                    // Row 0 is the header row, and A1 gets the type label, suffixed "-A" for
                    // hazard loggers.
                    Row xRow = xSheet.createRow(0);

                    Cell xCell = xRow.createCell(0);
                    xCell.setCellValue(logger.isHazard() ? logger.getTypeStr() + "-A" : logger.getTypeStr());

                    xSheet.setColumnWidth(0, 10000);

                    //measure independent data
                   for (int i = 0; i < max_session_array; i+=delta) {
                       //Create Row and Cells only when necessary
                       for (MFT mft : logger.getSessionList()) {
                           // Headers are written only on the first pass (offset 0), so each
                           // session gets its header exactly once; if every session is empty the
                           // loop never runs and no session headers appear.
                           if (i == 0) {
                               xCell = xRow.createCell(mft.id * second_element + 1);
                               xCell.setCellValue("Время.Сессия " + mft.id);
                               xSheet.setColumnWidth(mft.id * second_element + 1, 5000);

                               switch (logger.getType()) {
                                   case 3:
                                       xCell = xRow.createCell(mft.id * second_element + 2);
                                       xCell.setCellValue("T1, \u00B0C");

                                       xCell = xRow.createCell(mft.id * second_element + 3);
                                       xCell.setCellValue("T2, \u00B0C");

                                       break;

                                   case 1: //добавляем 1 столбец данных - T
                                       xCell = xRow.createCell(mft.id * second_element + 2);
                                       xCell.setCellValue("T, \u00B0C");
                                       break;

                                   case 2:
                                       xCell = xRow.createCell(mft.id * second_element + 2);
                                       xCell.setCellValue("T, \u00B0C");

                                       xCell = xRow.createCell(mft.id * second_element + 3);
                                       xCell.setCellValue("RH, %");
                                       break;

                                   case 4:
                                       xCell = xRow.createCell(mft.id * second_element + 2);
                                       xCell.setCellValue("T раб., \u00B0C");

                                       xCell = xRow.createCell(mft.id * second_element + 3);
                                       xCell.setCellValue("T хол, \u00B0C");
                                       break;

                               }
                           }

                           // A session shorter than the current offset leaves its cells in this
                           // row empty.
                           if (i >= mft.vals.array().length) {
                               continue;
                           }


                           // A trailing record shorter than delta bytes makes the array reads
                           // throw; the exception is only printed, and the row is still written
                           // from whatever getLastMeasureF holds.
                           try {
                               measure[0] = mft.vals.array()[i];
                               measure[1] = mft.vals.array()[i + 1];

                               if (logger.getType() != 1) {
                                   measure[2] = mft.vals.array()[i + 2];
                                   measure[3] = mft.vals.array()[i + 3];
                               }

                               logger.convertMeasure(measure);

                           } catch (Exception e) {
                               e.printStackTrace();

                           }

                           // Data row = record index + 1 because row 0 holds headers (offset 8
                           // with delta 4 gives row 3). getRow comes first because the row is
                           // shared by all sessions, and calling createRow again would discard
                           // cells already placed by earlier sessions.
                           Row xDataRow = xSheet.getRow(i / delta + 1);
                           if (xDataRow == null) {
                               xDataRow = xSheet.createRow(i / delta + 1);
                           }

                           // Rows 4 and 5 exist here only if the longest session has at least 4 or
                           // 5 records; the blocks after the loop cover shorter exports.
                           if (i / delta + 1 == 4) {
                               xCell = xDataRow.createCell(0);
                               xCell.setCellValue("Имя устройства: " + logger.getName());
                           }

                           if (i / delta + 1 == 5) {
                               xCell = xDataRow.createCell(0);
                               xCell.setCellValue("Серийный номер: " + logger.getSn());
                           }

                           xCell = xDataRow.createCell(mft.id * second_element + 1);
                           // Timestamp = session start plus period times the record index; for
                           // example, offset 8 with delta 4 and period 60 gives tBeg + 120.
                           xCell.setCellValue(DateTimeHelper.convertFullDateExcel(mft.tBeg + logger.parameters.getPeriod() * i / delta));

                           xCell = xDataRow.createCell(mft.id * second_element + 2);
                           // Values are stored as text with two decimals; String.format without a
                           // Locale uses the device's default locale, so the decimal separator
                           // follows it.
                           xCell.setCellValue(String.format("%.2f", logger.getLastMeasureF()[0]));

                           if (logger.getType() != 1) {
                               xCell = xDataRow.createCell(mft.id * second_element + 3);
                               xCell.setCellValue(String.format("%.2f", logger.getLastMeasureF()[1]));
                           }

                           // Counts consumed bytes, so it reaches maximum when every session has
                           // been read in full.
                           current += delta;

                           // maximum / 100.0 is one percent of the total bytes; an event fires
                           // when current lands within two records past a multiple of it. With
                           // maximum 40000 and delta 4 the step is 400, so current 400 and 404
                           // fire and 408 does not.
                           if (current % (maximum / 100.0) >= 0 && current % (maximum / 100.0) < delta * 2) {

                               getPublishSubject().onNext(status);
                           }
                       }
                   }

                   //zapolnyaemye yachejki
                   if (max_session_array / delta <= 3) {
                       // With at most 3 records, the data loop never reached rows 4 or 5, so the
                       // name and serial are added here.
                       Row xRowTmp = xSheet.getRow(4);

                       xRow = xSheet.createRow(4);

                       xCell = xRow.createCell(0);
                       xCell.setCellValue("Имя устройства: " + logger.getName());

                       xRowTmp = xSheet.getRow(5);

                       if (xRowTmp == null) {
                           xRow = xSheet.createRow(5);
                           xCell = xRow.createCell(0);
                           xCell.setCellValue("Серийный номер: " + logger.getSn());
                       }
                   }

                   // With exactly 4 records, row 4 already got the name inside the loop, but row 5
                   // was never created, so only the serial is added.
                   if (max_session_array / delta == 4) {
                       Row xRowTmp = xSheet.getRow(5);
                       if (xRowTmp == null) {
                           xRow = xSheet.createRow(5);
                           xCell = xRow.createCell(0);
                           xCell.setCellValue("Серийный номер: " + logger.getSn());
                       }
                   }

                    // The finally block closes the stream and calls dispose, which removes the
                    // temporary files SXSSFWorkbook uses to stream rows, even when write fails.
                    FileOutputStream fileOutputStream = new FileOutputStream(ExcelFileName);

                    status = SAVING;
                    getPublishSubject().onNext(status);

                    try {
                        xwb.write(fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                        xwb.dispose();
                    }

                    // Listeners get READY on success here and in the catch block on failure, so
                    // they always see the export end.
                    status = READY;
                    getPublishSubject().onNext(status);

                    Snackbar
                            .make(activity.findViewById(R.id.recycler), "Экспорт в excel завершен успешно ", Snackbar.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Any failure lands here, including the file not opening.
                    e.printStackTrace();
                    Snackbar
                            .make(activity.findViewById(R.id.recycler), "Экспорт в excel завершен с ошибкой", Snackbar.LENGTH_LONG).show();


                    status = READY;
                    getPublishSubject().onNext(status);

                }

            }



        }).start();
    }

    /**
     * Session-major exporter: each session's header and all its rows are written before the next
     * session starts, and rows are shared through getRow. It writes no type label or device info,
     * and formats time with convertFullDate. A trailing partial record throws straight to the
     * outer catch and aborts the whole export.
     */
    public static void writeXLSX(final Logger logger) {

        Snackbar
                .make(activity.findViewById(R.id.recycler), "Сохранение excel-файла...", Snackbar.LENGTH_INDEFINITE).show();


        new Thread(new Runnable() {

            public void run() {
                try {

                    String ExcelFileName = logger.getFilePath() + ".xlsx";


                    Log.d("PATH", ExcelFileName);

                    // Create Excel file reference
                    SXSSFWorkbook xwb = new SXSSFWorkbook();

                    // Create first sheet in the workbook
                    Sheet xSheet = xwb.createSheet("Страница 1");

                    byte[] measure = new byte[4];

                    int delta = logger.getType() == 1 ? 2 : 4; //смещение для данных
                    int second_element = logger.getType() == 1 ? 2 : 3; //для позиции x2

                    maximum = 0;
                    current = 0;

                    // Only the total is needed here, because each session's own length bounds its
                    // inner loop.
                    for (MFT mft : logger.getSessionList()) {
                        maximum += mft.vals.array().length;
                    }

                    Row xRow = xSheet.createRow(0);

                    status = EXPORTING;

                    for (MFT mft : logger.getSessionList()) {

                        // Columns for session id n start at n * second_element + 1, leaving column
                        // 0 free.
                        Cell xCell = xRow.createCell(mft.id * second_element + 1);
                        xCell.setCellValue("Время.Сессия " + mft.id);

                        xSheet.setColumnWidth(mft.id * second_element + 1, 5000);

                        switch (logger.getType()) {
                            case 3:
                                xCell = xRow.createCell(mft.id * second_element + 2);
                                xCell.setCellValue("T1, \u00B0C");

                                xCell = xRow.createCell(mft.id * second_element + 3);
                                xCell.setCellValue("T2, \u00B0C");

                                break;

                            case 1:
                                xCell = xRow.createCell(mft.id * second_element + 2);
                                xCell.setCellValue("T, \u00B0C");
                                break;

                            case 2:
                                xCell = xRow.createCell(mft.id * second_element + 2);
                                xCell.setCellValue("T, \u00B0C");

                                xCell = xRow.createCell(mft.id * second_element + 3);
                                xCell.setCellValue("RH, %");
                                break;

                            case 4:
                                xCell = xRow.createCell(mft.id * second_element + 2);
                                xCell.setCellValue("T раб., \u00B0C");

                                xCell = xRow.createCell(mft.id * second_element + 3);
                                xCell.setCellValue("T хол, \u00B0C");
                                break;

                        }

                        // Each record of delta bytes becomes one row, at index i / delta + 1.
                        for (int i = 0; i < mft.vals.array().length; i += delta) {
                            measure[0] = mft.vals.array()[i];
                            measure[1] = mft.vals.array()[i + 1];

                            if (logger.getType() != 1) {
                                measure[2] = mft.vals.array()[i + 2];
                                measure[3] = mft.vals.array()[i + 3];
                            }

                            logger.convertMeasure(measure);

                            // Rows already created by an earlier session are reused so that
                            // session's cells survive.
                            Row row = xSheet.getRow(i / delta + 1);  //для каждой строки
                            if (row == null) {
                                row = xSheet.createRow(i / delta + 1);
                            }

                            row.createCell(mft.id * second_element + 1).setCellValue(DateTimeHelper.convertFullDate(mft.tBeg + logger.parameters.getPeriod() * i / delta));
                            row.createCell(mft.id * second_element + 2).setCellValue(String.format("%.2f", logger.getLastMeasureF()[0]));
                            if (logger.getType() != 1) {
                                row.createCell(mft.id * second_element + 3).setCellValue(String.format("%.2f", logger.getLastMeasureF()[1]));
                            }

                            // Same byte counter and one-percent event rule as in writeXLSX2.
                            current += delta;
                            if (current % (maximum / 100.0) >= 0 && current % (maximum / 100.0) < delta * 2) {
                                getPublishSubject().onNext(status);
                            }
                        }

                    }
                    //end of for session

                    gSnackbar = Snackbar
                            .make(activity.findViewById(R.id.recycler), "Сохранение excel-файла...", Snackbar.LENGTH_INDEFINITE);

                    // A second indefinite bar is shown before saving and kept in gSnackbar, so it
                    // can be dismissed after the write or in the catch.
                    gSnackbar.show();

                    FileOutputStream fileOutputStream = new FileOutputStream(ExcelFileName);

                    status = SAVING;
                    getPublishSubject().onNext(status);
                    try {
                        xwb.write(fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                        xwb.dispose();
                    }

                    status = READY;
                    getPublishSubject().onNext(status);
                    // Dismissed only after READY has been published.
                    gSnackbar.dismiss();

                    Snackbar
                            .make(activity.findViewById(R.id.recycler), "Экспорт в excel завершен успешно", Snackbar.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    // gSnackbar is null only if no earlier run assigned it; otherwise this
                    // dismisses the bar from this or a previous run.
                    if (gSnackbar != null) {
                        gSnackbar.dismiss();
                    }
                    Snackbar
                            .make(activity.findViewById(R.id.recycler), "Экспорт в excel завершен с ошибкой", Snackbar.LENGTH_LONG).show();
                    status = READY;
                    getPublishSubject().onNext(status);

                }

            }

        }).start();
    }


    /**
     * Read together with getMaximum after a status event to compute the exported fraction.
     */
    public static int getCurrent() {
        return current;
    }

    public static int getMaximum() {
        return maximum;
    }

    /**
     * Returns null until createPublishSubject has run.
     */
    public static PublishSubject<Integer> getPublishSubject() {
        return publishSubject;
    }

    /**
     * Must be set before an export, since every snackbar looks up R.id.recycler in this activity.
     */
    public static void setActivity(Activity activity) {
        ExcelHelper.activity = activity;
    }

    public static int getStatus() {
        return status;
    }

    /**
     * Lets outside code set a status, such as PREPEARING, which no export path here assigns.
     */
    public static void setStatus(int status) {
        ExcelHelper.status = status;
    }
}
