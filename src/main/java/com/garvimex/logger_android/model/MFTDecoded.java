package com.garvimex.logger_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one decoded file record. Fields are package-private, so code in this
 * package can set them directly as well as through the setters.
 */
public class MFTDecoded implements Parcelable {

    // id файла
    int id;
    // время начала записи
    String tbeg;
    // время конца записи
    String tend;
    // данные
    String datacol;


    /*
    Запись полей в Parcel

    @param dest  - Parcel для записи
    @param flags - доп. флаги для записи
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the parcel order. The Parcel constructor reads in exactly this sequence, so
        // adding or reordering a field means changing both places the same way.
        dest.writeInt(this.id);
        dest.writeString(this.tbeg);
        dest.writeString(this.tend);
        dest.writeString(this.datacol);
    }

    /*
    Конструктор по умолчанию
     */
    public MFTDecoded(){}

    /*
    Чтение полей из Parcel.
    Порядок чтения должен совпадать с порядком записи
    в методе writeToParcel(Parcel dest, int flags).

    @param in - Parcel для чтения
     */
    protected MFTDecoded(Parcel in) {
        this.id = in.readInt();
        this.tbeg = in.readString();
        this.tend = in.readString();
        this.datacol = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // === GETTERS ===
    public String getDatacol() {
        return datacol;
    }

    public int getId() {
        return id;
    }

    public String getTbeg() {
        return tbeg;
    }

    public String getTend() {
        return tend;
    }

    /*
    Создаёт объекты класса из Parcel.
     */
    public static final Creator<MFTDecoded> CREATOR = new Creator<MFTDecoded>() {
        @Override
        public MFTDecoded createFromParcel(Parcel in) {
            return new MFTDecoded(in);
        }

        @Override
        public MFTDecoded[] newArray(int size) {
            return new MFTDecoded[size];
        }
    };


    // === SETTERS ===
    public void setDatacol(String datacol) {
        this.datacol = datacol;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTbeg(String tbeg) {
        this.tbeg = tbeg;
    }

    public void setTend(String tend) {
        this.tend = tend;
    }
}
