package com.garvimex.logger_android.model;

/**
 * One cell of the report's summary grid: its text, grid position and, after computeXY, its corners
 * in page units with y running downward from the top.
 */
public class Cell {

    /**
     * Shared by all cells; Table sets them before computing any cell.
     */
    static float stdWidth;
    static float stdHeight;
    static float offsetX;
    static float offsetY;

    private String value;
    private int row;
    private int col;

    float x1, y1, x2, y2;

    public Cell(String value, int row, int col) {
        this.value = value;
        this.row = row;
        this.col = col;
    }

    public String getValue() {
        return value;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public float getWidth() {
        return x2 - x1;
    }

    /**
     * The top-left corner comes from the row and column on the standard grid; w and h give the
     * extent, so a cell may span several columns.
     */
    public void computeXY(float w, float h) {
        x1 = offsetX + col * stdWidth;
        y1 = offsetY + row * stdHeight;
        x2 = x1 + w;
        y2 = y1 + h;
    }
}
