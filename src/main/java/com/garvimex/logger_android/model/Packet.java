/*
 * Holds one packet: a private copy of raw bytes plus session id, id, byte count, offset and a
 * command, which only the setters fill and which stay 0 or null until then.
 */
package com.garvimex.logger_android.model;

/**
 * Класс имеет поля и их геттеры для получения данных пакета
 */
public class Packet {
    private byte[] buffer;
    private int sessionId;
    private long id;
    private byte byteCount;
    private long offset;
    private Parameters.USB_COMMANDS command;


    /**
     * Cloning means later changes to the caller's array do not reach this packet; a null argument
     * throws NullPointerException.
     */
    public Packet(byte[] buffer) {
        this.buffer = buffer.clone();
    }

    /**
     * The test index < max + index reduces to max > 0 unless the sum overflows, so a positive max
     * returns buffer[index] and a zero or negative max returns buffer[0].
     */
    public byte getByte(int index, int max) {
        if (index < max + index)
            return buffer[index];
        else return buffer[0];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public byte getByteCount() {
        return byteCount;
    }

    public Parameters.USB_COMMANDS getCommand() {
        return command;
    }

    //-------------------------------------------------------------------------------------------
    // == Геттеры и сеттеры ==

    public long getId() {
        return id;
    }

    public long getOffset() {
        return offset;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setByteCount(byte byteCount) {
        this.byteCount = byteCount;
    }

    public void setCommand(Parameters.USB_COMMANDS command) {
        this.command = command;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
