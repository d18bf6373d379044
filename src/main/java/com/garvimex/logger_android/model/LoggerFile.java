/*
 * Wraps a File from a file list with a checked flag, an operation code, an id and two file-type
 * flags. The constructor fixes the flags from the extension, and setFile does not recompute them
 * later.
 */
package com.garvimex.logger_android.model;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class LoggerFile {

    public static final int EXCEL = 1;
    public static final int OPEN = 2;
    public static final int CHECK = 3;
    private File file;
    private boolean checked;
    private int op;
    private int id;
    private boolean isExcel = false;
    private boolean isPdf = false;

    public LoggerFile(File file) {
        this.file = file;
        this.checked = false;
        this.op = 0;
        // The extension check is case-sensitive, so xlsx and xls set isExcel and pdf sets isPdf,
        // while XLSX sets neither.
        if (FilenameUtils.getExtension(file.getAbsolutePath()).equals("xlsx") || FilenameUtils.getExtension(file.getAbsolutePath()).equals("xls")) {
            isExcel = true;
        }
        else
        if ( FilenameUtils.getExtension(file.getAbsolutePath()).equals("pdf") )
        {
            isPdf = true;
        }

    }

    public File getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public int getOp() {
        return op;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExcel() {
        return isExcel;
    }

    public boolean isPdf() {
        return isPdf;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns this, so the op can be set while the object is passed on.
     */
    public LoggerFile setOp(int op) {
        this.op = op;
        return this;
    }
}
